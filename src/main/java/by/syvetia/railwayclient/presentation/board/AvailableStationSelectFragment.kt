/*
 * Lets the user pick a station from a searchable list and hands the choice to the activity-scoped
 * BoardViewModel. When the view is created, it binds the shared view model, observes the station
 * loader's state and starts a load. It also wires the text field to filter the loader and the
 * update button to reload it. On resume the station field takes focus and the soft keyboard is
 * opened for it. A selection hides the keyboard, stores the station in the view model, then runs
 * the view model's removeAvailableStationSelection through FragmentUtils.withFragmentManager.
 */
package by.syvetia.railwayclient.presentation.board

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.board.BoardViewModel
import app.board.StationSearchAdapter
import app.keyboard.hideKeyboard
import app.log.logError
import app.promotions.AppViewModelFactory
import by.rw.client.databinding.FragmentSelectAvailableStationBinding
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.infrastructure.KeyboardEventListener
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.gson.internal.FragmentUtils
class AvailableStationSelectFragment :
    Fragment(R.layout.fragment_select_available_station),
    StationSearchAdapter.OnStationSelectedListener {
    val binding by viewBinding(FragmentSelectAvailableStationBinding::bind)
    /**
     * Assigned only inside onViewCreated; onStationSelected reads it, and reading a lateinit
     * property before assignment throws.
     */
    lateinit var boardViewModel: BoardViewModel

    override fun onResume() {
        super.onResume()
        // Focus comes first because the keyboard below is shown for the activity's current focus;
        // if nothing holds focus, only an error is logged.
        binding.editTextBoardStation.requestFocus()
        // Open the soft keyboard for the focused station field
        activity?.let { activity ->
            activity.currentFocus?.let { currentFocus ->
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(currentFocus, 0)
            } ?: activity.logError("Current focus not found")
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        FragmentUtils.withActivity(this) { activity ->
            boardViewModel = ViewModelProvider(activity, AppViewModelFactory(1)).get(BoardViewModel::class.java)
            boardViewModel.availableStation.observe(viewLifecycleOwner, ::onStationSelectedObserver)
            // The station list is filled from the stations that have a board.
            boardViewModel.stationsLoader.state.observe(viewLifecycleOwner, app.board.ObserverDispatcher(this, 0))
            boardViewModel.stationsLoader.load()
            // Typing narrows the list; the update button asks for the stations again.
            binding.editTextBoardStation.addTextChangedListener(watchers.AfterTextChangedWatcher(boardViewModel.stationsLoader::filter))
            // Unlike filtering, the reload passes the field's current text to load.
            binding.buttonUpdate.setOnClickListener { boardViewModel.stationsLoader.load(binding.editTextBoardStation.text.toString()) }
            // Registered on the view lifecycle, so the keyboard callback follows this view rather
            // than the whole fragment.
            viewLifecycleOwner.lifecycle.addObserver(KeyboardEventListener(activity) { onFocusChanged() })
        }
    }

    private fun onStationSelectedObserver(station: Station?) = Unit

    override fun onStationSelected(station: Station?) {
        activity?.hideKeyboard()
        boardViewModel.selectOnlineBoardStation(station)
        // Runs after the station is stored, so the view model already holds the choice when it
        // removes the selection screen.
        FragmentUtils.withFragmentManager(this, boardViewModel::removeAvailableStationSelection)
    }

    private fun onFocusChanged() {}

    companion object
}
