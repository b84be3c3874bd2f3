/*
 * Empty abstract base type that declares no state or behaviour of its own.
 */
package app.db;

public abstract class AbstractTask
{
}
