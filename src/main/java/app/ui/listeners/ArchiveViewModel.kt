/*
 * Drives the archive filter screen and reuses archiveFilter's live flag and config rather than
 * keeping copies of its own. The constructor registers archiveFilter as the listener on its
 * preferences source and observes the config without a lifecycle, so each config that
 * onFilterChanged pushes reaches dataIsChanged. onCleared undoes both registrations and clears the
 * disposables. Date dialogs go through the router's date picker factory.
 */
package app.ui.listeners

import app.filter.removeFilterListener
import app.filter.setFilterListener
import android.app.DatePickerDialog
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.domain.orders.UserOrdersLoader
import app.filter2.ArchiveFilterConfig
import app.filter2.FilterValue
import app.livedata.NonNullLiveData
import app.livedata.SingleLiveEvent
import app.wiring.ClientHolder
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import app.logging.Logger

class ArchiveViewModel(
    val router: ArchiveRouter,
    @JvmField val archiveFilter: ArchiveFilter,
    val loadUserArchive: UserOrdersLoader,
    val loadStationsUseCase: ClientHolder
) : ViewModel() {
    val disposables: CompositeDisposable
    val ticketLiveData: NonNullLiveData<ArchiveFilterConfig>
    val ticketObserver: Observer<ArchiveFilterConfig>
    val fromStationText: MutableLiveData<String>
    val toStationText: MutableLiveData<String>
    val dateText: MutableLiveData<String>
    val archivedOnly: NonNullLiveData<Boolean>
    val stations: MutableLiveData<FilterValue>
    val showDatePickerEvent: SingleLiveEvent<Boolean>
    val isLoading: MutableLiveData<Boolean>

    init {
        disposables = CompositeDisposable()
        fromStationText = MutableLiveData<String>()
        toStationText = MutableLiveData<String>()
        dateText = MutableLiveData<String>()
        stations = MutableLiveData<FilterValue>()
        showDatePickerEvent = SingleLiveEvent<Boolean>()
        isLoading = MutableLiveData<Boolean>()
        archivedOnly = archiveFilter.archivedFlag
        ticketLiveData = archiveFilter.lastTicket
        ticketObserver = Observer<ArchiveFilterConfig> { dataIsChanged() }
        archiveFilter.source.setFilterListener(archiveFilter)
        // observeForever ignores lifecycles, so this observer stays attached until onCleared
        // removes it; until then the live value keeps a reference to this view model through the
        // lambda.
        ticketLiveData.observeForever(ticketObserver)
    }

    public override
    /**
     * Reverses the constructor's registrations. CompositeDisposable.clear() disposes what it holds
     * but leaves the composite usable.
     */
    fun onCleared() {
        disposables.clear()
        archiveFilter.source.removeFilterListener()
        ticketLiveData.removeObserver(ticketObserver)
    }

    fun showDatePicker(
        context: Context?,
        initialDate: Calendar?,
        listener: DatePickerDialog.OnDateSetListener?
    ) {
        // A null context only logs and shows no dialog. A null initialDate opens the picker at the
        // current date and time.
        if (context != null) router.datePicker.showDatePicker(
            context,
            listener,
            if (initialDate != null) initialDate else Calendar.getInstance(),
            null as Calendar?,
            0
        ) else Logger.log(this, "No associated context found")
    }

    private fun dataIsChanged() {
        // Creates a new DispatchingObserver on every call and hands it the current config.
        app.board.DispatchingObserver(this, 8).onChanged(ticketLiveData.value)
    }
}
