package app.timetable.unnumbered

import androidx.appcompat.widget.AppCompatTextView
import app.binding.UnnumberedDialogBinding

/** The unnumbered dialog's "all clear" button. */
val UnnumberedDialogBinding.allClearText: AppCompatTextView get() = tvAllClear

/** The unnumbered dialog's "details" button. */
val UnnumberedDialogBinding.detailsText: AppCompatTextView get() = tvDetails
