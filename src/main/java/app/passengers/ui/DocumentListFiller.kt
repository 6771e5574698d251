/*
 * Fills the selection list with document types as radio items. When one is picked, its name and
 * code are returned as the activity result and the screen closes.
 */
package app.passengers.ui

import android.app.Activity
import android.content.Intent
import app.adapters.DocTypeRadioAdapter
import app.directory.DocumentType
import views.ViewUtils
import by.syvetia.railwayclient.presentation.profile.passengers.SelectDocumentTypeActivity

class DocumentListFiller(private val activity: SelectDocumentTypeActivity) : (List<DocumentType>) -> Unit {
    override fun invoke(documents: List<DocumentType>) {
        activity.binding.rvDocTypes.adapter = DocTypeRadioAdapter(
                activity,
                documents,
                activity.intent.getStringExtra("CURRENT_VALUE")
        ) {
            val intent = Intent().apply {
                putExtra(
                        "DOCUMENT_NAME", it.name
                )
                // Sends the type's code field, while the country list sends isoCode under this
                // same key.
                putExtra("DOCUMENT_CODE", it.code)
            }

            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        // Hides the error layout once the list is populated.
        ViewUtils.setVisible(activity.binding.layoutError.llError, false)
    }
}
