package app.media;

import java.util.ArrayList;
import java.util.List;

/** The media service's controller side; it records the tokens it was told to disconnect. */
public final class ControllerStub {
    public final List<ControllerToken> disconnected = new ArrayList<>();

    public void disconnect(ControllerToken token) {
        disconnected.add(token);
    }
}
