/*
 * Seeds its leading padding, trailing padding and content count from the before segment and
 * updates them as calls pass through. remove shrinks the count and delete grows it. At either
 * edge, remove lets padding grow toward the after segment's padding and delete lets it shrink,
 * with each converted amount sent on as a tagged insert.
 */
package app;

import updates.Sink;
import strings.StringDecoder;
import checks.Preconditions;

// Forwards list updates with positions shifted by the leading offset; updates that fall
// into the leading or trailing padding are reported as tagged changes instead.
public final class OffsetSink
  implements Sink
{
  public final Segment after;
  public final Segment before;
  public final Sink sink;
  public int offsetA;
  public int offsetB;
  public int remaining;
  /**
   * 1 means untouched, 2 means padding grown by remove, 3 means padding shrunk by delete; offsetA
   * and stateA track the leading edge, offsetB and stateB the trailing one, and an edge that has
   * converted one way is blocked from converting the other way.
   */
  public int stateA;
  public int stateB;
  
  public OffsetSink(Segment before, Segment after, Sink sink)
  {
    Preconditions.checkNotNull(before, StringDecoder.decode(5405435009148918653L));
    Preconditions.checkNotNull(after, StringDecoder.decode(5405435249667087229L));
    StringDecoder.decode(5405435215307348861L);
    this.before = before;
    this.after = after;
    this.sink = sink;
    offsetA = ((Span)before).end;
    offsetB = ((Span)before).otherEnd;
    remaining = ((Span)before).total;
    stateA = 1;
    stateB = 1;
  }
  
  @Override
  public final void insert(int offset, int length, Object data)
  {
    int position = offset + offsetA;
    sink.insert(position, length, data);
  }
  
  @Override
  public final void remove(int offset, int length)
  {
    int count = 0;
    if ((offset + length >= remaining) && (stateB != 3))
    {
      int available = Math.min(((Span)after).otherEnd - offsetB, length);
      // A negative gap, where padding already exceeds the after segment's, is clamped to zero so
      // nothing is converted.
      if (available >= 0) {
        count = available;
      }
      int rest = length - count;
      if (count > 0)
      {
        stateB = 2;
        sink.insert(offsetA + offset, count, Tag.FIRST);
        offsetB += count;
      }
      if (rest > 0) {
        sink.remove(offset + count + offsetA, rest);
      }
    }
    else
    {
      if ((offset <= 0) && (stateA != 3))
      {
        // With offsetA 2 and after.end 4, remove(0, 5) gives count 2 and rest 3: the sink gets
        // remove(2, 3), then insert(2, 2, FIRST), and offsetA becomes 4.
        int available = Math.min(((Span)after).end - offsetA, length);
        if (available >= 0) {
          count = available;
        }
        int rest = length - count;
        // The rest is removed before the insert so that both calls use the old offsetA.
        if (rest > 0) {
          sink.remove(offsetA, rest);
        }
        if (count > 0)
        {
          stateA = 2;
          sink.insert(offsetA, count, Tag.FIRST);
          offsetA += count;
        }
      }
      else
      {
        sink.remove(offset + offsetA, length);
      }
    }
    remaining -= length;
  }
  
  @Override
  public final void shift(int from, int to)
  {
    sink.shift(offsetA + from, offsetA + to);
  }
  
  @Override
  public final void delete(int offset, int length)
  {
    if ((offset >= remaining) && (stateB != 2))
    {
      int count = Math.min(length, offsetB);
      if (count > 0)
      {
        stateB = 3;
        sink.insert(offsetA + offset, count, Tag.SECOND);
        offsetB -= count;
      }
      int rest = length - count;
      if (rest > 0) {
        sink.delete(offset + count + offsetA, rest);
      }
    }
    else
    {
      if ((offset <= 0) && (stateA != 2))
      {
        int count = Math.min(length, offsetA);
        if (count > 0)
        {
          stateA = 3;
          // The tagged insert lands just before the old leading offset; the plain delete of the
          // rest then starts at the reduced offsetA.
          sink.insert(0 - count + offsetA, count, Tag.SECOND);
          offsetA -= count;
        }
        int rest = length - count;
        if (rest > 0) {
          sink.delete(offsetA, rest);
        }
      }
      else
      {
        sink.delete(offset + offsetA, length);
      }
    }
    remaining += length;
  }
}
