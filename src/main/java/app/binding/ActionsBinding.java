/*
 * Wraps the child views of three different layouts in one class, with the layout chosen by the
 * static factory that built it. bindAction, bindTrainInfo and bindPassenger each look up a fixed
 * list of child IDs under the given root. Each stops at the first ID it cannot find and throws a
 * NullPointerException naming that resource; otherwise it hands the views to a constructor that
 * records a type tag of 0, 2 or 3. The root and the five view slots are plain Objects, so callers
 * must know the tag to cast them, and getRoot uses the tag to cast the root before returning it.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

/**
 * Binding shared by several layouts; {@link #type} tells which layout the views belong to.
 */
public final class ActionsBinding implements ViewBinding {
  /**
   * bindAction stores 0, bindTrainInfo stores 2 and bindPassenger stores 3; the first two
   * constructors take the tag from their caller instead.
   */
  public final int type;

  /**
   * Held as Object so it can be a LinearLayout, FrameLayout or ConstraintLayout; its real class
   * must match what getRoot expects for type, or the cast there throws ClassCastException.
   */
  @NonNull
  public final Object root;

  /**
   * The slot contents depend on type. For 0 the slots hold the root itself, the action button, the
   * action text, the default info text and the tickets recycler. For 3 they hold the passenger
   * container, the icon, the name, the document number and the phone number. For 2 they hold the
   * train type image, the train number text, the number label, the train name and the train type.
   */
  @NonNull
  public final Object firstView;

  @NonNull
  public final Object secondView;

  @NonNull
  public final Object thirdView;

  @NonNull
  public final Object fourthView;

  @NonNull
  public final Object fifthView;

  public ActionsBinding(@NonNull ViewGroup root, @NonNull View firstView, @NonNull Object secondView,
      @NonNull AppCompatTextView thirdView, @NonNull AppCompatTextView fourthView,
      @NonNull AppCompatTextView fifthView, int type) {
    this.type = type;
    this.root = root;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
  }

  /**
   * The second parameter goes into secondView and the third into firstView; bindAction and
   * bindPassenger rely on this when they pass the button or icon second and a LinearLayout third.
   */
  public ActionsBinding(@NonNull LinearLayout root, @NonNull Object secondView,
      @NonNull LinearLayout firstView, @NonNull View thirdView, @NonNull TextView fourthView,
      @NonNull View fifthView, int type) {
    this.type = type;
    this.root = root;
    this.secondView = secondView;
    this.firstView = firstView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
  }

  /**
   * Sets the tag to 2 itself and does not keep argument order: textTrainNumber lands in secondView
   * and labelTrainNumber in thirdView.
   */
  public ActionsBinding(@NonNull ConstraintLayout root, @NonNull ImageView trainTypeImage,
      @NonNull TextView labelTrainNumber, @NonNull TextView textTrainName,
      @NonNull TextView textTrainNumber, @NonNull TextView textTrainType) {
    this.type = 2;
    this.root = root;
    this.firstView = trainTypeImage;
    this.thirdView = labelTrainNumber;
    this.fourthView = textTrainName;
    this.secondView = textTrainNumber;
    this.fifthView = textTrainType;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Tag 1 expects a FrameLayout and 2 a ConstraintLayout; 0, 3, 4 and any other value go through
    // getLinearRoot. A binding from bindTrainInfo therefore returns its ConstraintLayout here.
    switch (type) {
      case 0:
        return getLinearRoot();
      case 1:
        return (FrameLayout) root;
      case 2:
        return (ConstraintLayout) root;
      case 3:
        return getLinearRoot();
      case 4:
        return getLinearRoot();
      default:
        return getLinearRoot();
    }
  }

  @NonNull
  public LinearLayout getLinearRoot() {
    // Every branch makes the same cast, so this works only when root really is a LinearLayout
    // (tags 0 and 3 from these factories); on a type-2 binding it throws ClassCastException.
    switch (type) {
      case 0:
        return (LinearLayout) root;
      case 3:
        return (LinearLayout) root;
      case 4:
        return (LinearLayout) root;
      default:
        return (LinearLayout) root;
    }
  }

  @NonNull
  public static ActionsBinding bindAction(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the shared error code below; id still holds the last ID tried,
    // so the message names the first missing view.
    missingId: {
      id = R.id.action_button;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root itself doubles as the container. The cast runs only after action_button is found,
      // so a root of another class fails here with ClassCastException rather than with a
      // missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.action_text;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.default_action_info_text;
      TextView defaultActionInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (defaultActionInfoText == null) {
        break missingId;
      }

      id = R.id.tickets_info_recycler;
      RecyclerView ticketsInfoRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsInfoRecycler == null) {
        break missingId;
      }

      return new ActionsBinding(container, actionButton, container, actionText, defaultActionInfoText,
          ticketsInfoRecycler, 0);
    }
    // getResourceName turns the numeric ID into its full resource name, which ends in
    // id/action_text when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionsBinding bindTrainInfo(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_train_type;
      ImageView trainTypeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trainTypeImage == null) {
        break missingId;
      }

      id = R.id.label_train_number;
      TextView labelTrainNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTrainNumber == null) {
        break missingId;
      }

      id = R.id.text_train_name;
      TextView textTrainName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTrainName == null) {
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

      return new ActionsBinding((ConstraintLayout) rootView, trainTypeImage, labelTrainNumber, textTrainName,
          textTrainNumber, textTrainType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionsBinding bindPassenger(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_action_with_passenger;
      AppCompatImageView actionIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.ll_action_with_passenger;
      LinearLayout activityContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityContainer == null) {
        break missingId;
      }

      id = R.id.passenger_name;
      AppCompatTextView passengerName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.tv_passenger_document_number;
      AppCompatTextView passengerDocumentNumber =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (passengerDocumentNumber == null) {
        break missingId;
      }

      id = R.id.tv_passenger_phone_number;
      AppCompatTextView passengerPhoneNumber =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (passengerPhoneNumber == null) {
        break missingId;
      }

      return new ActionsBinding((LinearLayout) rootView, (Object) actionIcon, activityContainer,
          (View) passengerName, (TextView) passengerDocumentNumber, (View) passengerPhoneNumber, 3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
