package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/** A node's accessibility info (like AccessibilityNodeInfoCompat). */
public class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
