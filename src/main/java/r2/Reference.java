package r2;

/** A callable reference bound to its target (receiver). */
public abstract class Reference {
    public final Object target;

    public Reference(int arity, Object target, Class owner, String name, String signature, int flags, int extra) {
        this.target = target;
    }
}
