/*
 * Adapts a PrintStream or a PrintWriter to LinePrinter so callers can write lines without knowing
 * which one they have.
 */
package app.error;

import java.io.PrintStream;
import java.io.PrintWriter;

import app.print.LinePrinter;

/**
 * Writes lines to a PrintStream (kind 0) or to a PrintWriter (any other kind).
 */
public final class StreamPrinter extends LinePrinter {

        public final int kind;
        public final /* PrintStream | PrintWriter */ Object target;

        /**
         * Kind 0 requires a PrintStream target and any other kind a PrintWriter, or write throws
         * ClassCastException.
         */
        public StreamPrinter(int kind, Object target) {
            this.kind = kind;
            this.target = target;
        }

        @Override
        public final void write(String string) {
            // Each string is printed with println, so a line separator follows it.
            switch (kind) {
                case 0:
                    ((PrintStream) target).println((Object) string);
                    break;
                default:
                    ((PrintWriter) target).println((Object) string);
                    break;
            }
        }
    }
