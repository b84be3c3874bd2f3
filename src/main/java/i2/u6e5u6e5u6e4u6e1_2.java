package i2;

import continuations.ContinuationImpl;

/** A continuation frame whose body is ۥۧ۟ۤ (it may throw checked exceptions). */
public abstract class u6e5u6e5u6e4u6e1_2 extends ContinuationImpl {
    public u6e5u6e5u6e4u6e1_2(u6e5u6e5u6e4u6e1_2 completion) {
        super(completion);
    }

    public abstract Object ۥۧ۟ۤ(Object result) throws Exception;

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            return ۥۧ۟ۤ(result);
        } catch (Exception e) {
            throw u6e5u6e5u6e4u6e1_2.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
