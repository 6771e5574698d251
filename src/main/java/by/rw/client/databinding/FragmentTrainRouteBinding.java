// The view binding of res/layout/fragment_train_route.xml, as build/gen-view-binding.py writes it, written by hand
// because its two included parts (layout_progress, layout_error) are bound by the hand-written
// app.binding.ProgressBinding and app.binding.ViewTrainsListBinding, which its callers use.
package by.rw.client.databinding;

import by.rw.client.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ProgressBinding;
import app.binding.ViewTrainsListBinding;

/**
 * Binds the views of the train-route screen's layout to typed fields so callers can reach them
 * without their own ID lookups. `inflate` builds the layout and hands its root to `bind`. `bind`
 * looks up each required child by ID in a fixed order and stops at the first one it cannot find.
 * The two included sections are found as plain views and wrapped by `ProgressBinding.bind` and
 * `ViewTrainsListBinding.bind`. All twelve fields are final and set once by the private
 * constructor, so a binding never changes after `bind` returns.
 */
public final class FragmentTrainRouteBinding implements ViewBinding {
  @NonNull
  public final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbarTrainrouteFragment;

  @NonNull
  public final android.widget.ImageButton buttonFavorites;

  @NonNull
  public final android.widget.TextView textViewTrainParams;

  @NonNull
  public final android.widget.ImageView ivTrainrouteTrainType;

  @NonNull
  public final android.widget.TextView tvTrainrouteTrainType;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCruisingMode;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTrainroute;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTrainServices;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTrainServices;

  @NonNull
  public final ProgressBinding layoutProgress;

  @NonNull
  public final ViewTrainsListBinding layoutError;

  /**
   * Only `bind` calls this, and only after every lookup has succeeded, so each argument is
   * non-null.
   */
  private FragmentTrainRouteBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.Toolbar toolbarTrainrouteFragment, @NonNull android.widget.ImageButton buttonFavorites, @NonNull android.widget.TextView textViewTrainParams, @NonNull android.widget.ImageView ivTrainrouteTrainType, @NonNull android.widget.TextView tvTrainrouteTrainType, @NonNull androidx.appcompat.widget.AppCompatTextView tvCruisingMode, @NonNull androidx.recyclerview.widget.RecyclerView rvTrainroute, @NonNull androidx.appcompat.widget.AppCompatTextView tvTrainServices, @NonNull androidx.recyclerview.widget.RecyclerView rvTrainServices, @NonNull ProgressBinding layoutProgress, @NonNull ViewTrainsListBinding layoutError) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.layoutError = layoutError;
    this.toolbarTrainrouteFragment = toolbarTrainrouteFragment;
    this.buttonFavorites = buttonFavorites;
    this.textViewTrainParams = textViewTrainParams;
    this.ivTrainrouteTrainType = ivTrainrouteTrainType;
    this.tvTrainrouteTrainType = tvTrainrouteTrainType;
    this.tvCruisingMode = tvCruisingMode;
    this.rvTrainroute = rvTrainroute;
    this.tvTrainServices = tvTrainServices;
    this.rvTrainServices = rvTrainServices;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and `attachToParent` false, the view is inflated detached and `addView`
    // is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainRouteBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes `inflate` return the layout's own root rather than the
    // parent. That root is what `bind` must receive, so attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_train_route, parent, false);
    if (attachToParent) {
      // `attachToParent` true needs a non-null parent, since `addView` is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainRouteBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any failed lookup jumps past the constructor call to the exception below, so no partial
    // binding is ever returned.
    missingId: {
      id = R.id.toolbar_trainroute_fragment;
      // The search runs under `rootView`, so a view with this ID elsewhere in the window is not
      // found.
      androidx.appcompat.widget.Toolbar toolbarTrainrouteFragment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTrainrouteFragment == null) {
        break missingId;
      }
      id = R.id.button_favorites;
      android.widget.ImageButton buttonFavorites = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorites == null) {
        break missingId;
      }
      id = R.id.text_view_train_params;
      android.widget.TextView textViewTrainParams = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrainParams == null) {
        break missingId;
      }
      id = R.id.iv_trainroute_train_type;
      android.widget.ImageView ivTrainrouteTrainType = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainrouteTrainType == null) {
        break missingId;
      }
      id = R.id.tv_trainroute_train_type;
      android.widget.TextView tvTrainrouteTrainType = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainrouteTrainType == null) {
        break missingId;
      }
      id = R.id.tv_cruising_mode;
      androidx.appcompat.widget.AppCompatTextView tvCruisingMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCruisingMode == null) {
        break missingId;
      }
      id = R.id.rv_trainroute;
      androidx.recyclerview.widget.RecyclerView rvTrainroute = ViewBindings.findChildViewById(rootView, id);
      if (rvTrainroute == null) {
        break missingId;
      }
      id = R.id.tv_train_services;
      androidx.appcompat.widget.AppCompatTextView tvTrainServices = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainServices == null) {
        break missingId;
      }
      id = R.id.rv_train_services;
      androidx.recyclerview.widget.RecyclerView rvTrainServices = ViewBindings.findChildViewById(rootView, id);
      if (rvTrainServices == null) {
        break missingId;
      }
      id = R.id.layout_progress;
      // The included progress section is looked up by its include ID as a plain `View`. It is only
      // wrapped once it is known to be present.
      View layoutProgress_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress_ == null) {
        break missingId;
      }
      ProgressBinding layoutProgress = ProgressBinding.bind(layoutProgress_);
      id = R.id.layout_error;
      View layoutError_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutError_ == null) {
        break missingId;
      }
      ViewTrainsListBinding layoutError = ViewTrainsListBinding.bind(layoutError_);
      // The layout's root must be a `LinearLayout`; any other root type makes this cast throw
      // `ClassCastException`.
      return new FragmentTrainRouteBinding((android.widget.LinearLayout) rootView, toolbarTrainrouteFragment, buttonFavorites, textViewTrainParams, ivTrainrouteTrainType, tvTrainrouteTrainType, tvCruisingMode, rvTrainroute, tvTrainServices, rvTrainServices, layoutProgress, layoutError);
    }
    // `getResourceName` gives the full package:type/name form. For example, a layout without
    // `button_favorites` leaves `id` at `R.id.button_favorites` and yields a message ending in
    // ":id/button_favorites".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
