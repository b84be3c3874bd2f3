package app.media;

/** Identifies a controller connection. */
public final class ControllerToken {
}
