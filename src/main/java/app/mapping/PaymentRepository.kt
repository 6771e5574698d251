/*
 * Loads promotions and passenger-guide content from HelpPromotionsApi, sending the detected
 * language code. Both loaders check connectivity once, when they are called rather than when
 * subscribed. When offline they return a Single that has already failed with the no-internet
 * label. Every Single they return subscribes on the io scheduler and delivers on the Android main
 * thread.
 */
package app.mapping

import app.api.HelpPromotionsApi
import app.events.config.ResourceUtils
import app.network.flattenResponse
import app.localization.LanguageUtils
import app.network.NetworkMonitor
import by.syvetia.railwayclient.data.db.AppDatabase
import by.rw.client.R

public class PaymentRepository(
    public val api: HelpPromotionsApi,
    db: AppDatabase,
    public val network: NetworkMonitor
) : BaseDatabaseRepository(db) {

    public fun loadPaymentInfo(orderId: String? = null, paymentId: String? = null): io.reactivex.Single<*> {
        val single: io.reactivex.Single<*>
        if (network.isNetworkConnected()) {
            // The request sends the language code, the fixed channel "mobile", a key string and
            // the optional ids. Null elements become an empty list, each element is wrapped as
            // PromotionItem(Promotion(...)), and the items are sorted with DateComparator.
            single = api.getPromotions(
                LanguageUtils.detectLanguageOrDefault().code,
                "mobile",
                "YOUR_PROMOTIONS_API_KEY",
                orderId,
                paymentId
            ).flattenResponse { elements.orEmpty().map { app.content.model.PromotionItem(app.content.model.Promotion(it)) }.sortedWith(app.geocode.DateComparator()) }
        } else {
            val exception: Throwable = IllegalArgumentException(ResourceUtils.getString(R.string.label_no_internet_connection))
            // justCallable hands this same exception instance to every subscriber of the Single.
            single = io.reactivex.internal.operators.single.SingleError<Any>(io.reactivex.internal.functions.Functions.justCallable(exception))
        }

        return single.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * The guide node at [url] (null: the top sections) mapped to a GuideItem; a CMS error text
     * fails it with that text, and offline it fails with the no-internet label.
     */
    @Suppress("UNCHECKED_CAST")
    public fun loadPassengerGuide(url: String?): io.reactivex.Single<app.content.model.GuideItem> {
        if (!network.isNetworkConnected()) {
            return io.reactivex.Single.error(IllegalArgumentException(ResourceUtils.getString(R.string.label_no_internet_connection)))
        }
        return api.getPassengerGuide(LanguageUtils.detectLanguageOrDefault().code, url)
            .flatMap { app.mapping.ResponseMapper.GUIDE_TO_ITEM.invoke(it) as io.reactivex.Single<app.content.model.GuideItem> }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
