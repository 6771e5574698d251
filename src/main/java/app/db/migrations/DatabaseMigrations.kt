/*
 * Holds the Room schema migrations that move the local database one version at a time from 17 up
 * to 25. Each migration adds columns with ALTER TABLE, and some also backfill or reset existing
 * rows. Each object covers exactly one step, so a database at version 19 has to go through 19→20,
 * then 20→21, and so on up to 25.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.codes.OrderRefundStatusCode

object DatabaseMigrations {

    val MIGRATION_17_18 = object : Migration(17, 18) {

        private fun SupportSQLiteDatabase.addColumn(column: String) {
            // SQLite lets a NOT NULL column be added only with a default, so every existing
            // timetable row gets 0 here.
            execSQL("ALTER TABLE timetable_items ADD COLUMN $column INTEGER DEFAULT 0 NOT NULL")
        }

        override fun migrate(database: SupportSQLiteDatabase) {
            with(database) {
                addColumn("isFromStationBorderline")
                addColumn("isToStationBorderline")
            }
        }
    }

    val MIGRATION_18_19 = object : Migration(18, 19) {

        private fun SupportSQLiteDatabase.addTextColumn(column: String) {
            execSQL("ALTER TABLE stations ADD COLUMN $column TEXT")
        }

        override fun migrate(database: SupportSQLiteDatabase) {
            with(database) {
                addTextColumn("placeNameRUTuned")
                addTextColumn("placeNameBETuned")
            }
        }
    }

    val MIGRATION_19_20 = object : Migration(19, 20) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // The column is nullable with no value given, so existing tickets hold NULL rather
            // than a stored 0 or 1.
            database.execSQL(
                "ALTER TABLE numbered_tickets_table ADD COLUMN isBeddingPaid INTEGER DEFAULT NULL"
            )
        }
    }

    val MIGRATION_20_21 = object : Migration(20, 21) {

        private fun SupportSQLiteDatabase.addTextColumnWithCopy(column: String) {
            // The '' default satisfies NOT NULL for existing rows. The UPDATE after it then
            // overwrites that default with the row's name, so each new column starts as a copy of
            // name.
            execSQL("ALTER TABLE tariff_privilege ADD COLUMN $column TEXT DEFAULT '' NOT NULL")
            execSQL("UPDATE tariff_privilege SET $column = name")
        }

        override fun migrate(database: SupportSQLiteDatabase) {
            with(database) {
                addTextColumnWithCopy("nameBy")
                addTextColumnWithCopy("nameEng")
            }
        }
    }

    val MIGRATION_21_22 = object : Migration(21, 22) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // The default is the enum's order name, so every existing order reads as NOT_STARTED
            // for refunds.
            database.execSQL(
                "ALTER TABLE order_details_numbered " +
                        "ADD COLUMN orderReturnType TEXT " +
                        "DEFAULT ${OrderRefundStatusCode.NOT_STARTED.toOrderName()} NOT NULL"
            )
        }
    }

    val MIGRATION_22_23 = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both new columns default to 1, so every existing document type is marked as used for
            // international and for local traffic.
            database.execSQL(
                "ALTER TABLE document_types" +
                        " ADD COLUMN usedForInternationalTraffic INTEGER" +
                        " NOT NULL DEFAULT 1"
            )

            database.execSQL(
                "ALTER TABLE document_types" +
                        " ADD COLUMN usedForLocalTraffic" +
                        " INTEGER NOT NULL DEFAULT 1"
            )

            // This runs after both columns exist and sets updatedOn to 0 on every document type
            // row.
            database.execSQL("UPDATE document_types SET updatedOn = 0")
        }
    }

    val MIGRATION_23_24 = object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) {
            with(database) {
                execSQL("ALTER TABLE timetable_items " +
                        "ADD COLUMN withUKEB INTEGER NOT NULL DEFAULT(0)")
                execSQL("ALTER TABLE timetable_items " +
                        "ADD COLUMN withASMBP INTEGER NOT NULL DEFAULT(0)")
                execSQL("ALTER TABLE order_details_numbered " +
                        "ADD COLUMN car_withUKEB INTEGER DEFAULT 0 NOT NULL")
                execSQL("ALTER TABLE order_details_numbered " +
                        "ADD COLUMN car_withASMBP INTEGER DEFAULT 0 NOT NULL")
            }
        }
    }

    val MIGRATION_24_25 = object : Migration(24, 25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            with(database) {
                execSQL("ALTER TABLE messages ADD COLUMN route TEXT DEFAULT'' NOT NULL")
            }
        }
    }
}
