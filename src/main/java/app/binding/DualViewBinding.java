/*
 * Holds a root view and one TextView that the caller supplies along with a type tag; there is no
 * lookup method.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualViewBinding implements ViewBinding {
  // Layout variant; decides which type the root is returned as
  public final int type;

  @NonNull
  public final Object root;

  @NonNull
  public final Object text;

  public DualViewBinding(@NonNull View root, @NonNull TextView text, int type) {
    this.type = type;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Tag 0 needs a LinearLayout root; any other tag needs the root itself to be a TextView.
    switch (type) {
      case 0:
        return (LinearLayout) root;
      default:
        return (TextView) root;
    }
  }
}
