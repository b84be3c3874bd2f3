package app;

/** A callable reference to a member of its target; kind selects which. */
public final class FunctionRef extends r2.Reference {
    public final int kind;

    public FunctionRef(int arity, Object target, Class owner, String name, String signature, int flags, int extra, int kind) {
        super(arity, target, owner, name, signature, flags, extra);
        this.kind = kind;
    }
}
