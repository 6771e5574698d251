/*
 * Holds the progress and error blocks found under a routes root view, each wrapped in its own
 * binding class. bind looks them up in order and either builds the binding or throws naming the
 * first missing id; the root is kept as a plain View with no cast.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.rw.client.R;

/**
 * The progress and error parts of the routes-with-transfers screen (fragment_routes_with_transfers:
 * the included layout_progress and layout_error), as RoutesObserver switches between them.
 */
public final class LayoutRoutesBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ProgressBinding layoutProgress;

  @NonNull
  public final ViewTrainsListBinding layoutError;

  public LayoutRoutesBinding(@NonNull View rootView, @NonNull ProgressBinding layoutProgress,
      @NonNull ViewTrainsListBinding layoutError) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.layoutError = layoutError;
  }

  @NonNull
  public static LayoutRoutesBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the exception below names the view that was missing:
    // with layout_progress found and layout_error absent, the message names layout_error.
    int id = R.id.layout_progress;
    View progress = ViewBindings.findChildViewById(rootView, id);
    if (progress != null) {
      id = R.id.layout_error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error != null) {
        return new LayoutRoutesBinding(rootView, ProgressBinding.bind(progress),
            ViewTrainsListBinding.bind(error));
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
