/*
 * Supplies the favourites pager with one page per FavoritesTab value, in enum order. Each tab's
 * string resource is the page title, and getItem builds a new route or train fragment for that
 * tab.
 */
package app.favorites3

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.logging.Logger
import by.syvetia.railwayclient.presentation.profile.favorites.common.AbstractFavoritesTabFragment
import by.syvetia.railwayclient.presentation.profile.favorites.routes.FavoritesRouteFragment
import by.syvetia.railwayclient.presentation.profile.favorites.trains.FavoritesTrainFragment

class FavoritesPagerAdapter(private val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {

  /**
   * The enum order sets the page order, so position 0 is ROUTES and position 1 is TRAINS.
   */
  private val tabTitles = FavoritesTab.values()

  override fun getCount(): Int {
    return tabTitles.size
  }

  override fun getPageTitle(position: Int): CharSequence? {
    return context.getString(tabTitles[position].titleId)
  }

  override fun getItem(position: Int): Fragment {
    // The when has no else branch, so adding a tab won't compile until a fragment is mapped for
    // it.
    val fragment: AbstractFavoritesTabFragment = when (tabTitles[position]) {
      FavoritesTab.ROUTES -> FavoritesRouteFragment()
      FavoritesTab.TRAINS -> FavoritesTrainFragment()
    }
    Logger.debug(this, "creating new instance of Fragment for tab ${tabTitles[position]}")
    return fragment
  }
}
