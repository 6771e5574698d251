/*
 * Forwards a click on a timetable row to the binder's seat-click callback, together with the item
 * and position captured when the listener was created.
 */
package app.timetable3;

import android.view.View;

import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem;

import kotlin.jvm.internal.Intrinsics;

public final class TimetableItemClickListener implements View.OnClickListener {
    public final TimetableItemBinder owner;
    public final TimetableItem timetableItem;
    public final int position;

    public TimetableItemClickListener(TimetableItemBinder timetableItemBinder, TimetableItem timetableItem, int i) {
        this.owner = timetableItemBinder;
        this.timetableItem = timetableItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        TimetableItemBinder timetableItemBinder = this.owner;
        TimetableItem timetableItem = this.timetableItem;
        int i = this.position;
        Intrinsics.checkNotNullParameter(timetableItemBinder, "this$0");
        Intrinsics.checkNotNullParameter(timetableItem, "$timetableItem");
        // The callback is looked up at click time, so the binder's current handler is used; the
        // position is the one captured at bind time, not the row's current one.
        timetableItemBinder.getOnSeatClick().invoke(timetableItem, i);
    }
}
