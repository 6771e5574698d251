package app.events.config

import androidx.annotation.StringRes

/** The string resource this id names, in the app's language. */
fun @receiver:StringRes Int.resourceString(): String = ResourceUtils.getString(this)

/** The same as [resourceString]: the text of a message id in the app's language. */
fun @receiver:StringRes Int.localizedString(): String = ResourceUtils.getString(this)

/** The string resource this id names, with [formatArgs] put into its placeholders. */
fun @receiver:StringRes Int.formattedString(vararg formatArgs: Any?): String =
    ResourceUtils.getFormattedString(this, *formatArgs)
