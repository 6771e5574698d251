package app.mapping

import by.syvetia.railwayclient.data.db.AppDatabase

class RouteRepository(
        database: AppDatabase
) : BaseDatabaseRepository(
        database = database
)
