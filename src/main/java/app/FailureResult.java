/*
 * Wraps an Exception as a failed Result, with equality and hashing based on that exception and a
 * formatted string form built around it.
 */
package app;

import app.text2.Messages;
import strings.StringDecoder;
import checks.Preconditions;

public final class FailureResult extends Result
{
  public final Exception exception;
  
  public FailureResult(Exception exception)
  {
    StringDecoder.decode(5405401821936622461L);
    this.exception = exception;
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (this != other) {
      if (other instanceof FailureResult)
      {
        FailureResult other2 = (FailureResult)other;
        // Two distinct failures are equal when Preconditions.equal reports their exceptions equal.
        if (Preconditions.equal(exception, other2.exception)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public final int hashCode()
  {
    // Calls hashCode on the exception directly, so this needs a non-null exception.
    return exception.hashCode();
  }
  
  @Override
  public final String toString()
  {
    return Messages.format(StringDecoder.decode(5405401778986949501L) + exception + StringDecoder.decode(5405402096814529405L));
  }
}
