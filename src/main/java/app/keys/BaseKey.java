package app.keys;

/** A key known by its name. */
public abstract class BaseKey {
    public final String name;

    protected BaseKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
