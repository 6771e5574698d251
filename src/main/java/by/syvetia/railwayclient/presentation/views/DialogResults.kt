package by.syvetia.railwayclient.presentation.views

import android.os.Bundle
import app.listeners.ResultCallback

// The buttons of BaseDialog and BaseActionDialog report through these: the callback gets the
// arguments the dialog parses (an empty Bundle when it has none), then the dialog is dismissed.

fun <T> ResultCallback<T>.onDialogOkClick(dialog: BaseActionDialog<T>) {
    onDialogAction(dialog.parseArguments(dialog.arguments ?: Bundle()))
    dialog.dismiss()
}

fun <T> ResultCallback<T>.onDialogCancelClick(dialog: BaseActionDialog<T>) {
    onFailure(dialog.parseArguments(dialog.arguments ?: Bundle()))
    dialog.dismiss()
}

fun <T> ResultCallback<T>.onDialogOkClick(dialog: BaseDialog<T>) {
    onDialogAction(dialog.parseArguments(dialog.arguments ?: Bundle()))
    dialog.dismiss()
}

fun <T> ResultCallback<T>.onDialogCancelClick(dialog: BaseDialog<T>) {
    onFailure(dialog.parseArguments(dialog.arguments ?: Bundle()))
    dialog.dismiss()
}
