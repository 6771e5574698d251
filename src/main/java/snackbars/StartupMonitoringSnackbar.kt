package snackbars

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** The snackbar of the startup monitoring status in this view; it stays until it is closed. */
fun View.getStartupMonitoringStatusSnackbar(): Snackbar =
    Snackbar.make(this, "", Snackbar.LENGTH_INDEFINITE)
