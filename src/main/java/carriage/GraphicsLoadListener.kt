/*
 * Glide request listener that reports a failed bitmap load to an RxJava SingleEmitter as an
 * IOException carrying Glide's cause. Both callbacks return false, so Glide still passes the
 * failure or the bitmap on to the request's target, such as BitmapSaveTarget.
 */
package carriage

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.IOException

class GraphicsLoadListener(
    val callback: io.reactivex.SingleEmitter<Any>
) : RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean) = let {
        val exception = IOException(e?.cause)
        // hands the error to the emitter, or to the global error handler once the emitter is done
        if (!(callback as io.reactivex.SingleEmitter<Any>).tryOnError(exception)) {
            io.reactivex.plugins.RxJavaPlugins.onError(exception)
        }
        false
    }
    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        return false
    }
}
