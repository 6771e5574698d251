package app.lookup

import android.util.Patterns

/** A rule that a typed-in value either satisfies or not. */
interface NameLookup {
    fun contains(name: String): Boolean

    companion object {
        /** A person's name: letters (Latin or Cyrillic), with single spaces, hyphens or apostrophes between them. */
        val NAME: NameLookup = object : NameLookup {
            private val pattern = Regex("^[\\p{L}]+([ '\\-][\\p{L}]+)*$")
            override fun contains(name: String) = pattern.matches(name.trim())
        }

        /** An e-mail address without Cyrillic letters. */
        val EMAIL: NameLookup = object : NameLookup {
            override fun contains(name: String) =
                Patterns.EMAIL_ADDRESS.matcher(name.trim()).matches() && !Regex(".*\\p{InCyrillic}.*").matches(name)
        }
    }
}
