/*
 * Builds a report text and passes it to Preconditions.fail. The text starts with a header whose
 * prefix depends on the debug flag, followed by two titled sections that the config's debug and
 * config parts append. If an SQLException comes out of that call, errorMode decides what happens
 * to it.
 */
package app.db2;

import android.database.SQLException;
import functions.ResultHolder;
import strings.StringDecoder;
import checks.Preconditions;
import units.UnitValue;

public final class CrashReportTask implements ResultHolder {
    public final /* synthetic */ ReportConfig config;
    public final /* synthetic */ boolean debug;

    public CrashReportTask(ReportConfig config, boolean debug) {
        this.config = config;
        this.debug = debug;
    }

    @Override // functions.ResultHolder
    public final Object produce() {
        String prefix;
        StringBuilder sb = new StringBuilder();
        // The flag picks one of two decoded prefixes, which the appendKeyThenValue call then joins
        // to a keyed label.
        if (this.debug) {
            prefix = StringDecoder.decode(5405250694922378109L);
        } else {
            prefix = StringDecoder.decode(5405250664857607037L);
        }
        StringBuilder sb2 = new StringBuilder();
        androidx.activity.result.HiddenStringBuilder.appendKeyThenValue(5405250634792835965L, sb2, prefix);
        sb.append(sb2.append(StringDecoder.decode(5405250759346887549L)).toString());
        sb.append("\n\n");
        sb.append(StringDecoder.decode(5405250703512312701L));
        sb.append('\n');
        this.config.debug.appendTo(sb);
        sb.append(StringDecoder.decode(5405250922555644797L));
        sb.append('\n');
        this.config.config.appendTo(sb);
        try {
            Preconditions.fail(sb.toString(), 5);
            throw null;
        } catch (SQLException e) {
            // Mode 1 rethrows the exception. Mode 2 prints its stack trace and returns UnitValue.
            // Any other mode, zero included, returns UnitValue and does nothing else.
            int errorMode = this.config.errorMode;
            if (errorMode == 1) {
                throw e;
            }
            if (errorMode == 2) {
                e.printStackTrace();
            }
            return UnitValue.INSTANCE;
        }
    }
}
