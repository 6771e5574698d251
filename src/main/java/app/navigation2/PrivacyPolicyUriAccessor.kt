package app.navigation2

import app.localization.Language

/** Reads the link to the privacy policy in the given language. */
object PrivacyPolicyUriAccessor : (Language) -> String {
    override fun invoke(language: Language): String = language.policyUrl
}
