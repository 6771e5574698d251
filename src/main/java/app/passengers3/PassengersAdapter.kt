/*
 * RecyclerView adapter that shows one counter row for each (PassengerType, UNumberOfPassengers)
 * pair in passengerTypes. Each bind fills the header, description and count, and wires the
 * decrement and increment controls to the callbacks in UPassengerTypesListeners. selectedPrivilege
 * affects only the PREFERENTIAL row: it sets that row's hint text and decides whether its
 * increment is allowed. Every row uses NumberOfPassengersViewHolder and the same layout.
 */
package app.passengers3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import by.rw.client.databinding.ListItemNumberOfPassengersUnnumberedBinding as TripDateBinding
import app.message.PrivilegeTypeMessage
import app.counterstate.PassengerIncrementState
import app.timetable.unnumbered.PassengerDecrementListener
import views.setVisible
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege
import by.syvetia.railwayclient.presentation.upassengersdata.upassengers.UTicketAges
import by.rw.client.R

class PassengersAdapter(
   private val uTicketAges: UTicketAges,
   private val listeners: UPassengerTypesListeners,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   /**
    * When this is null, the PREFERENTIAL row's increment becomes a DisabledItem carrying
    * PrivilegeTypeMessage. Assigning it does not rebind rows by itself; SelectedPrivilegeProperty
    * calls notifyDataSetChanged after writing it.
    */
   var selectedPrivilege: Privilege? = null
   /**
    * The order of this list is the display order. Assigning it triggers no rebind here.
    */
   var passengerTypes: List<Pair<PassengerType, UNumberOfPassengers>> = emptyList()

   override fun getItemCount(): Int {
      return passengerTypes.size
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      // onCreateViewHolder creates only NumberOfPassengersViewHolder, so this cast holds. Any
      // other holder type would throw ClassCastException.
      holder as NumberOfPassengersViewHolder
      val (
         type,
         numberOfPassengers,
      ) = passengerTypes[position]
      val (
         onIncreaseValue,
         onDecreaseValue,
         onSelectPrivilege,
         onDisabledItemClick,
      ) = listeners
      with(TripDateBinding.bind(holder.itemView)) {
         textTitle.text = root.context.getString(type.headerRes)
         labelTripDate.text = type.getDescription(holder.itemView.context, uTicketAges)
         with(holder.itemView) {
            // These views are looked up by ID, not through the binding. If either is missing from
            // the layout, bind throws NullPointerException naming the resource.
            val ll_number_of_passengers_hint = ViewBindings.findChildViewById<LinearLayout>(
               this,
               R.id.ll_number_of_passengers_hint
            ) ?: throw NullPointerException(
               "Missing required view with ID: " + resources.getResourceName(R.id.ll_number_of_passengers_hint)
            )
            val tv_number_of_passengers_hint = ViewBindings.findChildViewById<AppCompatTextView>(
               this,
               R.id.tv_number_of_passengers_hint
            ) ?: throw NullPointerException(
               "Missing required view with ID: " + resources.getResourceName(R.id.tv_number_of_passengers_hint)
            )
            // The hint area appears only on the PREFERENTIAL row. It shows the selected
            // privilege's text, or null when none is selected, and tapping it calls
            // onSelectPrivilege.
            if (type == PassengerType.PREFERENTIAL) {
               ll_number_of_passengers_hint.setVisible(true)
               tv_number_of_passengers_hint.text = selectedPrivilege?.let(PrivilegeMapper)
               tv_number_of_passengers_hint.setOnClickListener { onSelectPrivilege() }
            } else {
               ll_number_of_passengers_hint.setVisible(false)
            }
         }
         buttonTimetable.text = numberOfPassengers.value.toString()

         val decrementState = numberOfPassengers.decrementState
         // dividerTripDate is the decrement control. A listener is attached even when
         // decrementState is disabled, and PassengerDecrementListener receives that state together
         // with onDisabledItemClick.
         dividerTripDate.isActivated = decrementState.enabled
         val decrementListener = PassengerDecrementListener(
            decrementState,
            onDecreaseValue,
            type,
            onDisabledItemClick
         )
         dividerTripDate.setOnClickListener(decrementListener)

         // This is false only for the PREFERENTIAL row while no privilege is selected. Every other
         // row, and PREFERENTIAL once a privilege is set, gets true.
         val privilegeRequired =
            if (type == PassengerType.PREFERENTIAL && selectedPrivilege == null) false else true
         val incrementState = numberOfPassengers.incrementState
         // Example: PREFERENTIAL with incrementState enabled and no privilege gives false, and the
         // listener gets DisabledItem(PrivilegeTypeMessage()). ADULT with incrementState enabled
         // gives true, and the listener gets incrementState unchanged.
         val incrementEnabled = incrementState.enabled && privilegeRequired
         val incrementListener =
            if (privilegeRequired.not()) PassengerIncrementState.DisabledItem(
               PrivilegeTypeMessage()
            ) else incrementState
         // labelTripValidUntil is the increment control.
         labelTripValidUntil.isActivated = incrementEnabled
         labelTripValidUntil.setOnClickListener(
            PassengerClickListener(
               incrementListener,
               onIncreaseValue,
               type,
               onDisabledItemClick
            )
         )
      }
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      // viewType is ignored. attachToRoot is false so that RecyclerView attaches the row itself.
      return NumberOfPassengersViewHolder(
         LayoutInflater.from(parent.context).inflate(
            R.layout.list_item_number_of_passengers_unnumbered,
            parent,
            false
         )
      )
   }
}
