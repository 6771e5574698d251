/*
 * Message that always resolves to the fixed single type string resource.
 */
package app.message

import android.content.Context
import by.rw.client.R

class SingleTypeMessage : Message {
    override fun resolve(context: Context): String {
        return context.getString(R.string.message_single_type)
    }
}
