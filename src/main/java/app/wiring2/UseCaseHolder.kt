package app.wiring2

import app.mapping.DatabaseHolder

/** The messages use case of the messages screen: reads the stored messages through [useCase]. */
class UseCaseHolder(val useCase: DatabaseHolder)
