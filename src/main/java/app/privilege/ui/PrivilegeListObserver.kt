package app.privilege.ui

import adapters.MappingDelegateAdapter
import androidx.lifecycle.Observer
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.presentation.upassengersdata.privilege.PrivilegeFragment
import views.ViewUtils

/**
 * Observer of the privilege screen's list. Kind 5: the loaded privileges go into [adapter] and the
 * progress is hidden; when none could be loaded (null), the privileges of [selectedTariff] are shown.
 */
class PrivilegeListObserver(
    private val fragment: PrivilegeFragment,
    private val adapter: MappingDelegateAdapter,
    private val selectedTariff: Tariff,
    private val kind: Int
) : Observer<List<Privilege?>?> {

    override fun onChanged(value: List<Privilege?>?) {
        when (kind) {
            5 -> {
                ViewUtils.setVisible(fragment.binding.layoutProgress, false)
                adapter.setItems(value ?: selectedTariff.privilege)
            }
        }
    }
}
