/*
 * Stores a date picked in a DatePickerDialog as the lower departure-date bound of the archive
 * filter held by the view model, then re-announces the filter LiveData. It matches the upper-bound
 * branch of DateSetDispatcher, differing only in the setter.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.filter2.ArchiveFilterConfig;

import datetime.DateUtils;

import java.util.Calendar;

import livedata.LiveDataExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class FiltrationDateListener implements DatePickerDialog.OnDateSetListener {
    public final ArchiveViewModel fragment;

    public FiltrationDateListener(ArchiveViewModel archiveViewModel) {
        this.fragment = archiveViewModel;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        ArchiveViewModel archiveViewModel = this.fragment;
        Intrinsics.checkNotNullParameter(archiveViewModel, "this$0");
        ArchiveFilter archiveFilter = archiveViewModel.archiveFilter;
        Calendar createDate = DateUtils.createDate(i, i2, i3);
        ArchiveFilterConfig d = archiveFilter.lastTicket.getValue();
        if (d != null) {
            d.setDepartureDateMin(createDate);
        }
        // Runs even when no config was present, because the notify sits outside the null check.
        LiveDataExtensionsKt.notifyObservers(archiveFilter.lastTicket);
    }
}
