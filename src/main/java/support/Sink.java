package support;

/** Where a loader sends the changes of its list (an events.UpdateCallback). */
public interface Sink {
}
