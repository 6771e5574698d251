/*
 * Holds a LinearLayout root and the TextView label inside it, and getRoot returns that root; there
 * is no factory here, so the caller supplies both views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LabelRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView purchaseLabel;

  public LabelRowBinding(LinearLayout rootView, TextView purchaseLabel) {
    this.rootView = rootView;
    this.purchaseLabel = purchaseLabel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
