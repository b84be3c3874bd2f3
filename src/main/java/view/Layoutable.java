package view;

/** Marks a view that lays out a group of children. */
public interface Layoutable {
}
