package androidx.lifecycle;

/** The one shared store value that every view-model key carries. */
public final class u6e5u6e1u6e1u6e8_2 {
    public static final u6e5u6e1u6e1u6e8_2 ۥۥۤۡ = new u6e5u6e1u6e1u6e8_2();

    private u6e5u6e1u6e1u6e8_2() {
    }
}
