package app.observers

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.carselection.datepicker.DatePickerFactory
import app.mapping.SettingsRepository
import app.navigation2.FragmentNavigator
import datetime.DateAndTimeManager

/**
 * Router of the orders tab: shows its screens in a container and picks dates for a repeated order
 * ([datePicker], limited by the days ahead from [config]).
 */
class OrdersRouter internal constructor(
    val datePicker: DatePickerFactory,
    val dateManager: DateAndTimeManager,
    @JvmField internal val config: SettingsRepository
) : FragmentNavigator() {

    /** Sets [fragment] as the content of [containerId] under [tag], without a back stack entry. */
    fun showFragment(fm: FragmentManager, @IdRes containerId: Int, fragment: Fragment, tag: String?) {
        fm.beginTransaction()
            .replace(containerId, fragment, tag)
            .commit()
    }
}
