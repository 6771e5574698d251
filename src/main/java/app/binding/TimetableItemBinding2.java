/*
 * Binds one timetable row whose ConstraintLayout root contains two icons and eight text views:
 * duration, electronic-registration availability, and date, station and time for both departure
 * and arrival. bind checks the ten children in a fixed order, nesting each check inside the
 * previous success, and creates the binding only when all resolve; otherwise a
 * NullPointerException reports the first missing ID. SeatPriceItemBinding calls bind on an
 * included view, so the view passed here can be the root of an included layout inside a larger
 * item.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class TimetableItemBinding2 implements ViewBinding {
  /**
   * The view that bind received. When reached through SeatPriceItemBinding, it is the included
   * list_item_route_base view.
   */
  public final ConstraintLayout rootView;

  public final AppCompatImageView bicycleIcon;

  public final AppCompatImageView disabilityIcon;

  public final TextView duration;

  public final TextView electronicRegistration;

  public final TextView fromDate;

  public final TextView fromStation;

  public final TextView fromTime;

  public final TextView toDate;

  public final TextView toStation;

  public final TextView toTime;

  /**
   * All ten child parameters follow the same order as the lookups in bind. Eight of them are
   * TextView, so swapping two still compiles and only shows up as the wrong text in the wrong
   * place.
   */
  public TimetableItemBinding2(ConstraintLayout rootView, AppCompatImageView ivTimetableItemBicycle,
      AppCompatImageView ivTimetableItemDisability, TextView tvTimetableItemDuration,
      TextView tvTimetableItemElectronicRegistrationAvailable,
      TextView tvTimetableItemFromDate, TextView tvTimetableItemFromStationName,
      TextView tvTimetableItemFromTime, TextView tvTimetableItemToDate,
      TextView tvTimetableItemToStationName, TextView tvTimetableItemToTime) {
    this.rootView = rootView;
    this.bicycleIcon = ivTimetableItemBicycle;
    this.disabilityIcon = ivTimetableItemDisability;
    this.duration = tvTimetableItemDuration;
    this.electronicRegistration = tvTimetableItemElectronicRegistrationAvailable;
    this.fromDate = tvTimetableItemFromDate;
    this.fromStation = tvTimetableItemFromStationName;
    this.fromTime = tvTimetableItemFromTime;
    this.toDate = tvTimetableItemToDate;
    this.toStation = tvTimetableItemToStationName;
    this.toTime = tvTimetableItemToTime;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TimetableItemBinding2 bind(View view) {
    int id;
    // Because each ID is assigned before its search, the order here decides what is reported. A
    // row missing both the from-date and to-time views reports tv_timetable_item_from_date, the
    // fifth check, since the tenth is never reached.
    missingId: {
      id = R.id.iv_timetable_item_bicycle;
      AppCompatImageView ivTimetableItemBicycle = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (ivTimetableItemBicycle != null) {
        id = R.id.iv_timetable_item_disability;
        AppCompatImageView ivTimetableItemDisability = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (ivTimetableItemDisability != null) {
          id = R.id.tv_timetable_item_duration;
          TextView tvTimetableItemDuration = (TextView) ViewBindings.findChildViewById(view, id);
          if (tvTimetableItemDuration != null) {
            id = R.id.tv_timetable_item_electronic_registration_available;
            TextView tvTimetableItemElectronicRegistrationAvailable =
                (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTimetableItemElectronicRegistrationAvailable != null) {
              id = R.id.tv_timetable_item_from_date;
              TextView tvTimetableItemFromDate = (TextView) ViewBindings.findChildViewById(view, id);
              if (tvTimetableItemFromDate != null) {
                id = R.id.tv_timetable_item_from_station_name;
                TextView tvTimetableItemFromStationName = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvTimetableItemFromStationName != null) {
                  id = R.id.tv_timetable_item_from_time;
                  TextView tvTimetableItemFromTime = (TextView) ViewBindings.findChildViewById(view, id);
                  if (tvTimetableItemFromTime != null) {
                    id = R.id.tv_timetable_item_to_date;
                    TextView tvTimetableItemToDate = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvTimetableItemToDate != null) {
                      id = R.id.tv_timetable_item_to_station_name;
                      TextView tvTimetableItemToStationName = (TextView) ViewBindings.findChildViewById(view, id);
                      if (tvTimetableItemToStationName != null) {
                        id = R.id.tv_timetable_item_to_time;
                        TextView tvTimetableItemToTime = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvTimetableItemToTime != null) {
                          // The root cast to ConstraintLayout runs after all ten children are
                          // found. A different root type throws ClassCastException rather than the
                          // missing-view exception.
                          return new TimetableItemBinding2((ConstraintLayout) view,
                              ivTimetableItemBicycle, ivTimetableItemDisability, tvTimetableItemDuration,
                              tvTimetableItemElectronicRegistrationAvailable, tvTimetableItemFromDate,
                              tvTimetableItemFromStationName, tvTimetableItemFromTime, tvTimetableItemToDate,
                              tvTimetableItemToStationName, tvTimetableItemToTime);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // getResourceName maps the stored int ID back to a name of the form package:id/entry for the
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
