/*
 * Ties a WebView's page loads to GuideFragment: the fragment's loading indicator turns on when a
 * page starts and off when it finishes, and link navigations go to fragment.openUrl.
 */
package guide

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import by.syvetia.railwayclient.presentation.more.guide.GuideFragment

class GuideWebViewClient(val fragment: GuideFragment) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        fragment.setLoadingVisible(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.setLoadingVisible(false)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        fragment.openUrl(url)
        // Returning true keeps the WebView from loading the url itself.
        return true
    }
}
