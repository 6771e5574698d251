/*
 * Observes values for the timetable container and turns them into UI changes, with the id choosing
 * the meaning. Id 0 takes a Boolean for whether ticket selling is allowed and toggles the
 * buy-ticket block and the tabs in opposite directions. Any other id takes the LoadState of a
 * favourite change and shows a message through the fragment.
 */
package app.timetable3;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.railway.model.LoadState;

import views.ViewUtils;

import by.syvetia.railwayclient.presentation.timetable.TimetableContainerFragment;
import by.rw.client.R;

import com.google.gson.internal.FragmentUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class TimetableMessageObserver implements Observer {
    public final TimetableContainerFragment fragment;
    public final int id;

    public TimetableMessageObserver(TimetableContainerFragment timetableContainerFragment, int i) {
        this.id = i;
        this.fragment = timetableContainerFragment;
    }

    @Override
    public final void onChanged(Object data) {
        switch (this.id) {
            case 0: {
                TimetableContainerFragment timetableContainerFragment = this.fragment;
                Boolean bool = (Boolean) data;
                Intrinsics.checkNotNullParameter(timetableContainerFragment, "this$0");
                LinearLayout linearLayout = (LinearLayout) timetableContainerFragment.getBinding().layoutBuyTicket.getRoot();
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.layoutBuyTicket.llBuyTicketContainer");
                Intrinsics.checkNotNullExpressionValue(bool, "isTicketSellingAllowed");
                // The buy-ticket block is shown exactly when selling is allowed.
                ViewUtils.setVisible(linearLayout, bool.booleanValue());
                // The negated flag is passed on: when selling is allowed, the tabs receive false,
                // and when it is not, they receive true.
                FragmentUtils.updateTabsVisibility(timetableContainerFragment, !bool.booleanValue());
                break;
            }
            default: {
                TimetableContainerFragment timetableContainerFragment = this.fragment;
                LoadState loadState = (LoadState) data;
                Intrinsics.checkNotNullParameter(timetableContainerFragment, "this$0");
                LoadState.Status status = loadState.getState();
                // This fallback text stays for every status other than SUCCESS, and also for a
                // SUCCESS whose data is null.
                int messageRes = R.string.something_went_wrong;
                switch (status) {
                    case SUCCESS: {
                        Boolean bool = (Boolean) loadState.getData();
                        // For example, SUCCESS with TRUE shows route_added_to_favorites, and
                        // SUCCESS with FALSE shows route_removed_from_favorites.
                        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                            messageRes = R.string.route_added_to_favorites;
                        } else if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
                            messageRes = R.string.route_removed_from_favorites;
                        } else if (bool != null) {
                            throw new NoWhenBranchMatchedException();
                        }
                        break;
                    }
                    default:
                        break;
                }
                // A message is shown on every emission of this observer, including failure states.
                timetableContainerFragment.showMessage(messageRes);
                break;
            }
        }
    }
}
