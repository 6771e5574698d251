/*
 * Drives a two-row activation list. Row 0 is always the date picker; row 1 depends on the chosen
 * date, offering a train choice when that date is today and otherwise a collapsible list of that
 * day's trains. Clicks in the rows go through ActivationViewHolder to ActivationListener, while
 * the host pushes results back through onDateSelected, registerDataSetObserver and onTimeSelected,
 * each of which notifies the affected rows. The nested trainsAdapter holds the day's trains, and
 * its inserts and removals refresh row 1 only between ON_START and ON_STOP of a lifecycle this
 * adapter observes.
 */
package by.syvetia.railwayclient.presentation.trips.activation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.k0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TrainsForDateBinding
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.rw.client.R
import by.rw.client.databinding.ListItemTripsActivationDateSelectionBinding
import by.rw.client.databinding.ListItemTripsActivationTrainSelectionBinding
import datetime.DateUtils
import trains.TrainsAdapter
import views.gone
import views.visible
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * numberOfActivationDays is read into the warning text at bind time, so a new value shows only
 * after row 0 is bound again.
 */
internal class ActivationAdapter(private val listener: ActivationListener,
                                 var numberOfActivationDays: Int = 0
) : RecyclerView.Adapter<ActivationAdapter.ActivationViewHolder>(), LifecycleObserver {

    /**
     * Only the today row reads this; while it is null that row shows the not-selected label.
     */
    internal var selectedTrain: TimetableItem? = null

    /**
     * Defaults to the current moment, so row 1 starts out as the train picker.
     */
    internal var selectedDate = Calendar.getInstance()
    @JvmField
    internal var selectedDateLabel: String = ""

    /**
     * Decides whether row 1 shows the train list; only toggleTrains flips it.
     */
    var trainsExpanded = false

    /**
     * A TrainsViewHolder attaches this adapter to its own recycler when the holder is created.
     */
    val trainsAdapter = TrainsAdapter()

    // refreshes the row at position 1 whenever the trains list changes
    private val trainsObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemChanged(1)
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemChanged(1)
    }

    /**
     * Fixed at two: the date picker row and the row that depends on the date.
     */
    override fun getItemCount(): Int = 2

    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> TYPE_DATE_PICKER
        // Because this type follows selectedDate, changing the date from today to another day
        // needs row 1 rebound with a holder of the new type.
        1 -> if (DateUtils.isToday(selectedDate)) TYPE_TRAIN_PICKER else TYPE_DATE_PICKER_WITH_TRAINS
        else -> TYPE_NONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivationViewHolder = when (viewType) {
        TYPE_TRAIN_PICKER -> ActivationViewHolder(parent.inflateView(R.layout.list_item_trips_activation_train_selection), viewType)
        TYPE_DATE_PICKER -> ActivationViewHolder(parent.inflateView(R.layout.list_item_trips_activation_date_selection), viewType)
        // Only this type gets a TrainsViewHolder, which wires trainsAdapter into its recycler at
        // creation.
        TYPE_DATE_PICKER_WITH_TRAINS -> TrainsViewHolder(parent.inflateView(R.layout.list_item_trips_activation_trains_date), viewType)
        else -> ActivationViewHolder(parent.inflateView(android.R.layout.simple_list_item_1), viewType)
    }

    override fun onBindViewHolder(holder: ActivationViewHolder, position: Int) {
        val viewHolder = holder
        when (viewHolder.viewType) {
            TYPE_TRAIN_PICKER -> {
                with(viewHolder.itemView) {
                    val binding = ListItemTripsActivationTrainSelectionBinding.bind(this)
                    val pickerSelectTrain = binding.buttonSelectTrain
                    val imageChosenTrainType = binding.imageChosenTrainType
                    val layoutChosenTrain = binding.layoutChosenTrain
                    val labelTrainNotSelected = binding.labelTrainNotSelected
                    val labelChosenTrainNumber = binding.textChosenTrainNumber
                    val labelChooseTrainDescription = binding.textDepartureArrivalTime

                    val train = selectedTrain

                    if (train != null) {
                        labelTrainNotSelected.gone()
                        layoutChosenTrain.visible()
                        labelChooseTrainDescription.text = context.getString(R.string.divided_with_dash, train.fromTimeFormatted, train.toTimeFormatted)
                        // The image resource id is taken from the second value of what k0_2.F
                        // returns for the train type.
                        imageChosenTrainType.setImageResource((k0_2.F(train.trainType).second as Number).toInt())
                        labelChosenTrainNumber.text = train.trainNumber
                    } else {
                        labelTrainNotSelected.visible()
                        layoutChosenTrain.gone()
                    }
                    // viewHolder's onClick maps this button's id to onSelectTrainClick.
                    pickerSelectTrain.setOnClickListener(viewHolder)
                }
            }
            TYPE_DATE_PICKER_WITH_TRAINS -> {
                val binding = TrainsForDateBinding.bind(holder.itemView)

                // The heading joins selectedDateLabel with the day and month and the weekday in
                // brackets, formatted in the current locale.
                binding.textSeatPrice.text = binding.imageView.context.getString(R.string.label_trains_for_date, selectedDateLabel, "${DateUtils.formatDayMonth(selectedDate)} ${SimpleDateFormat("(E)", DateUtils.currentLocale()).format(selectedDate.time)}")

                with(binding) {
                    // When expanded with no trains yet, the loading view shows instead of the
                    // list; when collapsed, both are hidden.
                    if (trainsExpanded) {
                        // layoutError is turned 180 degrees while expanded and back to 0 when
                        // collapsed.
                        layoutError.rotation = 180F
                        if (trainsAdapter.itemCount > 0) {
                            loadingTrains.gone()
                            layoutTrainsRecycler.root.visible()
                        } else {
                            loadingTrains.visible()
                            layoutTrainsRecycler.root.gone()
                        }
                    } else {
                        layoutError.rotation = 0F
                        layoutTrainsRecycler.root.gone()
                        loadingTrains.gone()
                    }
                    // These listeners are set again on every bind; each click flips trainsExpanded
                    // and rebinds row 1.
                    layoutError.setOnClickListener { toggleTrains() }
                    imageView.setOnClickListener { toggleTrains() }
                }
            }
            TYPE_DATE_PICKER -> {
                with(viewHolder.itemView) {
                    val numberOfDays = numberOfActivationDays
                    val binding = ListItemTripsActivationDateSelectionBinding.bind(this)
                    val buttonAfterTomorrow = binding.buttonAfterTomorrow
                    val buttonSelectDate = binding.buttonSelectDate
                    val buttonToday = binding.buttonToday
                    val buttonTomorrow = binding.buttonTomorrow
                    val labelActivationDaysWarning = binding.labelActivationDaysWarning
                    val selectedDateLabel = binding.textSelectedDate

                    // The bare "dd.MM (E)" text is prefixed with the today or tomorrow label and a
                    // comma when it matches one of those days; later days keep only the bare text.
                    var datePickerLabel = SimpleDateFormat("dd.MM (E)", DateUtils.currentLocale()).format(selectedDate.time)
                    datePickerLabel = when {
                        DateUtils.isToday(selectedDate) -> "${DateUtils.todayLabel.value}, $datePickerLabel"
                        // Tomorrow is measured from now through DateUtils.plusDays(1).
                        DateUtils.isSameDay(selectedDate, DateUtils.plusDays(1)) -> "${DateUtils.tomorrowLabel.value}, $datePickerLabel"
                        else -> datePickerLabel
                    }
                    selectedDateLabel.setText(datePickerLabel)
                    // Only the after-tomorrow button gets date text here; the today and tomorrow
                    // buttons keep the text their layout gives them.
                    buttonAfterTomorrow.text = DateUtils.formatDayMonth(DateUtils.plusDays(2))
                    labelActivationDaysWarning.text = context.getString(R.string.label_activation_days_warning, numberOfDays)

                    // All five controls share viewHolder as their listener, and onClick tells them
                    // apart by view id.
                    buttonSelectDate.setOnClickListener(viewHolder)
                    selectedDateLabel.setOnClickListener(viewHolder)
                    buttonToday.setOnClickListener(viewHolder)
                    buttonTomorrow.setOnClickListener(viewHolder)
                    buttonAfterTomorrow.setOnClickListener(viewHolder)
                }
            }
        }
    }

    private fun ViewGroup.inflateView(@LayoutRes layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, false)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun registerTrainsAdapterDataObserver() = trainsAdapter.registerAdapterDataObserver(trainsObserver)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun unregisterTrainsAdapterDataObserver() = trainsAdapter.unregisterAdapterDataObserver(trainsObserver)

    inner class TrainsViewHolder constructor(
            view: View,
            viewType: Int
    ) : ActivationViewHolder(view, viewType) {
        init {
            val recycler = TrainsForDateBinding.bind(view).layoutTrainsRecycler.recycler
            recycler.setHasFixedSize(true)
            recycler.layoutManager = LinearLayoutManager(view.context)
            recycler.adapter = trainsAdapter
            // Detaching from the window clears the recycler's adapter, and attaching sets it back
            // only when unset, so trainsAdapter is held only by a recycler that is attached.
            recycler.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (recycler.adapter == null) recycler.adapter = trainsAdapter
                }

                override fun onViewDetachedFromWindow(v: View) {
                    recycler.adapter = null
                }
            })
        }
    }

    open inner class ActivationViewHolder constructor(
            itemView: View,
            val viewType: Int
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        override fun onClick(view: View) {
            // Ids not listed here are ignored; button_expand_trains is handled inside the adapter
            // without going through the listener.
            when (view.id) {
                R.id.button_after_tomorrow -> listener.onDateSelected(DateUtils.plusDays(2))
                R.id.button_expand_trains -> toggleTrains()
                R.id.button_select_date -> listener.onSelectDateClick()
                R.id.button_select_train -> listener.onSelectTrainClick()
                // plusDays(0) stands for today, matching the offsets of 1 and 2 used for the other
                // buttons.
                R.id.button_today -> listener.onDateSelected(DateUtils.plusDays(0))
                R.id.button_tomorrow -> listener.onDateSelected(DateUtils.plusDays(1))
                R.id.text_selected_date -> listener.onSelectDateClick()
            }
        }
    }

    fun toggleTrains() {
        // Rebinding row 1 shows or hides the list according to the new state.
        trainsExpanded = trainsExpanded.not()
        notifyItemChanged(1)
    }

    interface ActivationListener {
        fun onSelectTrainClick()
        fun onSelectDateClick()
        fun onDateSelected(date: Calendar)
    }

    /** Shows [date] as the chosen day; the second row switches between train choice (today) and the day's trains. */
    fun onDateSelected(date: Calendar) {
        selectedDate = date
        // A full refresh, because row 1's view type can change with the date and row 0's labels
        // depend on it.
        notifyDataSetChanged()
    }

    /** Shows [train] as the chosen train of today. */
    fun registerDataSetObserver(train: TimetableItem?) {
        selectedTrain = train
        // Only row 1 shows the chosen train, so only that row is rebound.
        notifyItemChanged(1)
    }

    /** Lists [trains] as the trains of the chosen day. */
    fun onTimeSelected(trains: List<TimetableItem>) {
        // Inserts and removals that this causes reach row 1 through trainsObserver while it is
        // registered.
        trainsAdapter.submitList(trains)
    }

    /**
     * View type numbers; TYPE_NONE is returned for any position other than 0 or 1.
     */
    private companion object {
        const val TYPE_TRAIN_PICKER = 3
        const val TYPE_DATE_PICKER_WITH_TRAINS = 2
        const val TYPE_DATE_PICKER = 1
        const val TYPE_NONE = 0
    }
}
