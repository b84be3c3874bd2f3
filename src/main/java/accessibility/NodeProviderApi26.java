package accessibility;

import compat.ContentInfoWrapper;

/** The node provider used from SDK 26 on. */
public class NodeProviderApi26 extends NodeProviderBase {
    public NodeProviderApi26(ContentInfoWrapper compat) {
        super(compat);
    }
}
