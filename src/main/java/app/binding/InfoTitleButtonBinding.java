/*
 * Binds a message layout with a LinearLayout root holding an OK button, a title text and an info
 * text. bind checks button_ok, text_info and text_title in that order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class InfoTitleButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final AppCompatTextView textInfo;

  @NonNull
  public final AppCompatTextView textTitle;

  public InfoTitleButtonBinding(@NonNull LinearLayout root, @NonNull Button buttonOk,
      @NonNull AppCompatTextView textInfo, @NonNull AppCompatTextView textTitle) {
    this.root = root;
    this.buttonOk = buttonOk;
    this.textInfo = textInfo;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static InfoTitleButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_ok;
      // A null from this or either later lookup breaks to the shared error path, which reports the
      // ID still stored in id.
      Button buttonOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.text_info;
      AppCompatTextView textInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root of another class with all three children present throws
      // ClassCastException rather than the missing-view error.
      return new InfoTitleButtonBinding((LinearLayout) rootView, buttonOk, textInfo, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
