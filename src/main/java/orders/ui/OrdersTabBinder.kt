/*
 * Configures the orders tab's filter button when called with the host activity. When enabled, it
 * takes the view model from the activity's ViewModelStore, so fragments of that activity share one
 * instance, and it wires the button's click. When disabled, it only hides the button. The
 * fragment's view must already exist, because requireBinding and viewLifecycleOwner are read.
 */
package orders.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import by.syvetia.railwayclient.presentation.orderstab.tabsandpages.OrdersTabFragment
import app.ui.listeners.ArchiveViewModel as FilterActionViewModel
import app.carlist.ViewActionClickListener as FragmentClickListener
import app.board.ObserverDispatcher2 as FragmentObserver
import app.board.DispatchingObserver as ViewModelObserver
import app.observers.RepeatOrderViewModelFactory as ViewModelFactory

class OrdersTabBinder(
    private val enabled: Boolean,
    private val fragment: OrdersTabFragment
) : Function1<FragmentActivity, Unit> {

    override fun invoke(activity: FragmentActivity) {
        if (enabled) {
            val viewModel = ViewModelProvider(
                activity.viewModelStore,
                ViewModelFactory(1)
            ).get(FilterActionViewModel::class.java)

            // Setup UI
            fragment.requireBinding().buttonFilter.show()
            // Observers are tied to viewLifecycleOwner, so they stop when the fragment's view is
            // destroyed.
            viewModel.archivedOnly.observe(fragment.viewLifecycleOwner, FragmentObserver(fragment, 9))
            viewModel.showDatePickerEvent.observe(
                fragment.viewLifecycleOwner,
                ViewModelObserver(fragment.viewModel, 10)
            )
            fragment.requireBinding().buttonFilter.setOnClickListener(FragmentClickListener(fragment, 8))
        } else {
            fragment.requireBinding().buttonFilter.hide()
        }
    }

}
