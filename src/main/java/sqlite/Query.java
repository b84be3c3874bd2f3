package sqlite;

/** A statement that binds its own arguments (like SupportSQLiteQuery). */
public interface Query {
    void apply(Program program);

    String getDescription();
}
