/*
 * Keeps only names such as anr_log_3.json in a directory listing; at least one digit must follow
 * the prefix.
 */
package app.logs

import java.io.File
import java.io.FilenameFilter
import java.util.regex.Pattern

object AnrLogFilter : FilenameFilter {
    override fun accept(file: File?, name: String): Boolean {
        return Pattern.compile(String.format("^%s[0-9]+.json$", "anr_log_")).matcher(name)
            .matches()
    }
}
