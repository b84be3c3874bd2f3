/*
 * Copies an IterableSource's elements into a List, skipping the ArrayList allocation when there
 * are zero or one elements.
 */
package app.iter;

import sql.CursorColumns;
import app.common.EmptyCollections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import strings.StringDecoder;

public abstract class CollectionUtils extends BaseIterable {
  /**
   * Converts IterableSource to List.
   */
  public static List toList(final IterableSource collection) {
    StringDecoder.decode(5407609727184542589L);

    final Iterator iterator = collection.iterator();
    if (!iterator.hasNext()) {
      return EmptyCollections.emptyList;
    }

    // The first element is already consumed here, so with one element a singleton list is
    // returned; otherwise it is added before the do-while, which may run unchecked because hasNext
    // was just true.
    final Object first = iterator.next();
    if (!iterator.hasNext()) {
      return CursorColumns.singletonList(first);
    }

    List list = new ArrayList();

    list.add(first);
    do {
      list.add(iterator.next());
    } while (iterator.hasNext());

    return list;
  }
}
