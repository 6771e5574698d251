// The view binding of res/layout/fragment_car_selection.xml, as build/gen-view-binding.py writes it, written by hand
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
 * Instances come only from bind, which finds each required view before the private constructor
 * runs, so none of the fields is ever null.
 */
public final class FragmentCarSelectionBinding implements ViewBinding {
  @NonNull
  public final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout clCarSelection;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCars;

  @NonNull
  public final ProgressBinding layoutProgress;

  @NonNull
  public final ViewTrainsListBinding layoutError;

  private FragmentCarSelectionBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout clCarSelection, @NonNull androidx.recyclerview.widget.RecyclerView rvCars, @NonNull ProgressBinding layoutProgress, @NonNull ViewTrainsListBinding layoutError) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.layoutError = layoutError;
    this.clCarSelection = clCarSelection;
    this.rvCars = rvCars;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so its layout params come from parent, and it is
    // added by hand only when asked; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_car_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block returns as soon as every lookup succeeds; each break leaves id holding
    // the view that was not found, which the code after the block names in the exception.
    missingId: {
      id = R.id.cl_car_selection;
      androidx.coordinatorlayout.widget.CoordinatorLayout clCarSelection = ViewBindings.findChildViewById(rootView, id);
      if (clCarSelection == null) {
        break missingId;
      }
      id = R.id.rv_cars;
      androidx.recyclerview.widget.RecyclerView rvCars = ViewBindings.findChildViewById(rootView, id);
      if (rvCars == null) {
        break missingId;
      }
      id = R.id.layout_progress;
      // The include's root is found by the include id and handed to its own binding class.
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
      // The cast holds only if the layout's root is a LinearLayout; bind on any other view fails
      // here with a ClassCastException.
      return new FragmentCarSelectionBinding((android.widget.LinearLayout) rootView, clCarSelection, rvCars, layoutProgress, layoutError);
    }
    // This turns the id into its resource name, in the form package:id/name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
