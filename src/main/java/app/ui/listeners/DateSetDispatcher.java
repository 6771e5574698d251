/*
 * Routes a date picked in a DatePickerDialog to one of two targets. The kind decides both the
 * expected type of the target and which field receives the date, so a target of the wrong type for
 * its kind throws ClassCastException.
 */
package app.ui.listeners;

import kotlin.reflect.KProperty;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.filter2.ArchiveFilterConfig;
import by.syvetia.railwayclient.presentation.profile.edit.ProfileEditActivity;

import datetime.DateUtils;

import java.util.Calendar;

import livedata.LiveDataExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

// Kind 0 sets the upper departure date of the archive filter; any other kind sets the birthday in the profile editor.
public final class DateSetDispatcher implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final Object target;

    public DateSetDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                ArchiveViewModel archiveViewModel = (ArchiveViewModel) this.target;
                Intrinsics.checkNotNullParameter(archiveViewModel, "this$0");
                ArchiveFilter archiveFilter = archiveViewModel.archiveFilter;
                // The picker's month is zero-based, so 0 means January; createDate receives year,
                // month and day exactly as the picker reports them.
                Calendar createDate = DateUtils.createDate(i, i2, i3);
                ArchiveFilterConfig d = archiveFilter.lastTicket.getValue();
                // If no config is held, the date is dropped, yet observers are still notified
                // below.
                if (d != null) {
                    d.setDepartureDateMax(createDate);
                }
                LiveDataExtensionsKt.notifyObservers(archiveFilter.lastTicket);
                return;
            default:
                ProfileEditActivity profileEditActivity = (ProfileEditActivity) this.target;
                Intrinsics.checkNotNullParameter(profileEditActivity, "this$0");
                // Year, month and day go into the birthday under keys 0, 1 and 2 in turn, then the
                // birthday text is rebuilt from formatBirthday so the field shows the stored date.
                profileEditActivity.getBirthday().set(0, i);
                profileEditActivity.getBirthday().set(1, i2);
                profileEditActivity.getBirthday().set(2, i3);
                profileEditActivity.getBinding().profileBirthday.setText(profileEditActivity.formatBirthday());
                return;
        }
    }
}
