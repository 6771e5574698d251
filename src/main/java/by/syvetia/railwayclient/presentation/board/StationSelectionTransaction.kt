package by.syvetia.railwayclient.presentation.board

import androidx.fragment.app.FragmentManager
import app.board.BoardViewModel
import by.rw.client.R

/** Opens the station picker over the board's toolbar container, on the back stack. */
fun FragmentManager.showStationSelectionTransaction() {
    beginTransaction()
        .add(R.id.layout_board_toolbar_container, AvailableStationSelectFragment(), BoardViewModel.STATION_SELECTION_TAG)
        .addToBackStack(BoardViewModel.STATION_SELECTION_TAG)
        .commit()
}
