package app.media;

/** A media session's open resources: its subscriptions and its audio track. */
public final class Session {
    public final Object subscriptions;
    public final Object audioTrack;

    public Session(Object subscriptions, Object audioTrack) {
        this.subscriptions = subscriptions;
        this.audioTrack = audioTrack;
    }
}
