package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The single-passenger block of a ticket row (layout_one_passenger in list_item_ticket); the
 * ticket row binds it with no views of its own to look up.
 */
public final class OnePassengerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public OnePassengerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnePassengerBinding bind(@NonNull View rootView) {
    return new OnePassengerBinding(rootView);
  }
}
