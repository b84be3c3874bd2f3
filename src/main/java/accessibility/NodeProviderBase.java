/*
 * Adapts the platform AccessibilityNodeProvider to a compat object. Node lookups by virtual id or
 * by focus ask the compat and unwrap the NodeInfo's platform info, and actions are passed straight
 * through to the compat.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import compat.ContentInfoWrapper;

/** The platform node provider that asks its compat provider. */
public class NodeProviderBase extends AccessibilityNodeProvider {
    public final ContentInfoWrapper compat;

    public NodeProviderBase(ContentInfoWrapper compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfo node = compat.getSession(virtualViewId);
        // A null NodeInfo from the compat becomes a null node, so the platform sees no node for
        // that id.
        return node == null ? null : node.info;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        NodeInfo node = compat.getSessionAt(focus);
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.onSpecialAction(virtualViewId, action, arguments);
    }
}
