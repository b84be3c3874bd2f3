/*
 * Base request holding a size and a prefetch flag, with each subclass supplying the key.
 */
package app;

public abstract class LoadRequest {
    public final int size;
    public final boolean prefetch;
    
    public LoadRequest(int size, boolean prefetch) {
        this.size = size;
        this.prefetch = prefetch;
    }
    
    public abstract Object key();
}
