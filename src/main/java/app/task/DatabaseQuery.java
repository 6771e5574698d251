/*
 * Holds the Room query callback that TaskRunner mode 0 reports SQL to.
 */
package app.task;

import androidx.room.RoomDatabase;

public final class DatabaseQuery {
    public RoomDatabase.QueryCallback database;
}
