package by.syvetia.railwayclient.presentation.seatselection

import androidx.lifecycle.LiveData
import seatselection.SeatsSelectionViewModel

/** The car's destination city, shown in the scheme's direction section. */
val SeatsSelectionViewModel.actionClick: LiveData<String> get() = carNumber
