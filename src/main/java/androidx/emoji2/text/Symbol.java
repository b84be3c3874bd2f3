package androidx.emoji2.text;

/** A named marker object, compared by identity (like a coroutine-internal Symbol). */
public final class Symbol {
    public final String symbol;

    public Symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
