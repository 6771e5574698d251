package app.basket.unnumbered

import android.view.View
import androidx.fragment.app.k0_2
import app.binding.ActionsBinding
import app.binding.CarsHeaderBinding
import app.binding.ItemTicketBinding
import app.binding.SeatsContainerBinding
import app.catalog.CarType
import app.events.config.ResourceUtils
import app.localization.LanguageUtils
import by.syvetia.railwayclient.domain.enums.orders.TariffType
import by.syvetia.railwayclient.domain.model.orders.Order
import datetime.DateParser
import order.CarriageInfo
import orders.cards.trainType
import views.ViewUtils
import java.math.BigDecimal
import java.util.Date

// The parts of the basket rows' bindings and order models under the names the rows read them.

/** A date-and-time block: the date text (variant 0); the passenger block for a ticket. */
val ItemTicketBinding.content: Any get() = textDate

/** A date-and-time block: the time text (variant 0); a ticket's LayoutBasketTicketBinding (variant 1). */
val ItemTicketBinding.extra: Any get() = textTime

/** Train info block (ActionsBinding.bindTrainInfo): the train number text. */
val ActionsBinding.extra: Any get() = secondView

/** Train info block: the train name text. */
val ActionsBinding.secondText: Any get() = fourthView

/** Train info block: the train type text. */
val ActionsBinding.recycler: Any get() = fifthView

/** Train info block: the train type icon. */
val ActionsBinding.layout: Any get() = firstView

/** Route block of an unnumbered train order (CarsHeaderBinding kind 0): departure label. */
val CarsHeaderBinding.labelDepartureTime: Any get() = passengersCount

/** Route block (kind 0): the route name text. */
val CarsHeaderBinding.labelRouteName: Any get() = passengersByType

/** Route block (kind 0): the departure date and time (ItemTicketBinding). */
val CarsHeaderBinding.layoutDateTime: Any get() = layout

/** Route block (kind 0): the train info (ActionsBinding). */
val CarsHeaderBinding.layoutTrainInfo: Any get() = arrowIcon

/** The route block of an unnumbered train order row. */
val SeatsContainerBinding.routeInfoTrain: CarsHeaderBinding get() = seatSection

/** The ticket block of an unnumbered train order row. */
val SeatsContainerBinding.layoutTicket: ItemTicketBinding get() = routeSection

/** The train's name. */
val Order.TrainInfo.name: String? get() = title

/** The train type code ("L3"), as k0_2.E reads it. */
val Order.TrainInfo.type: String get() = trainType

/** The end point's date with its time of day set (a date-only order keeps its date). */
val Order.RouteEndPointInfo.dateTime: Date get() = DateParser.applyTime(date, time)

/** The car's number. */
val CarriageInfo.number: Int get() = num

/** The car type's label in the app's language. */
val CarType.label: String get() = localizedName()

/** The day and month of a date that an order end point may lack: empty without one. */
fun DateParser.formatDayMonthLocale(date: Date?): String = date?.let { formatDayMonthLocale(it) }.orEmpty()

/** A price as the basket shows it (without the currency, which is shown beside it). */
fun BigDecimal.formatPrice(): String = k0_2.o0(this)

/** This plurals resource for [quantity], formatted with [formatArgs]. */
fun Int.formatPlural(quantity: Int, vararg formatArgs: Any?): String =
    ResourceUtils.getPluralString(this, quantity, *formatArgs)

/** The tariff's label in the app's language. */
fun TariffType.tariffTypeLabel(): String = LanguageUtils.tariffTypeLabel(this)

/** The label (first) and icon (second) of a train type code. */
fun String.trainTypeIconAndLabel(): Pair<String, Int> = k0_2.E(this)

/** Shows [view] when [visible], hides it (gone) otherwise. */
fun isInvisible(view: View, visible: Boolean) = ViewUtils.setVisible(view, visible)
