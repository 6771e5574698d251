/*
 * Serves two item layouts with one class, told apart by classId. bindRouteItem finds nine
 * descendants of a ConstraintLayout root and builds a binding with classId 0. bindTimetableItem
 * finds nine of a LinearLayout root, one of them wrapped in a nested RouteBaseBinding, and builds
 * one with classId 1. The same fields hold different views for each layout, and root, layoutAdd
 * and containerLayout are typed Object, so callers must check classId before using or casting
 * them. getRoot picks the root view by classId.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class TimetableItemBinding implements ViewBinding {
  // Tells which of the layouts sharing this class was bound.
  public final int classId;

  /**
   * For classId 0 this is ll_train_route_and_number. For classId 1 it is the LinearLayout root
   * itself, which is what getRoot returns.
   */
  public final LinearLayout trainRouteAndNumberLayout;

  public final ImageView imageTrainType;

  /**
   * For classId 0 the ConstraintLayout root; for classId 1 the nested RouteBaseBinding, not a
   * view.
   */
  public final Object root;

  /**
   * For classId 0 the layout_add ConstraintLayout; for classId 1 the cruising LinearLayout.
   */
  public final Object layoutAdd;

  /**
   * For classId 0 the root again; for classId 1 the seats container LinearLayout.
   */
  public final Object containerLayout;

  /**
   * For classId 1 this holds the cruising mode text rather than a tab label.
   */
  public final TextView labelTabType;

  public final TextView textRoute;

  /**
   * For classId 1 this holds the train name text.
   */
  public final TextView textTime;

  public final TextView textTrainNumber;

  public final TextView textTrainType;

  /**
   * Takes the timetable item's views, keeps ten of them and sets classId to 1.
   * llTrainNumberAndType is accepted but not stored.
   */
  public TimetableItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTimetableItemTrainType,
      @NonNull RouteBaseBinding listItemRouteBase, @NonNull LinearLayout llCruisingLayout,
      @NonNull LinearLayout llTimetableContainerSeats, @NonNull LinearLayout llTrainNumberAndType,
      @NonNull TextView tvCruisingMode, @NonNull TextView tvRoute, @NonNull TextView tvTrainName,
      @NonNull TextView tvTrainNumber, @NonNull TextView tvTrainType) {
    this.classId = 1;
    // The root is kept in trainRouteAndNumberLayout, which getRoot returns for any classId other
    // than 0.
    this.trainRouteAndNumberLayout = rootView;
    this.imageTrainType = ivTimetableItemTrainType;
    this.root = listItemRouteBase;
    this.layoutAdd = llCruisingLayout;
    this.containerLayout = llTimetableContainerSeats;
    this.labelTabType = tvCruisingMode;
    this.textRoute = tvRoute;
    this.textTime = tvTrainName;
    this.textTrainNumber = tvTrainNumber;
    this.textTrainType = tvTrainType;
  }

  /**
   * Returns a classId 0 binding when all nine lookups succeed. Otherwise it throws
   * NullPointerException naming the first missing id, or ClassCastException if a view or the root
   * has another type.
   */
  @NonNull
  public static TimetableItemBinding bindRouteItem(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical != null) {
        id = R.id.image_train_type;
        ImageView imageTrainType = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageTrainType != null) {
          id = R.id.label_tab_type;
          TextView labelTabType = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (labelTabType != null) {
            id = R.id.layout_add;
            // layout_add must be a ConstraintLayout; the cast fails otherwise.
            ConstraintLayout layoutAdd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAdd != null) {
              // The root is cast midway through the walk. A root that is not a ConstraintLayout
              // throws ClassCastException here once the first four lookups pass, before the
              // remaining ids are checked.
              ConstraintLayout expressTrainRoot = (ConstraintLayout) rootView;
              id = R.id.ll_train_route_and_number;
              LinearLayout trainRouteAndNumberLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
              if (trainRouteAndNumberLayout != null) {
                id = R.id.text_route;
                TextView textRoute = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textRoute != null) {
                  id = R.id.text_time;
                  TextView textTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (textTime != null) {
                    id = R.id.text_train_number;
                    TextView textTrainNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textTrainNumber != null) {
                      id = R.id.text_train_type;
                      TextView textTrainType = (TextView) ViewBindings.findChildViewById(rootView, id);
                      if (textTrainType != null) {
                        // The root is passed twice, as rootView and as rootLayout, so root and
                        // containerLayout end up holding the same object. dividerVertical is
                        // required but dropped by the constructor.
                        return new TimetableItemBinding(expressTrainRoot, dividerVertical, imageTrainType, labelTabType, layoutAdd, expressTrainRoot, trainRouteAndNumberLayout, textRoute, textTime, textTrainNumber, textTrainType);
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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns a classId 1 binding when all nine lookups succeed; otherwise it throws
   * NullPointerException naming the first missing id.
   */
  @NonNull
  public static TimetableItemBinding bindTimetableItem(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_timetable_item_train_type;
      ImageView ivTimetable = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTimetable != null) {
        id = R.id.list_item_route_base;
        // Looked up as a plain View, because it is wrapped into its own binding rather than cast.
        View listItemRouteBase = ViewBindings.findChildViewById(rootView, id);
        if (listItemRouteBase != null) {
          // The nested binding is built as soon as the included view is found, before the
          // remaining ids are checked.
          RouteBaseBinding htmlTimetableItemsDelegate = RouteBaseBinding.bind(listItemRouteBase);
          id = R.id.ll_cruising_layout;
          LinearLayout llCruisingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
          if (llCruisingLayout != null) {
            id = R.id.ll_timetable_container_seats;
            LinearLayout llTimetableContainerSeats = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTimetableContainerSeats != null) {
              id = R.id.ll_timetable_item_train_number_and_type;
              // Despite the local's name, this is ll_timetable_item_train_number_and_type, which
              // the constructor does not store.
              LinearLayout llTrainRouteAndNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
              if (llTrainRouteAndNumber != null) {
                id = R.id.tv_cruising_mode;
                TextView tvCruisingMode = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvCruisingMode != null) {
                  id = R.id.tv_timetable_item_route;
                  TextView tvTimetableItemRoute = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (tvTimetableItemRoute != null) {
                    id = R.id.tv_timetable_item_train_name;
                    TextView tvTimetableItemTrainName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTimetableItemTrainName != null) {
                      id = R.id.tv_timetable_item_train_number;
                      // Despite the local's name, this is the train number TextView.
                      TextView ivTrainNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                      if (ivTrainNumber != null) {
                        id = R.id.tv_timetable_item_train_type;
                        TextView tvTimetableItemTrainType = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTimetableItemTrainType != null) {
                          // The LinearLayout cast of the root comes after all lookups; this
                          // argument list matches the classId 1 constructor.
                          return new TimetableItemBinding((LinearLayout) rootView, ivTimetable, htmlTimetableItemsDelegate, llCruisingLayout, llTimetableContainerSeats, llTrainRouteAndNumber, tvCruisingMode, tvTimetableItemRoute, tvTimetableItemTrainName, ivTrainNumber, tvTimetableItemTrainType);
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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Example: a bindRouteItem binding (0) returns root cast to ConstraintLayout. A
    // bindTimetableItem binding (1) falls to default and returns trainRouteAndNumberLayout, which
    // holds its LinearLayout root.
    switch (this.classId) {
      case 0:
        return (ConstraintLayout) this.root;
      default:
        return this.trainRouteAndNumberLayout;
    }
  }

  /**
   * Takes the route item's views, sets classId to 0 and stores all but dividerVertical.
   */
  public TimetableItemBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerVertical,
      @NonNull ImageView imageTrainType, @NonNull TextView labelTabType,
      @NonNull ConstraintLayout layoutAdd, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout trainRouteAndNumberLayout, @NonNull TextView textRoute,
      @NonNull TextView textTime, @NonNull TextView textTrainNumber, @NonNull TextView textTrainType) {
    this.classId = 0;
    this.root = rootView;
    this.imageTrainType = imageTrainType;
    this.labelTabType = labelTabType;
    this.layoutAdd = layoutAdd;
    // bindRouteItem passes the root here too, so for classId 0 containerLayout and root are the
    // same view.
    this.containerLayout = rootLayout;
    this.trainRouteAndNumberLayout = trainRouteAndNumberLayout;
    this.textRoute = textRoute;
    this.textTime = textTime;
    this.textTrainNumber = textTrainNumber;
    this.textTrainType = textTrainType;
  }
}
