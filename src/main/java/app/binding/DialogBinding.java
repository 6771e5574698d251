/*
 * Binds a dialog layout with a LinearLayout root and four text views: title, message, OK and
 * cancel. bind looks them up in the order cancel, message, OK, title and keeps all four as public
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class DialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  public DialogBinding(@NonNull LinearLayout root, @NonNull TextView cancel,
      @NonNull TextView message, @NonNull TextView ok, @NonNull TextView title) {
    this.root = root;
    this.cancel = cancel;
    this.message = message;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    int id;
    // A null result for any of the four IDs jumps past the return; id then still holds that ID, so
    // the thrown message names exactly the view that is absent.
    missingId: {
      id = R.id.dialog_cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      TextView ok = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of another class throws
      // ClassCastException here instead of the missing-view error.
      return new DialogBinding((LinearLayout) rootView, cancel, message, ok, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
