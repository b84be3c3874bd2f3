/*
 * Fans item changes out to every registered UpdateCallback. db is itself the list of observers,
 * and each of its methods calls the matching callback method on each observer in list order.
 */
package recycler;

import java.util.ArrayList;

import events.UpdateCallback;

/** An adapter whose db tells its observers of item changes (like RecyclerView.Adapter). */
public class ItemAdapter {
    public final Observers db = new Observers();

    public static final class Observers extends ArrayList<UpdateCallback> {
        public void onInsert(int position, int count) {
            for (UpdateCallback observer : this) {
                observer.insertRange(position, count);
            }
        }

        public void onRemove(int position, int count) {
            for (UpdateCallback observer : this) {
                observer.removeRange(position, count);
            }
        }

        /**
         * put passes the payload on as setItem's third argument, with position and count
         * unchanged.
         */
        public void put(int position, int count, Object payload) {
            for (UpdateCallback observer : this) {
                observer.setItem(position, count, payload);
            }
        }

        /**
         * onSpan hands its two positions to setSpanCount as they are.
         */
        public void onSpan(int fromPosition, int toPosition) {
            for (UpdateCallback observer : this) {
                observer.setSpanCount(fromPosition, toPosition);
            }
        }
    }
}
