/*
 * Declares a repository that adds nothing to its database repository base.
 */
package app.mapping

import by.syvetia.railwayclient.data.db.AppDatabase

class TicketRepository(database: AppDatabase) : BaseDatabaseRepository(
        database = database
)
