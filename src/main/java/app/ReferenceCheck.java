/*
 * Provides five shared function objects, STATE_0 to STATE_4, whose apply branches on the state
 * code given at construction. Code 0 runs an ActionHost's action, codes 1 to 3 report whether a
 * WeakReference has been cleared, and code 4 calls produce on a ResultHolder. The action and
 * produce cases return the unit value. Dispatch passes STATE_3 to Assertions.check together with
 * its listener list.
 */
package app;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import units.UnitValue;
import strings.StringDecoder;
import functions.FlowCollector;
import functions.ResultHolder;
import checks.Preconditions;
import runtime.TaggedEnum;

public final class ReferenceCheck extends TaggedEnum
  implements FlowCollector
{
  public static final ReferenceCheck STATE_0;
  public static final ReferenceCheck STATE_1;
  public static final ReferenceCheck STATE_2;
  public static final ReferenceCheck STATE_3;
  public static final ReferenceCheck STATE_4;
  /**
   * Selects the branch in apply; any value other than 0 to 3 takes the ResultHolder branch.
   */
  public final int state;
  
  public ReferenceCheck(int tag, int state)
  {
    super(tag);
    this.state = state;
  }
  
  @Override
  public final Object apply(Object input)
  {
    switch (state)
    {
    case 0:
      {
        ActionHost host = (ActionHost)input;
        Preconditions.checkNotNull(host, StringDecoder.decode(5405332960725965693L));
        switch (host.kind)
        {
        case 0:
          host.action.run();
          break;
        default:
          host.action.run();
          break;
        }
        return UnitValue.UNIT;
      }
    case 1:
      {
        Reference reference = (WeakReference)input;
        Preconditions.checkNotNull(reference, StringDecoder.decode(5405378788027014013L));
        // Returns a boxed Boolean that is true once the referent has been collected or cleared.
        return reference.get() == null;
      }
    case 2:
      {
        Reference reference = (WeakReference)input;
        Preconditions.checkNotNull(reference, StringDecoder.decode(5405378775142112125L));
        return reference.get() == null;
      }
    case 3:
      {
        Reference reference = (WeakReference)input;
        Preconditions.checkNotNull(reference, StringDecoder.decode(5405378762257210237L));
        return reference.get() == null;
      }
    default:
      {
        ResultHolder callback = (ResultHolder)input;
        Preconditions.checkNotNull(callback, StringDecoder.decode(5405404794053991293L));
        callback.produce();
        return UnitValue.UNIT;
      }
    }
  }
  
  static
  {
    // Every instance gets tag 1, so only the second argument tells them apart.
    STATE_0 = new ReferenceCheck(1, 0);
    STATE_1 = new ReferenceCheck(1, 1);
    STATE_2 = new ReferenceCheck(1, 2);
    STATE_3 = new ReferenceCheck(1, 3);
    STATE_4 = new ReferenceCheck(1, 4);
  }
}
