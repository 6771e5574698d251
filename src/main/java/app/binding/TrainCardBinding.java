/*
 * Binds a train card under a ConstraintLayout root: train number, type icon and text, route name,
 * an info button and two order-status labels. bind checks each required child by id in a fixed
 * order and throws a NullPointerException naming the first missing id. Otherwise it builds the
 * binding, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class TrainCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButton buttonInfo;

  public final ImageView imageTrainType;

  public final TextView labelOrderActivated;

  public final TextView labelOrderPartiallyRefund;

  public final TextView textRouteName;

  public final TextView textTrainNumber;

  public final TextView textTrainType;

  public TrainCardBinding(ConstraintLayout rootView, ImageButton buttonInfo,
      ConstraintLayout root, ImageView imageTrainType, TextView labelOrderActivated,
      TextView labelOrderPartiallyRefund, TextView textRouteName,
      TextView textTrainNumber, TextView textTrainType) {
    this.rootView = rootView;
    this.buttonInfo = buttonInfo;
    this.imageTrainType = imageTrainType;
    this.labelOrderActivated = labelOrderActivated;
    this.labelOrderPartiallyRefund = labelOrderPartiallyRefund;
    this.textRouteName = textRouteName;
    this.textTrainNumber = textTrainNumber;
    this.textTrainType = textTrainType;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout containing all seven child ids below.
   */
  public static TrainCardBinding bind(View rootView) {
    // id is set before each lookup so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_info;
      ImageButton buttonInfo = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      // The cast runs after the button check. A card missing button_info reports that id, but a
      // root of another class that has the button throws ClassCastException before the remaining
      // lookups.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.image_train_type;
      ImageView imageTrainType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTrainType == null) {
        break missingId;
      }

      id = R.id.label_order_activated;
      TextView labelOrderActivated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOrderActivated == null) {
        break missingId;
      }

      id = R.id.label_order_partially_refund;
      // A child whose class does not match its cast throws ClassCastException rather than the
      // missing-view exception.
      TextView labelOrderPartiallyRefund = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOrderPartiallyRefund == null) {
        break missingId;
      }

      id = R.id.text_route_name;
      TextView textRouteName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRouteName == null) {
        break missingId;
      }

      id = R.id.text_train_number;
      TextView textTrainNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTrainNumber == null) {
        break missingId;
      }

      id = R.id.text_train_type;
      TextView textTrainType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTrainType == null) {
        break missingId;
      }

      // The same root fills both the rootView and root parameters.
      return new TrainCardBinding(root, buttonInfo, root, imageTrainType, labelOrderActivated,
          labelOrderPartiallyRefund, textRouteName, textTrainNumber, textTrainType);
    }
    // Reachable only through break, with id holding the last id tried. If label_order_activated is
    // absent, the message names that id, rendered by getResourceName as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
