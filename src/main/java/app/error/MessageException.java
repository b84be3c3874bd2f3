package app.error;

/**
 * Unchecked exception that carries only a detail message and no cause.
 */
public final class MessageException extends RuntimeException {
    /**
     * Constructs a new instance with the given detail {@code message}.
     *
     * @param message the message
     */
    public MessageException(String message) {
        super(message);
    }
}
