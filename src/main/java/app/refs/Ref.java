package app.refs;

import java.util.concurrent.atomic.AtomicReference;

/** A reference to the resource that a piece of attached work holds. */
public class Ref extends AtomicReference<Object> {
}
