/*
 * Holds three untyped slots whose meaning depends on the constructor used. Built with a view
 * model, a fragment manager and a bundle, it drives order navigation through processOrderData.
 * Built with a bitmap pool and two transcoders, it acts as a Glide transcoder that dispatches
 * drawables by type. Each method casts the slots to the types it expects, so it works only on an
 * instance built by the matching constructor; a mismatch fails with ClassCastException at the
 * cast.
 */
package app.uorder

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import java.util.concurrent.ConcurrentHashMap
import app.bundle.withUBundler

class OrderCallbackArgs : ResourceTranscoder<Drawable, Any> {

    /**
     * Typed Any, these slots are cast to the expected type at each use.
     */
    val orderViewModel: Any?
    val fragmentManager: Any?
    val uOrderData: Any?

    constructor(
        orderViewModel: UOrderViewModel,
        fragmentManager: FragmentManager,
        uOrderData: Bundle
    ) {
        this.orderViewModel = orderViewModel
        this.fragmentManager = fragmentManager
        this.uOrderData = uOrderData
    }

    /**
     * Bitmap drawables are wrapped in a pooled BitmapResource and passed to the bitmap transcoder,
     * GIF drawables go to the GIF transcoder unchanged, and any other drawable yields null.
     */
    override fun transcode(toTranscode: Resource<Drawable>, options: Options): Resource<Any>? {
        when (val drawable = toTranscode.get()) {
            is BitmapDrawable -> {
                // The !! turns a null from BitmapResource.obtain into an immediate
                // NullPointerException.
                val obtained = BitmapResource.obtain(drawable.bitmap, orderViewModel as BitmapPool)!!
                val transcoded = (fragmentManager as ResourceTranscoder<Bitmap, Any>).transcode(
                    obtained,
                    options
                )
                return transcoded
            }
            is GifDrawable -> {
                val transcoded = (uOrderData as ResourceTranscoder<GifDrawable, Any>).transcode(
                    toTranscode as Resource<GifDrawable>,
                    options
                )
                return transcoded
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Needs the first constructor's values: the router comes from the view model, and the bundle
     * is handed to withUBundler together with an OpenParametersLambda.
     */
    fun processOrderData() {
        val orderViewModel = orderViewModel as UOrderViewModel
        val fragmentManager = fragmentManager as FragmentManager
        val uOrderData = uOrderData as Bundle
        val router = orderViewModel.uOrderRouter
        uOrderData.withUBundler(OpenParametersLambda(router, fragmentManager))
    }

    constructor(
        orderViewModel: Any,
        fragmentManager: Any
    ) {
        this.orderViewModel = orderViewModel
        this.fragmentManager = fragmentManager
        this.uOrderData = ConcurrentHashMap<Any, Any>()
    }

    constructor(
        bitmapPool: BitmapPool,
        bitmapTranscoder: ResourceTranscoder<Bitmap, Any>,
        gifTranscoder: ResourceTranscoder<GifDrawable, Any>
    ) {
        this.orderViewModel = bitmapPool
        this.fragmentManager = bitmapTranscoder
        this.uOrderData = gifTranscoder
    }

    constructor(
        owner: Any,
        arguments: List<*>,
        outer: OrderCallbackArgs?
    ) {
        this.orderViewModel = owner
        this.fragmentManager = arguments
        this.uOrderData = outer
    }

}
