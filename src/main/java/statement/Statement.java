package statement;

/** A named statement and its argument values, by index from 1, with the type of each. */
public final class Statement {
    public final String name;
    public final int[] types;
    public final int[] ints;
    public final long[] longs;
    public final String[] strings;
    public final byte[][] blobs;

    public Statement(String name, int argCount) {
        this.name = name;
        this.types = new int[argCount + 1];
        this.ints = new int[argCount + 1];
        this.longs = new long[argCount + 1];
        this.strings = new String[argCount + 1];
        this.blobs = new byte[argCount + 1][];
    }
}
