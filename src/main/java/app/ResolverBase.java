/*
 * Base for resolvers: it gives each resolver a StateHolder that starts IDLE and that subclasses
 * observe, plus a debug log of the resolver's string form.
 */
package app;

import android.os.Build;
import android.util.Log;
import continuations.ContinuationImpl;
import strings.StringDecoder;
import checks.Preconditions;

public abstract class ResolverBase {
    public final StateHolder state = new StateHolder(CollectorState.IDLE, null);

    public ResolverBase() {
    }

    public final void logState() {
        // Logs only while the state is enabled, Build.ID is non-null and debug logging (level 3)
        // is allowed for the tag.
        if (this.state.isEnabled()) {
            if (Build.ID == null) {
            } else if (Log.isLoggable(StringDecoder.decode(5405400907108588413L), 3)) {
                String message = StringDecoder.decode(5405404781169089405L) + this;
                Preconditions.checkNotNull(message, StringDecoder.decode(5405400877043817341L));
                Log.d(StringDecoder.decode(5405400842684078973L), message, null);
            }
        }
    }

    public abstract Object load(LoadRequest loadRequest, ContinuationImpl continuationImpl);

    public abstract Object seek(SeekRequest seekRequest);
}
