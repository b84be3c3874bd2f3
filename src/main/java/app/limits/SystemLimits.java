package app.limits;

import strings.StringDecoder;

public abstract class SystemLimits {

    /**
     * Positive value read reflectively from a static field, or null when it is missing, not an Integer or not positive.
     */
    public static final Integer LIMIT;

    static {
        Integer value = null;
        // Any lookup or cast failure is swallowed, so class initialization never fails here.
        try {
            value = (Integer) Class.forName(StringDecoder.decode(5407155375479200637L)).getField(StringDecoder.decode(5407155542982925181L)).get(null);
        } catch (Throwable ignored) {
        }
        LIMIT = value != null && value > 0 ? value : null;
    }
}
