/*
 * Receives insert and delete edits and, depending on which constructor built it, either passes
 * each straight to the first handler of a Loader or appends it to an internal list.
 */
package app;

import compat.ContentInfoWrapper;
import java.util.ArrayList;

// Either forwards edits to the loader's handler or records them as (opcode, offset, length) triples
public final class EditRecorder
{
  /**
   * 0 means target is the Loader to forward to; 1 means target is the ArrayList log.
   */
  public final int state;
  public final Object target;
  
  public EditRecorder(Loader contents)
  {
    state = 0;
    target = contents;
  }
  
  public EditRecorder()
  {
    state = 1;
    target = new ArrayList<>();
  }
  
  public final void insert(int offset, int length)
  {
    switch (state)
    {
    // The forwarded insert passes null as its third argument.
    case 0:
      ((ContentInfoWrapper)((Loader)target).firstHandler()).insert(offset, length, null);
      return;
    default: 
      {
        ArrayList list = (ArrayList)target;
        // Opcode 0 marks an insert, so insert(5, 3) appends 0, 5, 3.
        list.add(Integer.valueOf(0));
        list.add(Integer.valueOf(offset));
        list.add(Integer.valueOf(length));
        return;
      }
    }
  }
  
  public final void delete(int offset, int length)
  {
    switch (state)
    {
    case 0:
      ((ContentInfoWrapper)((Loader)target).firstHandler()).delete(offset, length);
      return;
    default: 
      {
        ArrayList list = (ArrayList)target;
        // Opcode 1 marks a delete, which keeps the log a flat sequence readable in groups of
        // three.
        list.add(Integer.valueOf(1));
        list.add(Integer.valueOf(offset));
        list.add(Integer.valueOf(length));
        return;
      }
    }
  }
}
