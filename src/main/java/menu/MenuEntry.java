package menu;

/** An item of a shown menu. */
public class MenuEntry {
}
