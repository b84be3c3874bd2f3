package menu;

/** Presents a menu and reports to its callback. */
public class BasePresenter {
    public MenuModel root;
    public PresenterCallback callback;
}
