package app.passengers.select

import by.syvetia.railwayclient.utils.InformationDialog

/** Sets the text the information dialog shows. */
fun InformationDialog.setMessage(text: String) {
    message = text
}
