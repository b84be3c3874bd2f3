package sqlite;

/** Takes a statement's argument values by index (like SupportSQLiteProgram). */
public interface Program {
    void onInt(int index, int value);

    void onLong(int index, long value);

    void onText(String value, int index);

    void onBlob(int index, byte[] value);

    void onNull(int index);
}
