package viewmodel;

/** The extras a view model is created with (like CreationExtras). */
public class Extras {
}
