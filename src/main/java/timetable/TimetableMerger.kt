package timetable

import app.timetable3.TimetableViewModel2
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

/** The timetable's trains that pass the train type filter of [viewModel]'s filtration. */
class TimetableMerger(private val viewModel: TimetableViewModel2) : (List<TimetableItem>) -> List<TimetableItem> {

    override fun invoke(items: List<TimetableItem>): List<TimetableItem> =
        viewModel.filtrationViewModel.filterTrainTypesUseCase.filter(items)
}
