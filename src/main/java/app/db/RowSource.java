/*
 * Declares no members, so it serves only as a type.
 */
package app.db;

public interface RowSource {
}
