/*
 * Inside a transaction, brings each table's change triggers in line with its slot state. A slot at
 * ON gets a row in the temp log table plus one AFTER trigger per event that marks that row
 * invalidated. A slot at OFF loses those triggers. Slots match tracker's tables by index.
 */
package storage;

import app.media.SuspendableFlow;
import coroutines.Continuation;
import functions.BinaryFunction;
import units.UnitValue;

/** In a transaction: adds (ON) or drops (OFF) each table's change triggers. */
public final class UpdateTask implements BinaryFunction {
    private static final String[] EVENTS = {"INSERT", "UPDATE", "DELETE"};
    public final SlotState[] operations;
    public final SuspendableFlow tracker;
    public final PooledConnection connection;
    public final Continuation continuation;

    public UpdateTask(SlotState[] operations, SuspendableFlow tracker, PooledConnection connection,
            Continuation continuation) {
        this.operations = operations;
        this.tracker = tracker;
        this.connection = connection;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object transactor, Object completion) {
        String[] tables = tracker.state.tables;
        // IF NOT EXISTS lets every run issue this statement without failing when the log table is
        // already there.
        connection.db.execSQL("CREATE TEMP TABLE IF NOT EXISTS " + TableStates.LOG
                + " (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        for (int id = 0; id < operations.length; id++) {
            for (String event : EVENTS) {
                // Example: table "user" with event DELETE gives `change_trigger_user_DELETE`. ON
                // and OFF build the same name, so a drop finds what a create made.
                String trigger = "`change_trigger_" + tables[id] + "_" + event + "`";
                if (operations[id] == SlotState.ON) {
                    // OR IGNORE keeps an existing row and its flag. The insert repeats once per
                    // event but leaves one row per id.
                    connection.db.execSQL("INSERT OR IGNORE INTO " + TableStates.LOG + " VALUES(?, 0)", new Object[] {id});
                    connection.db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS " + trigger + " AFTER " + event
                            + " ON `" + tables[id] + "` BEGIN UPDATE " + TableStates.LOG
                            + " SET invalidated = 1 WHERE table_id = " + id + " AND invalidated = 0; END");
                } else if (operations[id] == SlotState.OFF) {
                    connection.db.execSQL("DROP TRIGGER IF EXISTS " + trigger);
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
