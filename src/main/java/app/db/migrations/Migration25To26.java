/*
 * Room migration from schema 25 to 26 that adds nullable carriage and seat columns to the short
 * orders table and a bicycle seats flag to timetable items.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration25To26 extends Migration {
    public Migration25To26() {
        super(25, 26);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `numbered_orders_short_table` ADD COLUMN `carriageNum` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `numbered_orders_short_table` ADD COLUMN `seats` TEXT DEFAULT NULL");
        // SQLite needs a non-null default when adding a NOT NULL column, so existing rows get 0.
        database.execSQL("ALTER TABLE `timetable_items` ADD COLUMN `hasSeatsForPassengerWithBicycle` INTEGER NOT NULL DEFAULT 0");
    }
}
