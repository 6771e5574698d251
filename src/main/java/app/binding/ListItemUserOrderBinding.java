/*
 * Inflates the user order list item and wraps its views. inflate builds the view tree detached,
 * adds it to parent if asked, then checks nine children in a fixed order and throws on the first
 * one that is absent. Six references are exposed as fields; the card, divider, details label and
 * bottom space must still be present, but they are not kept after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemUserOrderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton goToActivationButton;

  /**
   * This ConstraintLayout is looked up by the id button_order_details.
   */
  public final ConstraintLayout orderDetailsLayout;

  public final FrameLayout bottomFrame;

  public final FrameLayout routeInfoFrame;

  public final ProgressBar progressBar;

  public ListItemUserOrderBinding(ConstraintLayout rootView,
      AppCompatButton goToActivationButton, ConstraintLayout orderDetailsLayout,
      CardView cardView, View divider, FrameLayout bottomFrame,
      FrameLayout routeInfoFrame, TextView labelOrderDetails,
      ProgressBar progressBar, Space spaceBottom) {
    this.rootView = rootView;
    this.goToActivationButton = goToActivationButton;
    this.orderDetailsLayout = orderDetailsLayout;
    this.bottomFrame = bottomFrame;
    this.routeInfoFrame = routeInfoFrame;
    this.progressBar = progressBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ListItemUserOrderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the layout params, and attaching
    // is done below only when asked; for example, inflate(inflater, list, false) returns a
    // detached item for the caller to place.
    View root = inflater.inflate(R.layout.list_item_user_order, parent, false);
    // When this is true, parent must be non-null; the view is attached before any child check, so
    // a missing child throws with the item already added.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.button_go_to_activation;
      AppCompatButton goToActivationButton = ViewBindings.findChildViewById(root, id);
      if (goToActivationButton == null) {
        break missingId;
      }

      id = R.id.button_order_details;
      ConstraintLayout orderDetailsLayout = ViewBindings.findChildViewById(root, id);
      if (orderDetailsLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(root, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.frame_bottom_last;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(root, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.frame_for_route_info;
      FrameLayout routeInfoFrame = ViewBindings.findChildViewById(root, id);
      if (routeInfoFrame == null) {
        break missingId;
      }

      id = R.id.label_order_details;
      TextView labelOrderDetails = ViewBindings.findChildViewById(root, id);
      if (labelOrderDetails == null) {
        break missingId;
      }

      id = R.id.progress_next_page_loading;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(root, id);
      if (spaceBottom == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout for this cast to succeed.
      return new ListItemUserOrderBinding((ConstraintLayout) root, goToActivationButton,
          orderDetailsLayout, cardView, divider, bottomFrame, routeInfoFrame, labelOrderDetails,
          progressBar, spaceBottom);
    }
    // id holds the first id whose lookup returned null; for example, it is divider when the
    // button, details layout and card were all found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
