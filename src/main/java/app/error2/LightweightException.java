/*
 * Message-only Throwable whose fillInStackTrace returns this, so no stack is recorded.
 */
package app.error2;

/**
 * Lightweight exception without stack.
 */
public final class LightweightException extends Throwable {
  @Override
  public final Throwable fillInStackTrace() {
    return this;
  }

  public LightweightException(final String message) {
    super(message);
  }
}
