/*
 * Holds one transfer list row together with the binder and sort type used to fill it, plus a view
 * binding created once per row.
 */
package app.timetable.actions

import android.view.View

import app.order.sort.OrderSortType
import app.timetable3.TimetableItemBinder

import app.recycler.BaseViewHolder

import by.rw.client.databinding.ListItemTransferBinding

    class TimetableItemViewHolder(
        view: View,
        val timetableItemBinder: TimetableItemBinder,
        val uOrderType: OrderSortType
    ) : BaseViewHolder(view) {
        val binding = ListItemTransferBinding.bind(view)
    }
