package androidx.emoji2.text;

/** A named marker object, compared by identity (like a coroutine-internal Symbol). */
public final class u6e5u6e6u6dfu6e5_2 {
    public final String symbol;

    public u6e5u6e6u6dfu6e5_2(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
