/*
 * Checks that document formatters cut and group numbers per document type, and that the app's
 * string resources resolve.
 */
package app.format

import by.rw.client.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DocumentFormattersTest {

    @Test
    fun passportNumberIsCutThenGrouped() {
        val formatters = DocumentFormatters()
        // "ПБ" keeps ten characters and puts a space after the first two: "AB12345678XY" becomes
        // "AB 12345678"; "ЗП" keeps nine, the default fourteen.
        assertEquals("AB 12345678", formatters.formatters.getValue("ПБ").format("AB12345678XY"))
        assertEquals("AB1234567", formatters.formatters.getValue("ЗП").format("AB12345678"))
        assertEquals("AB123456789012", formatters.defaultFormatter.format("AB1234567890123"))
    }

    @Test
    fun appResourcesAreLinked() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Railway", context.getString(R.string.app_name))
    }
}
