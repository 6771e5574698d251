package trains

import app.localization.Language

/** The code the train route request names the language by ("en", "ru", "be"). */
val Language.langCode: String get() = code
