/*
 * Binds a station-timetable direction card: a LinearLayout root containing a CardView, an inner
 * LinearLayout and one direction text view. bind finds them in that order, keeps all three as
 * fields, and throws a NullPointerException naming the first ID it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class PelneTroDirectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CardView cardDirection;

  /**
   * A separate LinearLayout found by its own ID under the root; it is not the root even though
   * both share a type.
   */
  @NonNull
  public final LinearLayout layoutDirection;

  @NonNull
  public final AppCompatTextView textDirection;

  public PelneTroDirectionBinding(@NonNull LinearLayout root,
      @NonNull CardView cardDirection, @NonNull LinearLayout layoutDirection,
      @NonNull AppCompatTextView textDirection) {
    this.root = root;
    this.cardDirection = cardDirection;
    this.layoutDirection = layoutDirection;
    this.textDirection = textDirection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PelneTroDirectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_station_timetable_direction;
      // If this card is missing, id still holds its ID when the block is left, so the message
      // names cv_station_timetable_direction.
      CardView cardDirection = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardDirection == null) {
        break missingId;
      }

      id = R.id.ll_station_timetable_direction;
      LinearLayout layoutDirection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDirection == null) {
        break missingId;
      }

      id = R.id.tv_station_timetable_direction;
      AppCompatTextView textDirection = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDirection == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all three children were found.
      return new PelneTroDirectionBinding((LinearLayout) rootView, cardDirection,
          layoutDirection, textDirection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
