package base;

/** A task that runs work of a flow. */
public final class FlowTask {
}
