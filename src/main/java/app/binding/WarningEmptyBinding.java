/*
 * Inflates the empty-list warning item and wraps it. inflate creates the LinearLayout tree
 * detached, adds it to parent if asked, then requires the image, info text and title text,
 * throwing on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import by.rw.client.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WarningEmptyBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView imageNoOrders;

  public final TextView textEmptyTitle;

  /**
   * layoutWarningRoot and textEmptyInfo are accepted but not kept; inflate passes the same root
   * for both rootView and layoutWarningRoot.
   */
  public WarningEmptyBinding(LinearLayout rootView, ImageView imageNoOrders,
      LinearLayout layoutWarningRoot, TextView textEmptyInfo,
      TextView textEmptyTitle) {
    this.rootView = rootView;
    this.imageNoOrders = imageNoOrders;
    this.textEmptyTitle = textEmptyTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static WarningEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_warning_empty, parent, false);
    // parent must be non-null when attachToParent is true, and the item is attached before the
    // child checks run.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.image_no_orders;
      ImageView imageNoOrders = ViewBindings.findChildViewById(root, id);
      if (imageNoOrders == null) {
        break missingId;
      }

      // The warning layout is the inflated root itself, so it is cast rather than looked up,
      // because findChildViewById searches only below the root.
      LinearLayout layoutWarningRoot = (LinearLayout) root;

      id = R.id.text_empty_info;
      TextView textEmptyInfo = ViewBindings.findChildViewById(root, id);
      if (textEmptyInfo == null) {
        break missingId;
      }

      id = R.id.text_empty_title;
      TextView textEmptyTitle = ViewBindings.findChildViewById(root, id);
      if (textEmptyTitle == null) {
        break missingId;
      }

      return new WarningEmptyBinding(layoutWarningRoot, imageNoOrders, layoutWarningRoot,
          textEmptyInfo, textEmptyTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
