/*
 * Holds a scroll view root and its button. The constructor also takes a card, four text views and
 * two spaces but keeps only the root and the button; there is no lookup method, so the caller
 * supplies every view.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ScrollButtonBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final AppCompatButton button;

  public ScrollButtonBinding(@NonNull ScrollView root, @NonNull AppCompatButton button,
      @NonNull CardView cardArrival, @NonNull TextView farther, @NonNull TextView nearer,
      @NonNull TextView stationName, @NonNull TextView textTimeTableIsImage,
      @NonNull Space topEmptySpace, @NonNull Space topSpace) {
    this.root = root;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
