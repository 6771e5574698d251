/*
 * Opens the bottom-sheet spinner for a given tariff list, which is copied into a parcelable array
 * list under the TARIFFS argument key.
 */
package pelrorel.tariffs

import android.os.Bundle
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.presentation.pelrorel.UBottomSpinnerDialog
import by.syvetia.railwayclient.presentation.pelrorel.PelroRelFragment

class ShowTariffsSpinnerAction(
    private val fragment: PelroRelFragment
) : (List<Tariff>) -> Unit {
    override fun invoke(tariffs: List<Tariff>) {
        val bottomSheetDialog = UBottomSpinnerDialog()
        val args = Bundle()
        args.putParcelableArrayList("TARIFFS", ArrayList(tariffs))
        bottomSheetDialog.arguments = args
        // The dialog is shown on the fragment's child manager, so it belongs to that fragment.
        bottomSheetDialog.show(fragment.childFragmentManager, "BOTTOM_SHEET_DIALOG_TAG")
    }
}
