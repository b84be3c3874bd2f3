package viewmodel;

/** Creates the view models of one class. */
public final class Initializer {
    public final Class modelClass;
    public final Factory factory;

    public Initializer(Class modelClass, Factory factory) {
        this.modelClass = modelClass;
        this.factory = factory;
    }

    public interface Factory {
        Object create(Extras extras);
    }
}
