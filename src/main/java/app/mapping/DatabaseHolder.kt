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

/** The messages DAO under the name the messages screen reads. */
val DatabaseHolder.dao get() = userDao
