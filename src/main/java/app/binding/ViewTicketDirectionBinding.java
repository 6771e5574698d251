/*
 * Binds a layout whose root is a LinearLayout holding one direction text view. bind looks that
 * view up by id and throws NullPointerException naming the id if it is absent; otherwise it
 * records variant 0. getRoot and getRootLayout both return the same LinearLayout whatever the
 * variant.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewTicketDirectionBinding implements ViewBinding {
  // Tells which layout this binding was made for
  public final int variant;

  public final LinearLayout rootView;

  public final AppCompatTextView textDirection;

  public ViewTicketDirectionBinding(LinearLayout rootView, AppCompatTextView textDirection,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.textDirection = textDirection;
  }

  public static ViewTicketDirectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ticket_direction;
      // The cast needs the found view to be an AppCompatTextView; a plain TextView under this id
      // would throw ClassCastException.
      AppCompatTextView textDirection =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDirection == null) {
        break missingId;
      }

      return new ViewTicketDirectionBinding((LinearLayout) rootView, textDirection, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  public LinearLayout getRootLayout() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
