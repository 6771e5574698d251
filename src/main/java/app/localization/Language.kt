/*
 * Each language carries the locale code that detectLanguage matches against the configuration
 * locale, plus four document links used for that language. Adding an entry also needs a branch in
 * the when expressions of LanguageUtils, because they are exhaustive over this enum and would no
 * longer compile.
 */
package app.localization

/**
 * Languages supported by the app, with links to their documents.
 */
enum class Language(
        val code: String,
        val policyUrl: String,
        val fullRulesUrl: String,
        val rulesUrl: String,
        val regionalRulesUrl: String
) {
    /**
     * ENG is also the fallback for any locale other than Russian or Belarusian.
     */
    ENG(
        code = "en",
        policyUrl = "https://cms.operator.example/upload/politic_mobile_en.pdf",
        fullRulesUrl = "https://cms.operator.example/upload/order-rules-full-en.pdf",
        rulesUrl = "https://cms.operator.example/upload/order-rules-en.pdf",
        regionalRulesUrl = "https://cms.operator.example/upload/order-rules-regional_en.pdf"),
    RU(
        "ru",
        policyUrl = "https://cms.operator.example/upload/politic_mobile_ru.pdf",
        fullRulesUrl = "https://cms.operator.example/upload/order-rules-full-ru.pdf",
        rulesUrl = "https://cms.operator.example/upload/order-rules.pdf",
        regionalRulesUrl = "https://cms.operator.example/upload/order-rules-regional.pdf"),
    BEL(
        "be",
        policyUrl = "https://cms.operator.example/upload/politic_mobile_be.pdf",
        fullRulesUrl = "https://cms.operator.example/upload/order-rules-full-be.pdf",
        rulesUrl = "https://cms.operator.example/upload/order-rules-be.pdf",
        regionalRulesUrl = "https://cms.operator.example/upload/order-rules-regional_be.pdf")
}
