/*
 * Unchecked exception whose message comes from a fixed decoded string, not from any constructor
 * argument.
 */
package app.error;

import strings.StringDecoder;

public final class ReasonException extends RuntimeException {

    @Override
    public final String getMessage() {
        return StringDecoder.decode(5406859486592244605L);
    }

    static {
        StringDecoder.decode(5406859778650020733L);
    }
}
