/*
 * Binds the unnumbered dialog under a LinearLayout root: a close icon, train and trips texts, two
 * action texts and a read checkbox. inflate builds the view tree from the dialog layout and hands
 * it to bind. bind looks up eight required children in a fixed order, throws on the first missing
 * one, and passes the rest to the constructor. getRoot returns rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class UnnumberedDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView closeIcon;

  public final AppCompatTextView tvAllClear;

  public final AppCompatTextView tvDetails;

  public final AppCompatTextView tvUnnumberedDialogTrain;

  public final AppCompatTextView tvUnnumberedDialogTrips;

  public final CheckBox unnumberedCheckboxRead;

  public UnnumberedDialogBinding(LinearLayout rootView,
      AppCompatImageView closeIcon, LinearLayout llUnnumberedDialogButtons,
      LinearLayout llUnnumberedDialogTitle, AppCompatTextView tvAllClear,
      AppCompatTextView tvDetails, AppCompatTextView tvUnnumberedDialogTrain,
      AppCompatTextView tvUnnumberedDialogTrips, CheckBox unnumberedCheckboxRead) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.tvAllClear = tvAllClear;
    this.tvDetails = tvDetails;
    this.tvUnnumberedDialogTrain = tvUnnumberedDialogTrain;
    this.tvUnnumberedDialogTrips = tvUnnumberedDialogTrips;
    this.unnumberedCheckboxRead = unnumberedCheckboxRead;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a LinearLayout. The two container layouts are checked like the other
   * children, so a layout lacking ll_unnumbered_dialog_buttons fails here even though only the
   * text, icon and checkbox views become fields.
   */
  public static UnnumberedDialogBinding bind(View rootView) {
    // id is set before each lookup so that a missing view can be reported by name.
    int id;
    missingId: {
      // The close icon is looked up by the id iv_close, which differs from its field name
      // closeIcon. Renaming that id in the layout means changing it here too.
      id = R.id.iv_close;
      AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_unnumbered_dialog_buttons;
      LinearLayout llUnnumberedDialogButtons =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUnnumberedDialogButtons == null) {
        break missingId;
      }

      id = R.id.ll_unnumbered_dialog_title;
      LinearLayout llUnnumberedDialogTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUnnumberedDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_all_clear;
      // A child of a different class than its cast throws ClassCastException, not the missing-view
      // NullPointerException.
      AppCompatTextView tvAllClear = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllClear == null) {
        break missingId;
      }

      id = R.id.tv_details;
      AppCompatTextView tvDetails = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_unnumbered_dialog_train;
      AppCompatTextView tvUnnumberedDialogTrain =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnnumberedDialogTrain == null) {
        break missingId;
      }

      id = R.id.tv_unnumbered_dialog_trips;
      AppCompatTextView tvUnnumberedDialogTrips =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnnumberedDialogTrips == null) {
        break missingId;
      }

      id = R.id.unnumbered_checkbox_read;
      CheckBox unnumberedCheckboxRead = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (unnumberedCheckboxRead == null) {
        break missingId;
      }

      // Arguments follow the constructor order, which matches the lookup order above.
      return new UnnumberedDialogBinding((LinearLayout) rootView, closeIcon,
          llUnnumberedDialogButtons, llUnnumberedDialogTitle, tvAllClear, tvDetails,
          tvUnnumberedDialogTrain, tvUnnumberedDialogTrips, unnumberedCheckboxRead);
    }
    // Reached only by break, with id still holding the id that failed. A layout without tv_details
    // reports that id, rendered by getResourceName as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates the unnumbered dialog layout without a parent and binds it. */
  public static UnnumberedDialogBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the layout params of the layout's root element
    // are not applied, and the caller must attach the returned root itself.
    return bind(inflater.inflate(R.layout.dialog_unnumbered_info, null, false));
  }
}
