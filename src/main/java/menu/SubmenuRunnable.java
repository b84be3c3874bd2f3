package menu;

import compat.ContentInfoWrapper;

/** Runs after a hover has rested on an item: the popup after the hovered one closes. */
public final class SubmenuRunnable implements Runnable {
    public final ContentInfoWrapper owner;
    public final PopupInfo next;
    public final MenuEntry item;
    public final MenuModel menu;

    public SubmenuRunnable(ContentInfoWrapper owner, PopupInfo next, MenuEntry item, MenuModel menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close(false);
        }
    }
}
