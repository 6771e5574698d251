/*
 * Shows the list of privileges for a chosen tariff. newInstance puts the tariff, the trip date and
 * the order sort type's name into the arguments. onViewCreated passes those arguments through
 * withUBundler to TariffBindingAction, which reads them back as UOrderArguments and wires up the
 * screen with this fragment's binding and view model.
 */
package by.syvetia.railwayclient.presentation.upassengersdata.privilege

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.FragmentPrivilegeBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.bundle.withUBundler
import com.google.gson.internal.FragmentUtils
import app.passengers2.PassengersViewModel
import app.passengers2.PassengersViewModelFactory

class PrivilegeFragment : Fragment(R.layout.fragment_privilege) {

    companion object {
        /** The privileges of [tariff] for the trip on [date], in an order of [orderType] (read back through UOrderArguments). */
        fun newInstance(
            tariff: by.syvetia.railwayclient.domain.model.entities.timetable.Tariff,
            date: by.syvetia.railwayclient.domain.model.Date,
            orderType: app.order.sort.OrderSortType
        ) = PrivilegeFragment().apply {
            arguments = Bundle().apply {
                putParcelable("SELECTED_TARIFF", tariff)
                putParcelable("DATE", date)
                // Stored as the enum constant's name, a plain string that valueOf can turn back
                // into the constant.
                putString("UNNUMBERED_ORDER_TYPE", orderType.name)
            }
        }
    }

    /**
     * Public so that TariffBindingAction can reach the toolbar, the list and the progress layout.
     */
    val binding by viewBinding(FragmentPrivilegeBinding::bind)

    /**
     * Scoped to the activity, so dialogs that fetch PassengersViewModel from the same activity
     * store share this instance.
     */
    val viewModel by activityViewModels<PassengersViewModel> {
        PassengersViewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_privilege, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentUtils.withArguments(this) { args: Bundle ->
            args.withUBundler(TariffBindingAction(this))
        }
    }
}
