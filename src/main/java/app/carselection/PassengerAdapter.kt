/*
 * Drives a RecyclerView in one of two modes fixed by the constructor used, and the three shared
 * fields hold different objects per mode. For counters, ages is the TicketAges and both callbacks
 * take a PassengerType. For stations, ages is the LayoutInflater, onDecreaseValue is the Language
 * and onIncreaseValue is the station click callback. submitList must get items matching the mode,
 * because binding casts them without checks. Since creation and binding branch on the same kind,
 * each holder cast in onBindViewHolder matches what onCreateViewHolder returned.
 */
package app.carselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import by.syvetia.railwayclient.presentation.carselection.passengers.TicketAges
import by.rw.client.R
import by.rw.client.databinding.ListItemNumberOfPassengersBinding
import by.rw.client.databinding.SingleCounterBinding
import app.di.AppComponent
import app.localization.Language
import app.localization.LanguageUtils
import app.stationselection.ui.StationViewHolder
import views.ViewUtils

/**
 * Serves two lists, chosen by [kind]: passenger counters (0) and stations (1).
 */
class PassengerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once per constructor: 0 for the counter constructor, 1 for the station constructor. Both
     * onCreateViewHolder and onBindViewHolder branch on it, treating anything but 0 as stations.
     */
    val kind: Int
    val ages: Any
    val onDecreaseValue: Any
    val onIncreaseValue: Function1<*, Unit>

    /**
     * Rows shown, replaced wholesale by submitList; getItemCount follows its size, so an empty
     * list shows no rows.
     */
    var selected: List<Any?> = emptyList()

    constructor(
        ticketAges: TicketAges,
        onIncreaseValue: (passengerType: PassengerType) -> Unit,
        onDecreaseValue: (passengerType: PassengerType) -> Unit
    ) : super() {
        kind = 0
        ages = ticketAges
        this.onIncreaseValue = onIncreaseValue
        this.onDecreaseValue = onDecreaseValue
    }

    override fun getItemCount(): Int = selected.size

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                holder as PassengerViewHolder
                // Each counter item must be a Pair of PassengerType and NumberOfPassengers;
                // anything else fails these casts with ClassCastException.
                val item = selected[position] as Pair<*, *>
                val pType = item.first as PassengerType
                val num = item.second as NumberOfPassengers
                val ticketAges = ages as TicketAges
                // Unchecked casts restore the callback types lost in the shared fields. Because of
                // erasure, a wrong parameter type would only surface when a click invokes the
                // callback.
                val onIncrease = onIncreaseValue as (PassengerType) -> Unit
                val onDecrease = onDecreaseValue as (PassengerType) -> Unit
                (holder.binding.tvNumberOfPassengersHint as AppCompatTextView).text =
                    pType.getHint(holder.itemView.context, ticketAges)
                val counter = holder.binding.listItemCounter as SingleCounterBinding
                (counter.tvPassengerName as TextView).setText(pType.headerResId)
                (counter.tvPassengerDescription as TextView).text = pType.getDescription(holder.itemView.context, ticketAges)
                (counter.tvPassengerCount as TextView).text = num.value.toString()
                // One flag both sets isActivated on the button and goes into the listener, so the
                // icon state and the listener are built from the same value.
                val isValueDecEnabled = num.isValueDecEnabled
                (counter.ivDecreaseValue as ImageButton).isActivated = isValueDecEnabled
                (counter.ivDecreaseValue as ImageButton).setOnClickListener(
                    DecreaseClickListener(
                        isValueDecEnabled,
                        onDecrease,
                        pType
                    )
                )
                val isValueIncEnabled = num.isValueIncEnabled
                (counter.ivIncreaseValue as ImageButton).isActivated = isValueIncEnabled
                (counter.ivIncreaseValue as ImageButton).setOnClickListener(
                    IncreaseClickListener(
                        isValueIncEnabled,
                        onIncrease,
                        pType
                    )
                )
            }
            else -> {
                holder as StationViewHolder
                val station = selected[position] as Station
                val lang = onDecreaseValue as Language
                val onClick = onIncreaseValue
                val itemView = holder.itemView
                // Tracks the id being looked up next, so the exception below names the first of
                // the three views that is absent.
                var missingId = R.id.tv_station_info
                val stationInfo: TextView? =
                    ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.tv_station_info)
                if (stationInfo != null) {
                    missingId = R.id.tv_station_name
                    val stationName: TextView? =
                        ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.tv_station_name)
                    if (stationName != null) {
                        missingId = R.id.tv_station_prefix
                        val stationPrefix: TextView? =
                            ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.tv_station_prefix)
                        if (stationPrefix != null) {
                            val root = itemView as LinearLayout
                            stationName.text = LanguageUtils.stationName(station, lang)
                            // Ordinal 1 reads the Be fields, 2 the En fields and any other ordinal
                            // the plain fields; a null field becomes an empty string.
                            val district = when (lang.ordinal) {
                                1 -> station.districtBe ?: ""
                                2 -> station.districtEn ?: ""
                                else -> station.district ?: ""
                            }
                            val information = StringBuilder(district)
                            val region = when (lang.ordinal) {
                                1 -> station.regionBe ?: ""
                                2 -> station.regionEn ?: ""
                                else -> station.region ?: ""
                            }
                            val country = when (lang.ordinal) {
                                1 -> station.countryBe ?: ""
                                2 -> station.countryEn ?: ""
                                else -> station.country ?: ""
                            }
                            // District "A", region "B", country "C" gives "A, B" plus the region
                            // label and ", C". With no district it starts at "B". With no region
                            // it is "A, C".
                            if (information.length > 0) {
                                information.append(", ")
                            }
                            information.append(region)
                            if (region.length > 0) {
                                information.append(" ")
                                // The region label is read through the app component's context,
                                // not the item view's context.
                                information.append(
                                    (Application.appComponent as AppComponent).context
                                        .getString(R.string.region)
                                )
                                information.append(", ")
                            }
                            val text = information.append(country).toString()
                            stationInfo.text = text
                            // Unlike the text fields above, only ordinals 0 to 2 are mapped here;
                            // any other ordinal throws NoWhenBranchMatchedException.
                            val prefix = when (lang.ordinal) {
                                0 -> station.prefix
                                1 -> station.prefixBe
                                2 -> station.prefixEn
                                else -> throw NoWhenBranchMatchedException()
                            }
                            stationPrefix.text = prefix
                            // Visibility follows whether the prefix chosen for the language is
                            // non-null.
                            ViewUtils.setVisible(stationPrefix, prefix != null)
                            // Row clicks reach the station callback through a StationClickListener
                            // built with this station.
                            holder.itemView.setOnClickListener(StationClickListener(onClick, station, 6))
                            return
                        }
                    }
                }
                // Reached only when one of the three child views was not found.
                throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                )
            }
        }
    }

    /**
     * viewType is never read; the layout depends on kind alone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_number_of_passengers, parent, false)
                // Starts at the counter id and switches to the hint id once the counter is found,
                // so the exception names whichever view is absent.
                var missingId = R.id.list_item_counter
                val counterView = ViewBindings.findChildViewById<View>(view, R.id.list_item_counter)
                if (counterView != null) {
                    // Binding the counter here checks its child views; the holder keeps the row
                    // binding built below instead.
                    val counter = SingleCounterBinding.bind(counterView)
                    val hint = ViewBindings.findChildViewById<AppCompatTextView>(
                        view,
                        R.id.tv_number_of_passengers_hint
                    )
                    if (hint != null) {
                        val root = view as LinearLayout
                        return PassengerViewHolder(
                            ListItemNumberOfPassengersBinding.bind(root)
                        )
                    }
                    missingId = R.id.tv_number_of_passengers_hint
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                // Uses the LayoutInflater that the station constructor stored in ages;
                // attachToRoot is false so RecyclerView attaches the view itself.
                val view = (ages as LayoutInflater).inflate(R.layout.list_item_station, parent, false)
                return StationViewHolder(view)
            }
        }
    }

    /**
     * Station mode reuses the shared fields: ages takes the inflater, onDecreaseValue the language
     * and onIncreaseValue the click callback.
     */
    constructor(
        layoutInflater: LayoutInflater,
        lang: Language,
        onClick: (station: Station) -> Unit
    ) : super() {
        kind = 1
        ages = layoutInflater
        onDecreaseValue = lang
        onIncreaseValue = onClick
    }

    /** Shows [items] in place of the current list. */
    fun submitList(items: List<Any?>) {
        // Every call rebinds all rows through notifyDataSetChanged, with no diffing against the
        // old list.
        selected = items
        notifyDataSetChanged()
    }
}
