/*
 * Message whose text is the messageId string resource formatted with maxNumber as its argument.
 */
package app.message

import android.content.Context

class MaxNumberMessage(val messageId: Int, val maxNumber: Int) : Message {
    override fun resolve(context: Context): String {
        return context.getString(messageId, maxNumber)
    }
}
