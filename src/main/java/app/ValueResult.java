/*
 * Carries an arbitrary value as an Outcome and returns it unchanged from value(), while Outcome
 * receives the index and completion flag.
 */
package app;

import strings.StringDecoder;

public final class ValueResult
  extends Outcome
{
  public final Object value;
  
  public ValueResult(Object value, int index, boolean complete)
  {
    super(index, complete);
    
    StringDecoder.decode(5405401607188257661L);
    this.value = value;
  }
  
  @Override
  public final Object value()
  {
    return value;
  }
}
