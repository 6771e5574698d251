package by.syvetia.railwayclient.presentation.seatselection

import android.widget.TextView
import app.binding.ProgressBinding

/** The text of a loading overlay. */
val ProgressBinding.progressText: TextView get() = progress as TextView
