/*
 * Abstract ConstraintLayout base that also implements Layoutable, built with a null context and
 * attribute set, with a default state constant of 0.
 */
package app.ui4;

import androidx.constraintlayout.widget.ConstraintLayout;

import strings.StringDecoder;
import view.Layoutable;

public abstract class GroupLayout extends ConstraintLayout implements Layoutable {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        StringDecoder.decode(5405085755293309821L);
    }

    protected GroupLayout() {
        super(null, null);
    }
}
