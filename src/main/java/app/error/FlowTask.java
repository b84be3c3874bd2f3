/*
 * Unchecked exception carrying a message and a cause, passed straight to RuntimeException.
 */
package app.error;

public final class FlowTask extends RuntimeException {
    public FlowTask(String message, Throwable cause) {
        super(message, cause);
    }
}
