/*
 * Wraps a row whose root is itself a checked text view, so rootView and primaryText are one
 * object. inflate inflates the row layout and hands it to bind, and bind can also wrap a row
 * inflated elsewhere.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

public final class CheckedItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatCheckedTextView rootView;

  @NonNull
  public final AppCompatCheckedTextView primaryText;

  public CheckedItemBinding(@NonNull AppCompatCheckedTextView rootView,
      @NonNull AppCompatCheckedTextView primaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
  }

  @NonNull
  public static CheckedItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is cast rather than searched, so any root that is not an AppCompatCheckedTextView
    // throws ClassCastException.
    AppCompatCheckedTextView primaryText = (AppCompatCheckedTextView) rootView;
    return new CheckedItemBinding(primaryText, primaryText);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The row's text; the row is a single checked text view. */
  @NonNull
  public AppCompatCheckedTextView getSecondaryText() {
    return primaryText;
  }

  /** Inflates the bottom sheet's checked row (list_item_bottom_sheet_spinner). */
  @NonNull
  public static CheckedItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row itself, which bind needs; with true it
    // would return the parent. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(by.rw.client.R.layout.list_item_bottom_sheet_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
