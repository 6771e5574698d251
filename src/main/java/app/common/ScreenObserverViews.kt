package app.common

import android.widget.EditText
import app.binding.ActionsBinding
import by.rw.client.databinding.LayoutCompartmentTypeBinding
import app.carselection.PassengerAdapter
import by.rw.client.R
import by.rw.client.databinding.ActivityAddPassengerBinding
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType
import by.syvetia.railwayclient.domain.model.orders.DetailedUnnumbered
import by.syvetia.railwayclient.domain.model.orders.Order
import by.syvetia.railwayclient.presentation.signup.RegistrationActivity
import trains.TrainsAdapter

// The members ScreenObserver reads, under its names, on the classes of the screens that the program
// opens (rule 7: the collaborators gain what the dispatcher calls).

/** Seat screens' action panel (ActionsBinding.bindAction): the action button. */
val ActionsBinding.buttonAction: Any get() = secondView

/** The panel's message text (action_text). */
val ActionsBinding.textMessage: Any get() = thirdView

/** The panel's hint shown while nothing is chosen (default_action_info_text). */
val ActionsBinding.textHint: Any get() = fourthView

/** The recycler of the chosen tickets (tickets_info_recycler). */
val ActionsBinding.recyclerTicketInfo: Any get() = fifthView

/** The compartment type section of the seat parameters screen: the layout that holds the radio group. */
val LayoutCompartmentTypeBinding.compartmentTypeSection: Any get() = root

/** The compartment type radio group (compartmentTypeRG) of the seat parameters screen. */
val LayoutCompartmentTypeBinding.compartmentTypeRG: Any get() = compartmentTypeGroup

/** The document type field of the passenger form. */
val ActivityAddPassengerBinding.editDocumentType: EditText get() = passengerDocumentType

/** The rows of the station list variant of the adapter. */
var PassengerAdapter.items: List<Any?>
    get() = selected
    set(value) {
        selected = value
    }

/** Shows the trains of the chosen day; an empty list clears the selection. */
fun TrainsAdapter.selectItem(trains: List<TimetableItem>) = submitList(trains)

/**
 * The wait dialog while the registration is sent: the screen's own, driven by its view model's profile
 * state (the end of the request moves that state on through UserProfileSetter, which closes it).
 */
fun RegistrationActivity.showProgressDialog() =
    app.signup.UserProfileSetter(androidx.lifecycle.ViewModelProvider(this)[app.signup.SocialSignUpViewModel::class.java])
        .invoke(app.railway.model.Outcome.Pending())

/** The order number text of the ordering info block. */
val app.binding.OrderRegistrationBinding.textOrderNumber: android.widget.TextView get() = orderNumberText

/** The order status text of the ordering info block. */
val app.binding.OrderRegistrationBinding.textOrderStatus: android.widget.TextView get() = orderStatusText

/** The creation date text of the ordering info block. */
val app.binding.OrderRegistrationBinding.textCreatedDate: android.widget.TextView get() = createTimeText

/** The order price (text_order_price) of the price block. */
val app.binding.OrderPriceBinding.textPrice: Any get() = tvAllClear

/** The payment time and system (text_payment_time) of the price block. */
val app.binding.OrderPriceBinding.textPaidOn: Any get() = tvDetails

/** The status label, as the order lists show it. */
fun app.status.PaymentStatus.displayName(): String = getLabel()

/** The status the order lists colour as an error (the same as R in the order rows). */
val app.status.PaymentStatus.Companion.FAILED: app.status.PaymentStatus get() = app.status.PaymentStatus.R

/** A date with its time, as the order details show it. */
fun datetime.DateParser.formatDate(date: java.util.Date): String = formatDateTimeLabel(date)

/** When the order was created. */
val OrderUserDetailedUnnumbered.createdDate: java.util.Date
    get() = createTime

/** When the order was paid. */
val OrderUserDetailedUnnumbered.paymentDate: java.util.Date
    get() = orderingTime

/** The payment system the order was paid with. */
val OrderUserDetailedUnnumbered.paymentSystem:
    PaymentSystemType?
    get() = paymentSystemType

/** The payment system's name. */
val PaymentSystemType.paymentName: String get() = analyticsName

/** The passenger's tariff. */
val DetailedUnnumbered.Passenger.tariff get() = tariffType

/** The passenger's phone number. */
val DetailedUnnumbered.Passenger.phone: String? get() = phoneNumber

/** The train's type code for k0_2.E (the name of its line, as the unnumbered order rows read it). */
val Order.TrainInfo.type: String get() = line?.name.orEmpty()

/** Whether the footer's button may place the order. */
var app.fare.PassengerDataAdapter.isOrderPlacingEnabled: Boolean
    get() = canPlaceOrder
    set(value) {
        canPlaceOrder = value
    }

/** The passenger rows shown now. */
fun app.fare.PassengerDataAdapter.currentItems(): List<app.fare.PassengerData> = passengers

/** Shows [items] as the passenger rows and redraws the list. */
fun app.fare.PassengerDataAdapter.submitItems(items: List<app.fare.PassengerData>) = setPassengers(items)

/** The archive filter's chosen value: the selected station's name (as the board dispatchers read it). */
val app.binding.ArchiveFiltrationBinding.textFilterValue: android.widget.TextView get() = textSelectedStationName
