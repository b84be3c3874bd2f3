/*
 * Compares two objects in one of two ways, chosen by id. Id 0 calls the first object's compareTo.
 * Any other id treats both objects as byte arrays and orders them by length first, then byte by
 * byte.
 */
package app.sort;

import java.util.Comparator;

public final class OrderingComparator implements Comparator {

    public final int $id;

    public OrderingComparator(int id) {
        this.$id = id;
    }

    @Override public final int compare(Object a, Object b) {
        switch ($id) {
            case 0:
                return ((Comparable) a).compareTo(b);
            default:
                // byte arrays: shorter first, then bytewise
                byte[] lhs = (byte[]) a;
                byte[] rhs = (byte[]) b;
                if (lhs.length == rhs.length) {
                    for (int i = 0; i < lhs.length; i++) {
                        byte l = lhs[i];
                        byte r = rhs[i];
                        // Bytes are signed, so 0x80 counts as -128 and sorts before 0x01.
                        if (l != r) return l - r;
                    }
                    return 0;
                }
                else {
                    // When the lengths differ, the contents are never read. A 2-byte array sorts
                    // before a 3-byte one, since 2 - 3 = -1.
                    return lhs.length - rhs.length;
                }
        }
    }

}
