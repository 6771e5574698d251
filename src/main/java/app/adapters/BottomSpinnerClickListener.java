/*
 * Click listener shared by two adapters, where kind decides how owner is cast and which callback
 * gets the click. Kind 0 sends the DocTypeAdapter item at the stored position to its onSelected
 * callback. Any other kind sends the bare position index to the spinner adapter's onItemClick
 * callback.
 */
package app.adapters;

import android.view.View;

import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment;

public final class BottomSpinnerClickListener implements View.OnClickListener {

    // 0: item of a DocTypeAdapter, otherwise: item of the bottom spinner dialog
    public final int kind;
    public final Object owner;
    public final int position;

    public BottomSpinnerClickListener(Object owner, int i, int kind) {
        this.kind = kind;
        this.owner = owner;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DocTypeAdapter docTypeAdapter = (DocTypeAdapter) owner;
                int i = this.position;
                // The position is fixed when the listener is built, so this looks up whatever the
                // list holds at that index at click time.
                docTypeAdapter.getOnSelected().invoke(docTypeAdapter.getItems().get(i));
                return;
            }
            default:
                ParametersSeatsSelectionFragment.BottomSpinnerDialog.SpinnerAdapter optionsAdapter =
                        (ParametersSeatsSelectionFragment.BottomSpinnerDialog.SpinnerAdapter) owner;
                int i2 = position;
                optionsAdapter.getOnItemClick().invoke(i2);
        }
    }
}
