package app.media;

/** The companion that SuspendableFlow shares among its instances (SuspendableFlow.scope). */
public final class SharedScope {
}
