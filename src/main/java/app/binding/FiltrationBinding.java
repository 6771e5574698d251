/*
 * Binds a screen whose root is a CoordinatorLayout holding a floating filter button and a
 * RecyclerView. bind finds the button, then the recycler, and throws a NullPointerException naming
 * the first ID it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBindings;

public final class FiltrationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FloatingActionButton buttonFiltration;

  /**
   * Set by bind to the same object as root, so both fields reach one view.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RecyclerView recycler;

  public FiltrationBinding(@NonNull CoordinatorLayout root,
      @NonNull FloatingActionButton buttonFiltration, @NonNull CoordinatorLayout container,
      @NonNull RecyclerView recycler) {
    this.root = root;
    this.buttonFiltration = buttonFiltration;
    this.container = container;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FiltrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_filtration;
      FloatingActionButton buttonFiltration =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonFiltration == null) {
        break missingId;
      }

      // The root doubles as the container. The cast runs before the recycler lookup, so a root of
      // another class fails with ClassCastException even when the recycler is also missing.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new FiltrationBinding((CoordinatorLayout) rootView, buttonFiltration, container, recycler);
    }
    // Converts the ID left in id after the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
