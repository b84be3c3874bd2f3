package app.facade;

/** Root of the collection helpers' facade chain; holds nothing of its own. */
public abstract class AutomationInstrumentation {
}
