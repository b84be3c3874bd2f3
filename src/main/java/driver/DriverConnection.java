package driver;

import app.db3.SqlBinder;

/** An open database connection that prepares statements. */
public interface DriverConnection extends SqlBinder {
}
