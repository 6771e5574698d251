/*
 * Binds one of three different layouts into a single class and records which in variant. bind
 * gives variant 0 for a train list with an error state, bindSeatPrice gives variant 1 for a seat
 * price block, and bindTrainsForDate gives variant 2 for a trains-by-date block. The five fields
 * are typed Object and hold different views depending on the variant, so callers must check
 * variant and cast to match; getRoot does this for the root. Each bind checks its ids in order and
 * throws NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewTrainsListBinding implements ViewBinding {
  // Tells which layout this binding was made for
  public final int variant;

  public final Object llRoutesWithTransferError;

  public final Object rootView;

  public final Object tvError;

  public final Object container;

  public final Object imageRefreshFromError;

  /**
   * Variant 1 mapping: llRoutesWithTransferError holds the LinearLayout root, rootView the price
   * icon, tvError the currency text, container the price text and imageRefreshFromError the
   * price-from text.
   */
  public ViewTrainsListBinding(LinearLayout root, AppCompatImageView ivSeatPrice,
      AppCompatTextView tvSeatCurrency, AppCompatTextView tvSeatPrice,
      AppCompatTextView tvSeatPriceFrom) {
    this.variant = 1;
    this.llRoutesWithTransferError = root;
    this.rootView = ivSeatPrice;
    this.tvError = tvSeatCurrency;
    this.container = tvSeatPrice;
    this.imageRefreshFromError = tvSeatPriceFrom;
  }

  /**
   * The argument types select the RelativeLayout constructor, so the result is variant 0; the root
   * is passed both as rootView and as container.
   */
  public static ViewTrainsListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_refresh_from_error;
      ImageView imageRefreshFromError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRefreshFromError == null) {
        break missingId;
      }

      // The root itself serves as the container, so it must be a RelativeLayout, or this cast
      // throws ClassCastException before the remaining lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ll_routes_with_transfer_error;
      LinearLayout llRoutesWithTransferError =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRoutesWithTransferError == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new ViewTrainsListBinding(container, imageRefreshFromError, container,
          llRoutesWithTransferError, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The argument types select the LinearLayout constructor, giving variant 1 with the field
   * mapping described there.
   */
  public static ViewTrainsListBinding bindSeatPrice(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_seat_price;
      AppCompatImageView ivSeatPrice =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSeatPrice == null) {
        break missingId;
      }

      id = R.id.tv_seat_currency;
      AppCompatTextView tvSeatCurrency =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeatCurrency == null) {
        break missingId;
      }

      id = R.id.tv_seat_price;
      AppCompatTextView tvSeatPrice =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeatPrice == null) {
        break missingId;
      }

      id = R.id.tv_seat_price_from;
      AppCompatTextView tvSeatPriceFrom =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeatPriceFrom == null) {
        break missingId;
      }

      return new ViewTrainsListBinding((LinearLayout) rootView, ivSeatPrice, tvSeatCurrency,
          tvSeatPrice, tvSeatPriceFrom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewTrainsListBinding bindTrainsForDate(View rootView) {
    int id;
    missingId: {
      id = R.id.button_expand_trains;
      ImageButton buttonExpandTrains = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonExpandTrains == null) {
        break missingId;
      }

      id = R.id.label_trains_for_date;
      TextView labelTrainsForDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTrainsForDate == null) {
        break missingId;
      }

      id = R.id.layout_trains_recycler;
      View layoutTrainsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainsRecycler == null) {
        break missingId;
      }
      // The recycler section is an included layout bound through its own TrainsRecyclerBinding, so
      // the field that holds it stores a binding, not a view.
      TrainsRecyclerBinding trainsRecyclerBinding = TrainsRecyclerBinding.bind(layoutTrainsRecycler);

      id = R.id.loading_trains;
      ProgressBar loadingTrains = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingTrains == null) {
        break missingId;
      }

      // The ConstraintLayout and ImageButton arguments select the variant 2 constructor.
      return new ViewTrainsListBinding((ConstraintLayout) rootView, buttonExpandTrains,
          labelTrainsForDate, trainsRecyclerBinding, loadingTrains);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    // Variant 1 keeps its root in llRoutesWithTransferError, not in rootView, so that field is
    // returned here; variants 0 and 2 cast rootView to their own root type.
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      case 1:
        return (LinearLayout) llRoutesWithTransferError;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Variant 0 stores each view under the field of the same name.
   */
  public ViewTrainsListBinding(RelativeLayout rootView, ImageView imageRefreshFromError,
      RelativeLayout container, LinearLayout llRoutesWithTransferError, AppCompatTextView tvError) {
    this.variant = 0;
    this.rootView = rootView;
    this.imageRefreshFromError = imageRefreshFromError;
    this.container = container;
    this.llRoutesWithTransferError = llRoutesWithTransferError;
    this.tvError = tvError;
  }

  /**
   * Variant 2 mapping: container holds the expand button, imageRefreshFromError the date label,
   * llRoutesWithTransferError the TrainsRecyclerBinding and tvError the progress bar.
   */
  public ViewTrainsListBinding(ConstraintLayout rootView, ImageButton buttonExpandTrains,
      TextView labelTrainsForDate, TrainsRecyclerBinding layoutTrainsRecycler,
      ProgressBar loadingTrains) {
    this.variant = 2;
    this.rootView = rootView;
    this.container = buttonExpandTrains;
    this.imageRefreshFromError = labelTrainsForDate;
    this.llRoutesWithTransferError = layoutTrainsRecycler;
    this.tvError = loadingTrains;
  }
}
