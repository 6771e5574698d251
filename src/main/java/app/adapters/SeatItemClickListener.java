package app.adapters;

import android.view.View;

public final class SeatItemClickListener implements View.OnClickListener {

    public final SeatListAdapter owner;
    public final int position;

    public SeatItemClickListener(
            SeatListAdapter seatListAdapter,
            int position) {
        this.owner = seatListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SeatListAdapter seatListAdapter = this.owner;
        int position = this.position;
        // The lookup happens on click, so position must still be a valid index into items at that
        // point.
        seatListAdapter.onSelected.invoke(seatListAdapter.items.get(position));
    }
}
