package menu;

/** A menu (like MenuBuilder); closing it tells its presenter. */
public class MenuModel {
    public PresenterCallback presenter;

    /** A menu that is no submenu is its own root. */
    public MenuModel getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        if (presenter != null) {
            presenter.onCloseMenu(this, allMenusAreClosing);
        }
    }
}
