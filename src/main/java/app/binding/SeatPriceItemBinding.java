/*
 * Binds a seat-price list item whose CardView root contains an image, an included timetable row, a
 * details LinearLayout and four route-point text views. bind checks the image first, then finds
 * the included row's root and hands it to TimetableItemBinding2.bind, which validates that row's
 * ten children before the outer lookups continue. The finished binding exposes the nested binding
 * as timetableItemView, so callers reach the row's views through it. Any missing outer child
 * produces a NullPointerException naming that ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class SeatPriceItemBinding implements ViewBinding {
    public final CardView rootView;

    /**
     * Created by TimetableItemBinding2.bind on the view with ID list_item_route_base, so its
     * rootView is that included view, not this item's root.
     */
    public final TimetableItemBinding2 timetableItemView;

    public final LinearLayout detailsContainer;

    public final AppCompatTextView endPoint;

    public final AppCompatTextView startPoint;

    public final AppCompatTextView transfer;

    public final AppCompatTextView transferTime;

    public SeatPriceItemBinding(CardView rootView, AppCompatImageView ivSeatPrice,
            TimetableItemBinding2 listItemRouteBase, LinearLayout llRouteDetailsContainer,
            AppCompatTextView tvRoutePointEnd, AppCompatTextView tvRoutePointStart,
            AppCompatTextView tvRoutePointTransfer, AppCompatTextView tvRoutePointTransferTime) {
        this.rootView = rootView;
        this.timetableItemView = listItemRouteBase;
        this.detailsContainer = llRouteDetailsContainer;
        this.endPoint = tvRoutePointEnd;
        this.startPoint = tvRoutePointStart;
        this.transfer = tvRoutePointTransfer;
        this.transferTime = tvRoutePointTransferTime;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SeatPriceItemBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.iv_seat_price;
            AppCompatImageView ivSeatPrice = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (ivSeatPrice != null) {
                id = R.id.list_item_route_base;
                // The included layout is fetched as a plain View. Its concrete type is checked
                // only when TimetableItemBinding2.bind casts it to ConstraintLayout.
                View listItemRouteBase = ViewBindings.findChildViewById(view, id);
                if (listItemRouteBase != null) {
                    // If the included row lacks one of its own children,
                    // TimetableItemBinding2.bind throws an exception that names the inner ID. It
                    // propagates out of this method before ll_route_details_container is searched.
                    TimetableItemBinding2 timetableItemBinding2View = TimetableItemBinding2.bind(listItemRouteBase);
                    id = R.id.ll_route_details_container;
                    LinearLayout llRouteDetailsContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (llRouteDetailsContainer != null) {
                        id = R.id.tv_route_point_end;
                        AppCompatTextView tvRoutePointEnd = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (tvRoutePointEnd != null) {
                            id = R.id.tv_route_point_start;
                            AppCompatTextView tvRoutePointStart =
                                    (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (tvRoutePointStart != null) {
                                id = R.id.tv_route_point_transfer;
                                AppCompatTextView tvRoutePointTransfer =
                                        (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (tvRoutePointTransfer != null) {
                                    id = R.id.tv_route_point_transfer_time;
                                    AppCompatTextView tvRoutePointTransferTime =
                                            (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (tvRoutePointTransferTime != null) {
                                        // The root must be a CardView. The cast is the last step,
                                        // so it fails only after every child has been found.
                                        return new SeatPriceItemBinding((CardView) view, ivSeatPrice,
                                                timetableItemBinding2View, llRouteDetailsContainer,
                                                tvRoutePointEnd, tvRoutePointStart, tvRoutePointTransfer,
                                                tvRoutePointTransferTime);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
