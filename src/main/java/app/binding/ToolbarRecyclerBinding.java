/*
 * Holds a LinearLayout root together with its RecyclerView and toolbar view, all supplied by the
 * caller. There is no lookup method, and getRoot returns the stored root unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import by.syvetia.railwayclient.presentation.views.BRWToolbar;

public final class ToolbarRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final BRWToolbar toolbar;

  public ToolbarRecyclerBinding(@NonNull LinearLayout root, @NonNull RecyclerView recycler,
      @NonNull BRWToolbar toolbar) {
    this.root = root;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
