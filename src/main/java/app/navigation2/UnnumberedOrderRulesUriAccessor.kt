package app.navigation2

import app.localization.Language

/** Reads the link to the order rules for regional (unnumbered) trains in the given language. */
object UnnumberedOrderRulesUriAccessor : (Language) -> String {
    override fun invoke(language: Language): String = language.regionalRulesUrl
}
