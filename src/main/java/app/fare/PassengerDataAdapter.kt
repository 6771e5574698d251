/*
 * Feeds a RecyclerView with one header row, one row per passenger and one footer row, and turns
 * taps and input in those rows into Rx streams. PassengerViewHolder subclasses bind the rows and
 * push events into the PublishSubjects held here. The same subjects are regrouped into
 * TariffActions, PassengerActions and FooterActions for observers to subscribe to. Screen state
 * lives in mutable fields: setPassengers, setDocuments and setBusy redraw rows themselves, while
 * fields assigned directly show only on the next bind.
 */
package app.fare

import app.board.ObserverDispatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import carselection.Direction
import app.directions.DirectionCounts
import app.selvodor.ICarSelection
import bedding.BeddingNeeded
import by.rw.client.R
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import app.directory.DocumentType

/**
 * The header binding dereferences bundler with !!, so it must be non-null before the list is
 * shown.
 */
class PassengerDataAdapter(
    val bundler: ICarSelection?,
    registrationNeededByDirection: Map<Direction, Boolean>,
    beddingNeededByDirection: DirectionCounts,
    val showIssueTicketsForOne: Boolean,
    @JvmField
    var issueTicketsForOnePassenger: Boolean,
    @JvmField
    var agreementAccepted: Boolean,
    @JvmField
    var email: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Passenger i sits at adapter position i + 1; assigning this property alone doesn't notify the
     * list, but setPassengers does.
     */
    @set:JvmName("assignPassengers")
    var passengers: List<PassengerData> = emptyList()
    /**
     * Built from the constructor argument and handed to the header, which creates its tickets from
     * it.
     */
    val beddingNeededByDirection = DirectionCounts(beddingNeededByDirection)

    /**
     * PublishSubjects emit only to current subscribers, so events from rows bound before anyone
     * subscribes are lost.
     */
    val headerSubjects = HeaderSubjects(
        PublishSubject.create(),
        PublishSubject.create(),
        PublishSubject.create()
    )
    val itemSubjects = ItemSubjects(
        PublishSubject.create(),
        PublishSubject.create()
    )
    val footerSubjects = FooterSubjects(
        PublishSubject.create(),
        PublishSubject.create(),
        PublishSubject.create(),
        PublishSubject.create()
    )

    init {
        // the copy is made but not kept
        LinkedHashMap(registrationNeededByDirection)
    }

    /**
     * These flags are read only when rows are bound; the footer button needs canPlaceOrder, not
     * busy, and an accepted agreement.
     */
    var canPlaceOrder = false
    var showPassengerHint = true
    var showEmailContainer = true

    /**
     * With 3 passengers the header is position 0, the passengers 1 to 3 and the footer 4.
     */
    fun getFooterPosition(): Int {
        return passengers.size + 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each view type gets its own layout, inflated without attaching to parent; an unknown
        // type throws IllegalStateException.
        return when (viewType) {
            1 -> PassengerViewHolder.HeaderHolder(inflate(parent, R.layout.list_item_passenger_data_header))
            0 -> PassengerViewHolder.PassengerItemHolder(inflate(parent, R.layout.list_item_passenger_data))
            2 -> PassengerViewHolder.FooterHolder(inflate(parent, R.layout.list_item_passenger_data_footer))
            else -> error("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so the cast holds; the header takes position
        // 0, hence passengers[position - 1] for passenger rows.
        val viewHolder = holder as PassengerViewHolder
        when (viewHolder) {
            is PassengerViewHolder.HeaderHolder -> viewHolder.bindHeader(
                showPassengerHint,
                showIssueTicketsForOne,
                issueTicketsForOnePassenger,
                beddingNeededByDirection,
                bundler!!,
                headerSubjects.beddingSubject,
                headerSubjects.hintClickSubject,
                headerSubjects.issueTicketsForOnePassengerStateSubject
            )
            is PassengerViewHolder.FooterHolder -> viewHolder.bindFooter(
                showEmailContainer,
                canPlaceOrder && !busy,
                agreementAccepted,
                email,
                footerSubjects.placeOrderSubject,
                footerSubjects.agreementStateSubject,
                footerSubjects.agreementClickSubject,
                footerSubjects.emailSubject
            )
            is PassengerViewHolder.PassengerItemHolder -> viewHolder.bind(
                passengers[position - 1],
                itemSubjects.passengerFillSubject,
                itemSubjects.passengerChangeSubject
            )
        }
    }

    override fun getItemCount(): Int {
        // Two extra rows for header and footer, so an empty list still shows both, with the header
        // at 0 and the footer at 1.
        return passengers.size + 2
    }

    // 1 - header, 2 - footer, 0 - passenger
    override fun getItemViewType(position: Int): Int {
        // Position 0 is tested first, so even with no passengers the header keeps 0 and the footer
        // gets 1.
        return when (position) {
            0 -> 1
            getFooterPosition() -> 2
            else -> 0
        }
    }

    /**
     * Groups the subjects by the row that emits into them; the action bundles below regroup them
     * by consumer.
     */
    data class HeaderSubjects(
        val beddingSubject: PublishSubject<BeddingNeeded>,
        val hintClickSubject: PublishSubject<Unit>,
        val issueTicketsForOnePassengerStateSubject: PublishSubject<Boolean>
    )

    data class ItemSubjects(
        val passengerFillSubject: PublishSubject<PassengerData>,
        val passengerChangeSubject: PublishSubject<PassengerData>
    )

    data class FooterSubjects(
        val placeOrderSubject: PublishSubject<Unit>,
        val agreementStateSubject: PublishSubject<Boolean>,
        val agreementClickSubject: PublishSubject<Unit>,
        val emailSubject: PublishSubject<String>
    )

    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the row itself; parent only supplies
         * layout parameters.
         */
        @JvmStatic
        fun inflate(parent: ViewGroup, layoutId: Int): View =
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }


    /** Clicks to fill an empty row, and the bedding (a service) chosen per direction in the header tickets. */
    val tariffActions = TariffActions(itemSubjects.passengerFillSubject, headerSubjects.beddingSubject)

    /**
     * The e-mail typed in the footer, clicks on the header hint and on the agreement text, and
     * clicks to change the passenger of a filled row.
     */
    val passengerActions = PassengerActions(
        footerSubjects.emailSubject,
        headerSubjects.hintClickSubject,
        footerSubjects.agreementClickSubject,
        itemSubjects.passengerChangeSubject
    )

    /** Place order clicks, the agreement switch and the issue-for-one-passenger switch. */
    val footerActions = FooterActions(
        footerSubjects.placeOrderSubject,
        footerSubjects.agreementStateSubject,
        headerSubjects.issueTicketsForOnePassengerStateSubject
    )

    /** Document types by code, as last handed over by the screen. */
    @set:JvmName("assignDocuments")
    var documents: Map<String, DocumentType> = emptyMap()

    /**
     * Replaces the list and redraws every row, since the footer position shifts with the count.
     */
    fun setPassengers(passengers: List<PassengerData>) {
        this.passengers = passengers
        notifyDataSetChanged()
    }

    /**
     * Stores the map and redraws every row.
     */
    fun setDocuments(documents: Map<String, DocumentType>) {
        this.documents = documents
        notifyDataSetChanged()
    }

    /** The screen's sign-in hint state: the header shows its hint while not signed in (ObserverDispatcher kind 8). */
    fun setValid(valid: Boolean) = ObserverDispatcher(this, 8).onChanged(valid)

    /**
     * Typed as Observable so subscribers get the streams without the subjects' emit methods.
     */
    class TariffActions(
        val tariffClicks: Observable<PassengerData>,
        val serviceClicks: Observable<BeddingNeeded>
    )

    class PassengerActions(
        val saveClicks: Observable<String>,
        val deleteClicks: Observable<Unit>,
        val checkClicks: Observable<Unit>,
        val editClicks: Observable<PassengerData>
    )

    class FooterActions(
        val continueClicks: Observable<Unit>,
        val agreementClicks: Observable<Boolean>,
        val countChanges: Observable<Boolean>
    )

    /** While busy (an order is being placed) the footer's button can't place another one. */
    @set:JvmName("assignBusy")
    var busy = false

    /**
     * Only the footer reads busy, so only its row is redrawn.
     */
    fun setBusy(busy: Boolean) {
        this.busy = busy
        notifyItemChanged(getFooterPosition())
    }

    /** The bedding chosen per direction in the header's tickets. */
    @JvmField
    val directionCounts = DirectionChoices()
}
