package by.syvetia.railwayclient.presentation.upassengersdata.upassengers

import android.os.Bundle
import app.passengers2.PassengersViewModel
import app.uorder.UOrderArguments
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff

/** The ticket types (tariffs) an unnumbered order can be placed with, read from its arguments. */
class BasketOrderArgs(val basketTicketTypes: List<Tariff>?)

/**
 * Reads [BasketOrderArgs] from an order's arguments: its "TARIFFS" list when it has one, otherwise
 * the selected tariff alone; null when the arguments hold neither.
 */
object BasketOrderArgsCreator : (Bundle) -> BasketOrderArgs {
    override fun invoke(bundle: Bundle): BasketOrderArgs = BasketOrderArgs(
        bundle.getParcelableArrayList<Tariff>("TARIFFS")
            ?: bundle.getParcelable<Tariff>("SELECTED_TARIFF")?.let { listOf(it) }
    )
}

/** Reads the part of these arguments that [creator] builds. */
fun <T> UOrderArguments.get(creator: (Bundle) -> T): T = creator(bundle)

/**
 * After the counts were reset, starts them over from the order's defaults for [tariff] (one adult,
 * or nothing for trips) and shows that price; nothing happens without a tariff or before init.
 */
fun PassengersViewModel.createConfirmInfoMessage(tariff: Tariff?) {
    val arguments = orderArguments ?: return
    if (tariff != null) resetNumberOfPassengers(arguments, tariff)
}
