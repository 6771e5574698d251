package app.db.migrations;

import k1.b_2;
import m1.a_2;

/**
 * Schema 25 to 26. SQLite needs a default to add a NOT NULL column, so existing timetable rows
 * read 0.
 */
public class Migration25To26 extends b_2 {
    public Migration25To26() {
        super(25, 26);
    }

    @Override
    public void a(a_2 database) {
        database.r("ALTER TABLE `numbered_orders_short_table` ADD COLUMN `carriageNum` INTEGER DEFAULT NULL");
        database.r("ALTER TABLE `numbered_orders_short_table` ADD COLUMN `seats` TEXT DEFAULT NULL");
        database.r("ALTER TABLE `timetable_items` ADD COLUMN `hasSeatsForPassengerWithBicycle` INTEGER NOT NULL DEFAULT 0");
    }
}
