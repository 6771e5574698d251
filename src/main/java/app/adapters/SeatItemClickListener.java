/*
 * Sends a click on a DocTypeRadioAdapter row to the adapter's onSelected callback, passing the
 * item held at the position stored when the listener was built.
 */
package app.adapters;

import android.view.View;

public final class SeatItemClickListener implements View.OnClickListener {

    public final DocTypeRadioAdapter owner;
    public final int position;

    public SeatItemClickListener(
            DocTypeRadioAdapter seatListAdapter,
            int position) {
        this.owner = seatListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        DocTypeRadioAdapter seatListAdapter = this.owner;
        int position = this.position;
        seatListAdapter.getOnSelected().invoke(seatListAdapter.getItems().get(position));
    }
}
