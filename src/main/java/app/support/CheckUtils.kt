package app.support

/** Checks of the text typed into the passenger forms. */
object CheckUtils {

    /** Whether [text] holds a character that is not a letter (a digit, a space, a sign ...). */
    @JvmStatic
    fun containsNonLetter(text: String): Boolean = text.any { !it.isLetter() }
}
