/*
 * Binds a two-button language switch: bind finds the Cyrillic and Latin buttons under a
 * LinearLayout root and builds the holder with type 0. getRoot forwards to getRootLayout, which
 * returns rootView in every branch, so the type value does not change which view is returned.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import by.rw.client.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageSwitchBinding implements ViewBinding {
  // Layout variant selector passed in by the creator.
  public final int type;

  public final LinearLayout rootView;

  /**
   * Declared as Object, so callers must cast it to Button before use; bind stores a Button here
   * and in btnLatin.
   */
  public final Object btnCyrillic;

  public final Object btnLatin;

  public LanguageSwitchBinding(LinearLayout rootView, Object btnCyrillic,
      Object btnLatin, int type) {
    this.type = type;
    this.rootView = rootView;
    this.btnCyrillic = btnCyrillic;
    this.btnLatin = btnLatin;
  }

  @Override
  public View getRoot() {
    switch (type) {
      case 0:
        return getRootLayout();
      case 1:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  public LinearLayout getRootLayout() {
    switch (type) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }

  public static LanguageSwitchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cyrillic;
      Button btnCyrillic = ViewBindings.findChildViewById(rootView, id);
      if (btnCyrillic == null) {
        break missingId;
      }

      id = R.id.btn_latin;
      Button btnLatin = ViewBindings.findChildViewById(rootView, id);
      if (btnLatin == null) {
        break missingId;
      }

      // The type argument is fixed at 0 here; any other value can come only from a direct
      // constructor call.
      return new LanguageSwitchBinding((LinearLayout) rootView, btnCyrillic, btnLatin, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
