package menu;

/** One shown popup of a cascade and the menu it holds. */
public class PopupInfo {
    public final MenuModel menu;

    public PopupInfo(MenuModel menu) {
        this.menu = menu;
    }
}
