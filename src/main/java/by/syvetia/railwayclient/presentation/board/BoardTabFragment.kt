/*
 * Shows one board tab, arrival or departure, by observing a board view model shared across the
 * activity. The tab is read from the arguments in onCreate. onViewCreated then fetches the view
 * model and builds BoardTabListener. Its init wires the refresh button, swipe-to-refresh and the
 * recycler, and subscribes to the tab's state and to the loading state for the view's lifetime.
 */
package by.syvetia.railwayclient.presentation.board

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.basket.ObserverDispatcher
import basket.ViewModelFactory
import app.board.BoardTab
import app.board.BoardViewModel
import app.board.ListenerAdapter
import app.binding.FragmentBoardTabBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.common.ScreenObserver
import app.board2.OnlineBoard

class BoardTabFragment : Fragment(R.layout.fragment_board_tab) {

    lateinit var tab: BoardTab
    lateinit var boardViewModel: BoardViewModel

    val binding: FragmentBoardTabBinding by viewBinding(FragmentBoardTabBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The arguments must hold the tab's ordinal under BOARD_TAB_TAG; without arguments,
            // tab stays unset and the when in BoardTabListener throws when it reads it.
            tab = BoardTab.values()[it.getInt(BOARD_TAB_TAG)]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so every tab in it gets the same BoardViewModel instance.
        boardViewModel = ViewModelProvider(requireActivity(), ViewModelFactory(1))[BoardViewModel::class.java]
        // Built only for its init side effects; the listeners it registers keep it reachable.
        BoardTabListener()
    }

    companion object {
        const val BOARD_TAB_TAG = "tab_tag"
    }

    private inner class BoardTabListener : View.OnClickListener {
        private val observer: Observer<Any?> = ScreenObserver(this@BoardTabFragment, 2)

        init {
            binding.imageButtonUpdateBoard.setOnClickListener(this)

            with(binding) {
                swipeRefreshBoardTab.setOnRefreshListener(ListenerAdapter(this@BoardTabFragment))

                recyclerOnlineBoard.apply {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(context)
                    isNestedScrollingEnabled = false
                }
            }

            // ARRIVAL shows the full boardState and DEPARTURE shows filteredBoardState; both feed
            // the same observer.
            when (tab) {
                BoardTab.ARRIVAL ->
                    boardViewModel.boardState.observe(viewLifecycleOwner, observer)

                BoardTab.DEPARTURE ->
                    boardViewModel.filteredBoardState.observe(viewLifecycleOwner, observer)
            }

            boardViewModel.loadingState.observe(viewLifecycleOwner, ObserverDispatcher(this@BoardTabFragment, 1))
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.image_button_update_board ->
                    boardViewModel.refreshSelectedBoard()
            }
        }
    }
}
