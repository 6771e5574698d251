/*
 * Holds the views of one car row that are already found; this binding does no lookup or inflation
 * itself. Whoever constructs it must pass views from the same inflated row, and must pass the
 * nested price block as its own binding.
 */
package app.binding

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** The views of list_item_car, a car row of the car list; filled by CarItemViewHolder. */
class CarItemBinding(
    val rootView: LinearLayout,
    val buttonShowFullHint: ImageButton,
    val ivElectronicRegistrationStatus: AppCompatImageView,
    val layoutFeatureImageViews: LinearLayout,
    val layoutPrice: LayoutPriceBinding,
    val container: LinearLayout,
    val llPlacesContainer: LinearLayout,
    val llSidePlacesContainer: LinearLayout,
    val textCarriageFeatureHint: TextView,
    val tvListItemCarNumber: AppCompatTextView,
    val tvListItemCarNumberOfPlaces: AppCompatTextView,
    val tvListItemCarNumberOfPlacesHint: AppCompatTextView,
    val tvLower: AppCompatTextView,
    val tvLowerSide: AppCompatTextView,
    val tvRulesForTravelingWithBicycle: AppCompatTextView,
    val tvUpper: AppCompatTextView,
    val tvUpperSide: AppCompatTextView
) : ViewBinding {

    /**
     * Returns the rootView given to the constructor; nothing checks that the other views lie
     * inside it.
     */
    override fun getRoot(): View = rootView
}
