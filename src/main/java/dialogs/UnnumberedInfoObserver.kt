package dialogs

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.timetable.unnumbered.UnnumberedInfoViewModel
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

/**
 * A train confirmed in the unnumbered-ticket info dialog: goes on to ordering it on [date] (the
 * order type follows the date). [kind] tells the call sites apart.
 */
class UnnumberedInfoObserver(
    private val fragment: Fragment,
    private val viewModel: UnnumberedInfoViewModel,
    private val date: Date,
    val kind: Int
) : Observer<TimetableItem> {

    override fun onChanged(value: TimetableItem) {
        viewModel.navigateToOrderType(fragment.requireActivity(), value, date)
    }
}
