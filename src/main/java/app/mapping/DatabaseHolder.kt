package app.mapping

import by.syvetia.railwayclient.data.db.AppDatabase

class DatabaseHolder(
        database: AppDatabase
) {
    /**
     * Taken from the database once at construction and reused afterwards.
     */
    val userDao = database.messageDao()
}
