package app.layout.solver;

import measuring.Guide;

/** The top widget of a layout: holds the guide that groups without their own use, and the reverse (right-to-left) flag. */
public class Container extends WidgetGroup {
    public Guide next;
    public boolean reversed;
}
