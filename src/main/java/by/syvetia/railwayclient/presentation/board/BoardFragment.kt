/*
 * Hosts the board screen: a tabbed pager of board pages, a selected-station label that opens
 * station selection, and an error text that can replace the pager. It gets the activity-scoped
 * BoardViewModel and TabsViewModel and observes the board model's selected station and error
 * message. Keyboard events drive the tabs' drawer button. When the keyboard shows,
 * drawerButtonSelected is set to false. When it hides, the drawer button is selected again 50 ms
 * later on the main thread.
 */
package by.syvetia.railwayclient.presentation.board

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.board.BoardTabsAdapter
import app.board.BoardViewModel
import views.hide
import views.show
import app.promotions.AppViewModelFactory
import app.tabs.TabsViewModel
import by.rw.client.databinding.FragmentBoardBinding
import by.syvetia.railwayclient.infrastructure.KeyboardEventListener
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R

class BoardFragment : Fragment(R.layout.fragment_board) {
    lateinit var boardViewModel: BoardViewModel
    val binding by viewBinding(FragmentBoardBinding::bind)
    lateinit var tabsViewModel: TabsViewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        activity?.let {
            boardViewModel = ViewModelProvider(it, AppViewModelFactory(1)).get(BoardViewModel::class.java)
            tabsViewModel = ViewModelProvider(it, AppViewModelFactory(1)).get(TabsViewModel::class.java)
            viewLifecycleOwner
                .lifecycle
                .addObserver(
                    KeyboardEventListener(it) { isShow ->
                        if (isShow) {
                            tabsViewModel.drawerButtonSelected.setValue(false)
                        } else {
                            // The reselection is posted on a plain main-looper Handler, which is
                            // not tied to the view lifecycle.
                            Handler(Looper.getMainLooper()).postDelayed(
                                { onKeyboardHidden() },
                                50,
                            )
                        }
                    },
                )
        }

        boardViewModel.stationsLoader.state.observe(viewLifecycleOwner) { routeResult ->
        }

        // Each selected-station update is passed to a new DispatchingObserver built with this
        // fragment.
        boardViewModel.selectedStation.observe(viewLifecycleOwner) { stationSchedule ->
            app.board.DispatchingObserver(this, 0).onChanged(stationSchedule)
        }

        // Any error text switches the screen from the pager to the message through showText.
        boardViewModel.errorMessage.observe(viewLifecycleOwner) { errorText ->
            showText(errorText)
        }

        boardViewModel.stationSchedule.observe(viewLifecycleOwner) {}

        binding.run {
            // The child fragment manager makes the tab pages children of this fragment, not of the
            // activity.
            viewPagerBoardFragment.adapter = BoardTabsAdapter(requireContext(), childFragmentManager)
            tabLayoutBoardFragment.setupWithViewPager(viewPagerBoardFragment)
        }

        binding.textSelectedStation.setOnClickListener {
            // Station selection is started on the child fragment manager rather than the
            // activity's.
            childFragmentManager.showStationSelectionTransaction()
        }
    }

    /**
     * Reached only from the delayed keyboard-hidden callback; it undoes the deselection made when
     * the keyboard appeared.
     */
    private fun onKeyboardHidden() {
        tabsViewModel.selectDrawerButton()
    }

    /**
     * Nothing in this class shows the pager again after it is hidden here.
     */
    fun showText(text: String) {
        binding.run {
            viewPagerBoardFragment.hide()
            textViewErrorMessage.text = text
            textViewErrorMessage.show()
        }
    }

    companion object
}
