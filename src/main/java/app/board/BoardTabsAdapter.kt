/*
 * Supplies the board's pager with a new page fragment for each position it asks for. Each page
 * learns which tab it shows from the position put into its arguments.
 */
package app.board

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import by.syvetia.railwayclient.presentation.board.BoardTabFragment

/**
 * The board's pager: one BoardTabFragment per [BoardTab], titled with the tab's label.
 */
class BoardTabsAdapter(private val context: Context, manager: FragmentManager) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = BoardTab.values().size

    override fun getItem(position: Int): Fragment = BoardTabFragment().apply {
        // The position is the tab's ordinal, so position 0 opens arrivals and 1 opens departures.
        arguments = Bundle().apply { putInt(BoardTabFragment.BOARD_TAB_TAG, position) }
    }

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(BoardTab.values()[position].titleRes)
}
