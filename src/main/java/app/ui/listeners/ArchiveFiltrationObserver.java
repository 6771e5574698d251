/*
 * Reacts to LiveData changes on the archive filtration screen. Kind 0 shows how many orders the
 * current filter finds; any other kind stores the picked station as the filter's arrival station.
 * The filter config sits in a LiveData of the fragment's view model, is edited in place and then
 * re-announced.
 */
package app.ui.listeners;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.filter2.ArchiveFilterConfig;
import app.filter2.FilterValue;
import by.syvetia.railwayclient.domain.model.entities.Station;
import by.syvetia.railwayclient.presentation.orderstab.archive.filtration.ArchiveFiltrationFragment;
import by.rw.client.R;

import livedata.LiveDataExtensionsKt;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class ArchiveFiltrationObserver implements Observer {
    public final int kind;
    public final ArchiveFiltrationFragment fragment;

    public ArchiveFiltrationObserver(ArchiveFiltrationFragment archiveFiltrationFragment, int i) {
        this.kind = i;
        this.fragment = archiveFiltrationFragment;
    }

    @Override // androidx.lifecycle.a0
    public final void onChanged(Object obj) {
        String str;
        switch (this.kind) {
            case 0:
                ArchiveFiltrationFragment archiveFiltrationFragment = this.fragment;
                FilterValue filterValue = (FilterValue) obj;
                TextView textView = archiveFiltrationFragment.getBinding().ordersFoundText;
                // A known count fills a plural string, so a value of 3 picks the orders_found
                // quantity form for 3 with 3 substituted; an unknown value clears the text.
                if (filterValue instanceof FilterValue.Known) {
                    int i = ((FilterValue.Known) filterValue).getValue();
                    str = archiveFiltrationFragment.getResources().getQuantityString(R.plurals.orders_found, i, Integer.valueOf(i));
                } else if (filterValue instanceof FilterValue.UnknownValue) {
                    str = "";
                } else {
                    // Any FilterValue other than these two subtypes throws here.
                    throw new NoWhenBranchMatchedException();
                }
                textView.setText(str);
                return;
            default:
                ArchiveFiltrationFragment archiveFiltrationFragment2 = this.fragment;
                Station station = (Station) obj;
                Intrinsics.checkNotNullParameter(archiveFiltrationFragment2, "this$0");
                ArchiveViewModel archiveViewModel = archiveFiltrationFragment2.filtrationViewModel;
                if (archiveViewModel != null) {
                    String str2 = station.getStationCodeEXP();
                    ArchiveFilter archiveFilter = archiveViewModel.archiveFilter;
                    ArchiveFilterConfig d = archiveFilter.lastTicket.getValue();
                    // With no config held, nothing is changed, but observers are still notified
                    // below.
                    if (d != null) {
                        d.setArrivalStationCode(str2);
                    }
                    // The config was changed in place, which LiveData does not detect by itself,
                    // so the same LiveData is re-announced to its observers.
                    LiveDataExtensionsKt.notifyObservers(archiveFilter.lastTicket);
                    return;
                }
                // Reached when filtrationViewModel was never assigned; this call always throws, so
                // the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("filtrationViewModel");
                throw null;
        }
    }
}
