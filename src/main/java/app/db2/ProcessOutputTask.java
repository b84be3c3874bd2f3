/*
 * Runs one of two jobs, chosen by kind. Kinds 0 to 2 prepare a statement on a SqlBinder from the
 * payload string, and kind 0 also checks that the result is non-null. Any other kind reads a
 * Process's standard output line by line and hands each line to a LineCallback. It stops at end of
 * stream or when the thread is interrupted. A throwable is logged at ERROR level and then dropped.
 */
package app.db2;

import app.db3.SqlBinder;
import app.db3.SqlStatement;
import diagnostics.LogFactory;
import app.media.FlowLauncher;
import functions.ResultHolder;
import logging.LineCallback;
import logging.LogLevel;
import app.automator.ui.Logger;
import strings.StringDecoder;
import checks.Preconditions;
import text.TextCharsets;
import units.UnitValue;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ProcessOutputTask implements ResultHolder {
    public final /* synthetic */ int kind;
    public final Object payload;
    public final Object target;

    /**
     * What target and payload must hold depends on kind. For kinds 0 to 2 they are a SqlBinder and
     * a String. For any other kind they are a Process and a LineCallback. A mismatch throws
     * ClassCastException in produce.
     */
    public ProcessOutputTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // functions.ResultHolder
    public final Object produce() {
        Object obj = this.target;
        Object obj2 = this.payload;
        switch (this.kind) {
            case 0:
                SqlBinder connection = (SqlBinder) obj;
                String str = (String) obj2;
                SqlStatement binder = connection.prepare(str);
                // Only kind 0 checks the prepared statement. Kinds 1 and 2 return whatever prepare
                // gives back.
                Preconditions.checkNotNull(binder, StringDecoder.decode(5405250866721069949L));
                return binder;
            case 1:
                SqlBinder connection2 = (SqlBinder) obj;
                String str2 = (String) obj2;
                return connection2.prepare(str2);
            case 2:
                SqlBinder connection3 = (SqlBinder) obj;
                String str3 = (String) obj2;
                return connection3.prepare(str3);
            default:
                Process process = (Process) obj;
                LineCallback lineCallback = (LineCallback) obj2;
                try {
                    InputStream inputStream = process.getInputStream();
                    Preconditions.checkValue(inputStream, StringDecoder.decode(5406971873001479037L));
                    // Decodes with TextCharsets.DEFAULT and buffers 8192 chars.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, TextCharsets.DEFAULT), 8192);
                    // Thread.interrupted also clears the interrupt flag. The flag is checked once
                    // per line, so a readLine that is blocked is not stopped by it.
                    while (!Thread.interrupted()) {
                        String readLine = bufferedReader.readLine();
                        // A null line means the stream has ended. For a Process's output this
                        // usually happens once the process exits or closes its output.
                        if (readLine == null) {
                            break;
                        }
                        lineCallback.onLine(readLine);
                    }
                } catch (Throwable th) {
                    String concat = StringDecoder.decode(5406972061980040061L).concat(FlowLauncher.stackTraceOf(th));
                    // The message is written only when ERROR's ordinal is at least
                    // Logger.minLevel's, which is the logger's level filter.
                    if (LogLevel.ERROR.ordinal() >= Logger.minLevel.ordinal()) {
                        LogFactory.forTag(StringDecoder.decode(5406972933858401149L)).write(concat);
                    }
                }
                // UnitValue is returned whether the read ended normally, by interrupt or by
                // failure, so callers cannot tell these cases apart.
                return UnitValue.INSTANCE;
        }
    }
}
