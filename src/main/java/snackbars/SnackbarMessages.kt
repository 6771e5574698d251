package snackbars

import extensions.setMaxLines
import com.google.android.material.snackbar.Snackbar

/** Lets the snackbar's message wrap to at most [maxLines] lines. */
fun applySnackbarStyle(snackbar: Snackbar, maxLines: Int) = snackbar.setMaxLines(maxLines)
