/*
 * Empty base type that Dispatch inspects by subclass to route outcomes.
 */
package app;

public abstract class Result {}
