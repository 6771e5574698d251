/*
 * Keeps only names such as analysis_log_17.json in a directory listing; the directory argument is
 * unused.
 */
package app.logs

import java.io.File
import java.io.FilenameFilter
import java.util.regex.Pattern

internal object AnalysisLogFilter : FilenameFilter {

    override fun accept(file: File?, name: String): Boolean {
        return Pattern.compile(String.format("^%s[0-9]+.json$", "analysis_log_")).matcher(name)
            .matches()
    }
}
