/*
 * A BaseDatabaseRepository over the given AppDatabase that adds no members of its own.
 */
package app.mapping

import by.syvetia.railwayclient.data.db.AppDatabase

public class CacheRepository(db: AppDatabase) : BaseDatabaseRepository(db)
