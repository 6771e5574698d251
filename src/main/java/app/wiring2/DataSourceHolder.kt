package app.wiring2

import app.mapping.DatabaseHolder

/** The use case that stores a received message (push or trip reminder) through [useCase]. */
class DataSourceHolder(val useCase: DatabaseHolder)
