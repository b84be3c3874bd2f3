package driver;

/** Opens connections to a database file (like SQLiteDriver). */
public interface Driver {
    DriverConnection open(String fileName);

    boolean isReady();
}
