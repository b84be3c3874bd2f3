package menu;

/** Told when a presenter's menus open and close (like MenuPresenter.Callback). */
public interface PresenterCallback {
    boolean onOpenSubMenu(MenuModel subMenu);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);
}
