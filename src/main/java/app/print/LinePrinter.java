package app.print;

/** Writes a piece of text as one line to its target. */
public abstract class LinePrinter {
    public abstract void write(String string);
}
