package coroutines;

/** Where a suspended computation resumes with its result (a value or a Results failure). */
public interface Continuation {
    ExecutionContext getContext();

    void resumeWith(Object result);
}
