/*
 * Mirrors WebView page loading into the promotion fragment's view model, turning isLoading on when
 * a page starts and off when it finishes.
 */
package app.promotions.web

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import by.syvetia.railwayclient.presentation.more.promotions.detailed.PromotionFragment

internal class PromotionWebViewClient(val promotionFragment: PromotionFragment) : WebViewClient(){

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        promotionFragment.viewModel.isLoading.setValue(false)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // WebViewClient callbacks arrive on the UI thread, so the flag is set synchronously here.
        promotionFragment.viewModel.isLoading.setValue(true)
    }

}
