package functions;

/** A body run with a database connection: invoke(connection, continuation). */
public interface BlockFunction extends BinaryFunction {
}
