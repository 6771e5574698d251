package app.promotions

import android.content.Context
import app.api.HelpPromotionsApi
import app.content.model.Promotion
import app.content.model.PromotionItem
import app.geocode.DateComparator
import app.localization.LanguageUtils
import io.reactivex.Single

/**
 * The news and promotions of the CMS in the app's language, newest first. A CMS error text or a
 * refused request fails the Single with its message.
 */
class LoadPromotionsUseCase(private val api: HelpPromotionsApi, private val context: Context) {

    operator fun invoke(): Single<List<PromotionItem>> {
        val language = LanguageUtils.detectLanguage(context).code
        return api.getPromotions(language, PLATFORM, USER_KEY, null, null).map { response ->
            val body = response.body()
            if (!response.isSuccessful || body == null) throw IllegalStateException(response.message())
            body.error?.takeIf { it.isNotBlank() }?.let { throw IllegalStateException(it) }
            body.elements.orEmpty()
                .map { PromotionItem(Promotion(it)) }
                .sortedWith(DateComparator<PromotionItem>())
        }
    }

    companion object {
        const val PLATFORM = "android"
        private const val USER_KEY = "YOUR_USER_KEY"
    }
}
