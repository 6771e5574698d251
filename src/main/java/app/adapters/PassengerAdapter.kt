/*
 * Shows passengers in a RecyclerView through ListAdapter, which diffs each new list by id and then
 * by equality so that only changed rows are rebound. Each bound row asks the PassengerAction for a
 * validation result, colours its text and background as enabled or disabled, and shows name,
 * document number, phone number and an icon. A tap on the row goes to a PassengerValidationLambda
 * and a tap on the binding's layout view to a PassengerClickLambda, both wrapping the same
 * PassengerAction.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding.ActionsBinding
import app.passengers.select.PassengerAction
import app.passengers.select.PassengerClickLambda
import app.passengers.select.PassengerValidationLambda
import views.ViewUtils

import by.syvetia.railwayclient.domain.model.PassengerItem
import by.rw.client.R

class PassengerAdapter(
    private val layoutInflater: LayoutInflater,
    passengersListenersFactory: PassengerAction,
    val isEditable: Boolean
) :
    ListAdapter<PassengerItem, PassengerAdapter.PassengerViewHolder>(object :
        DiffUtil.ItemCallback<PassengerItem>() {
        /**
         * Rows count as the same passenger when their ids match, so an edited passenger keeps its
         * row and is updated in place.
         */
        override fun areItemsTheSame(oldItem: PassengerItem, newItem: PassengerItem): Boolean =
            oldItem.id == newItem.id


        /**
         * Relies on PassengerItem's equals; when it returns false for a matching id,
         * onBindViewHolder runs again for that row.
         */
        override fun areContentsTheSame(oldItem: PassengerItem, newItem: PassengerItem): Boolean =
            oldItem == newItem

    }) {

    val listenersFactory = passengersListenersFactory
    var enabled = true
    private val selectListener = PassengerValidationLambda(passengersListenersFactory, isEditable)
    private val removeListener = PassengerClickLambda(passengersListenersFactory)
    // Read once at construction, so a value iconRes returns later is not used; this id is set as
    // the image of extra in every row.
    private val maxItems = passengersListenersFactory.iconRes


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerViewHolder {
        val view = layoutInflater.inflate(R.layout.list_item_passenger, parent, false)
        return PassengerViewHolder(view)
    }

    override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.run {
            // Listeners are reset on every bind so they capture the item now at this position
            // rather than the one the recycled view showed before.
            ActionsBinding.bindPassenger(this).layout.setOnClickListener {
                removeListener(item)
            }
            setOnClickListener { selectListener(item) }
        }

        // Only a validation result of 1 shows the passenger as enabled
        val enabled = listenersFactory.validate(item, isEditable) == 1
        val maxItems = maxItems
        ActionsBinding.bindPassenger(holder.itemView).apply {
            val contextHolder = holder.context()
            val textColor = ContextCompat.getColor(contextHolder, if (enabled) {
                R.color.colorTextPassengerEnabled
            } else {
                R.color.colorTextPassengerDisabled
            })

            firstText.setTextColor(textColor)
            secondText.setTextColor(textColor)
            recycler.setTextColor(textColor)

            holder.itemView.setBackgroundResource(
                if (enabled) R.drawable.background_passenger_item_enabled
                else R.drawable.background_passenger_item_disabled
            )
            firstText.text = item.fullName
            secondText.text = item.documentNumber
            // Visibility follows the value on each bind, so a recycled row that showed a number
            // hides it when the new item has none.
            ViewUtils.setVisible(secondText, item.documentNumber != null)

            recycler.text = item.phoneNumber
            ViewUtils.setVisible(recycler, item.phoneNumber != null)

            extra.setImageResource(maxItems)
        }

    }


    class PassengerViewHolder(view: View) : RecyclerView.ViewHolder(view)



    /** Shows [passengers] (the saved passengers of the list in [mode]); rows are diffed against the current ones. */
    fun setItems(passengers: List<PassengerItem>, mode: app.passengers.ui.PassengerDataType) {
        /**
         * submitList computes the diff off the main thread and applies it afterwards; passing the
         * same list instance again is ignored, so changed data must arrive as a new List object.
         */
        submitList(passengers)
    }
}
