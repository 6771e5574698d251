/*
 * Wraps a TrainSearchUseCase; RouteSearchFunction reaches it as timetableRepository.
 */
package app.domain.orders

import app.search.TrainSearchUseCase

class TimetableRepositoryHolder(val timetableRepository: TrainSearchUseCase)
