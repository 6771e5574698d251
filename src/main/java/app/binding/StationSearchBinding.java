/*
 * Holds the station search screen's root LinearLayout, its RecyclerView, SearchView and
 * BRWToolbar, all passed in by the caller rather than looked up.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import by.syvetia.railwayclient.presentation.views.BRWToolbar;

public final class StationSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final BRWToolbar toolbar;

  /**
   * view, llStationListItem and tvStationListItemStationName are taken but not kept, so only the
   * root, list, search view and toolbar can be reached.
   */
  public StationSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout view,
      @NonNull LinearLayout llStationListItem, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView, @NonNull BRWToolbar toolbar, @NonNull AppCompatTextView tvStationListItemStationName) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
