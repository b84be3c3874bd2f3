package intrinsics;

/** The marker a suspending body returns when it has suspended instead of producing a value. */
public enum SuspendState {
    SUSPENDED;

    public static final SuspendState COROUTINE_SUSPENDED = SUSPENDED;
}
