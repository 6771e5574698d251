package by.syvetia.railwayclient.presentation.seatselection

import app.binding.TimetableItemBinding
import by.rw.client.databinding.ListItemTimetableBinding
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import recycler.TimetableItemBinder

/**
 * Fills a screen's included list_item_timetable row, bound by the generated [ListItemTimetableBinding],
 * through the hand-written [TimetableItemBinding] of the same views.
 */
internal fun TimetableItemBinder.Companion.bind(
    binder: TimetableItemBinder,
    binding: ListItemTimetableBinding,
    timetableItem: TimetableItem
) = bind(binder, TimetableItemBinding.bindTimetableItem(binding.root), timetableItem)
