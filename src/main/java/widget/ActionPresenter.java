package widget;

import menu.BasePresenter;

/** Presents the action menu (like ActionMenuPresenter). */
public class ActionPresenter extends BasePresenter {
}
