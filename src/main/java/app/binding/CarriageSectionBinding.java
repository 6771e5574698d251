/*
 * Groups the views of a date ticket's route block under short field names. It is a plain holder
 * built from views found elsewhere, so no id lookup happens here. The @NonNull marks are only
 * annotations and are not checked at run time, so a direct caller must pass real views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The route block of a basket date ticket (layout_route_info_date in
 * layout_basket_unnumbered_date): route name, trip date, "valid until" and the train type.
 * Built by BasketUnnumberedDateItem from its own view lookups.
 */
public final class CarriageSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView trainTypeIcon;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final TextView trainTypeLabel;

  @NonNull
  public final TextView tripDate;

  @NonNull
  public final TextView validUntil;

  @NonNull
  public final ConstraintLayout layoutDepartureDate;

  /**
   * The parameters are positional and several share a type, so a caller that swaps two TextView
   * arguments still compiles but fills the wrong fields.
   */
  public CarriageSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageTrainType, @NonNull TextView labelRouteName,
      @NonNull TextView labelTrainType, @NonNull TextView labelTripDate,
      @NonNull ConstraintLayout layoutDepartureDate, @NonNull TextView textRouteNameDate,
      @NonNull TextView textTrainType, @NonNull TextView textTripDate,
      @NonNull TextView textTripValidUntil) {
    this.rootView = rootView;
    this.trainTypeIcon = imageTrainType;
    // routeName is bound to the view passed as labelRouteName.
    this.routeName = labelRouteName;
    // trainTypeLabel, tripDate and validUntil take the text views of the train type, trip date and
    // valid-until date.
    this.trainTypeLabel = textTrainType;
    this.tripDate = textTripDate;
    this.validUntil = textTripValidUntil;
    this.layoutDepartureDate = layoutDepartureDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
