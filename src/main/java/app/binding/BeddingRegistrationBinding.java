/*
 * Binds a bedding and electronic-registration section whose root is a LinearLayout. bind looks up
 * fourteen child IDs in a fixed order, one of them a nested ticket layout that it passes to
 * TicketBinding.bind. It throws a NullPointerException naming the first ID it cannot find. The
 * constructor receives every looked-up view but keeps only the root, the bedding check box, the
 * three groups and the nested ticket binding; the other views must exist for bind to succeed but
 * cannot be reached afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class BeddingRegistrationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatCheckBox beddingCheckBox;

  /**
   * A ConstraintLayout Group applies its visibility to all views it references, so hiding this one
   * hides every bedding view at once.
   */
  @NonNull
  public final Group groupBedding;

  /**
   * Paired with groupRegistrationUnavailable; callers show one or the other depending on whether
   * electronic registration is possible.
   */
  @NonNull
  public final Group groupRegistrationAvailable;

  @NonNull
  public final Group groupRegistrationUnavailable;

  /**
   * Built from the layout_ticket child, not from the root.
   */
  @NonNull
  public final TicketBinding ticketLayout;

  /**
   * The parameter names follow a different scheme from the IDs bind passes in; for example,
   * ticketLabelLogin receives the view found by tv_passengers_data_bedding_header. Only six of the
   * fifteen arguments are stored.
   */
  public BeddingRegistrationBinding(@NonNull LinearLayout root, @NonNull Barrier barrier,
      @NonNull AppCompatCheckBox beddingCheckBox, @NonNull AppCompatCheckBox cbFake,
      @NonNull Group groupBedding, @NonNull Group groupRegistrationAvailable,
      @NonNull Group groupRegistrationUnavailable,
      @NonNull AppCompatImageView electronicRegistrationIcon,
      @NonNull AppCompatImageView electronicRegistrationImpossibleIcon,
      @NonNull TicketBinding ticketLayout, @NonNull AppCompatTextView ticketLabelLogin,
      @NonNull AppCompatTextView ticketLabelLogoutAt,
      @NonNull AppCompatTextView ticketLabelRegistrationImpossible,
      @NonNull AppCompatTextView ticketTextLogin,
      @NonNull AppCompatTextView ticketTextLogoutAt) {
    this.root = root;
    this.beddingCheckBox = beddingCheckBox;
    this.groupBedding = groupBedding;
    this.groupRegistrationAvailable = groupRegistrationAvailable;
    this.groupRegistrationUnavailable = groupRegistrationUnavailable;
    this.ticketLayout = ticketLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BeddingRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, and id keeps the ID that failed so the error below
    // can name it.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cb_bedding;
      AppCompatCheckBox beddingCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (beddingCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_fake;
      AppCompatCheckBox cbFake = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbFake == null) {
        break missingId;
      }

      id = R.id.group_bedding;
      Group groupBedding = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupBedding == null) {
        break missingId;
      }

      id = R.id.group_electronic_registration_available;
      Group groupRegistrationAvailable = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupRegistrationAvailable == null) {
        break missingId;
      }

      id = R.id.group_electronic_registration_unavailable;
      Group groupRegistrationUnavailable = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupRegistrationUnavailable == null) {
        break missingId;
      }

      id = R.id.iv_ic_er;
      AppCompatImageView electronicRegistrationIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (electronicRegistrationIcon == null) {
        break missingId;
      }

      id = R.id.iv_ic_er_is_impossible;
      AppCompatImageView electronicRegistrationImpossibleIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (electronicRegistrationImpossibleIcon == null) {
        break missingId;
      }

      id = R.id.layout_ticket;
      // Fetched as a plain View because its subtree is bound separately. The null check runs
      // first, so a missing include is reported as layout_ticket itself.
      View layoutTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicket == null) {
        break missingId;
      }
      // Runs as soon as the include is found, so anything thrown here leaves bind before the
      // remaining five text views are checked.
      TicketBinding binding_layoutTicket = TicketBinding.bind(layoutTicket);

      id = R.id.tv_passengers_data_bedding_header;
      AppCompatTextView ticketLabelLogin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketLabelLogin == null) {
        break missingId;
      }

      id = R.id.tv_passengers_data_bedding_hint;
      AppCompatTextView ticketLabelLogoutAt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketLabelLogoutAt == null) {
        break missingId;
      }

      id = R.id.tv_passengers_data_electronic_registration_header;
      AppCompatTextView ticketLabelRegistrationImpossible =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketLabelRegistrationImpossible == null) {
        break missingId;
      }

      id = R.id.tv_passengers_data_electronic_registration_hint;
      AppCompatTextView ticketTextLogin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketTextLogin == null) {
        break missingId;
      }

      id = R.id.tv_passengers_data_electronic_registration_impossible_hint;
      AppCompatTextView ticketTextLogoutAt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketTextLogoutAt == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout is caught only after all
      // fourteen children were found.
      return new BeddingRegistrationBinding((LinearLayout) rootView, barrier, beddingCheckBox,
          cbFake, groupBedding, groupRegistrationAvailable, groupRegistrationUnavailable,
          electronicRegistrationIcon, electronicRegistrationImpossibleIcon, binding_layoutTicket, ticketLabelLogin,
          ticketLabelLogoutAt, ticketLabelRegistrationImpossible, ticketTextLogin, ticketTextLogoutAt);
    }
    // Turns the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
