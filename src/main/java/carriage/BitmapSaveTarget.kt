/*
 * Saves a Glide-loaded bitmap as a PNG in the app cache directory and reports the result to an
 * RxJava SingleEmitter. A finished write emits true, and any exception raised while writing goes
 * to the emitter as an error. GraphicsLoadListener handles load failures for the same kind of
 * emitter.
 */
package carriage

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import by.syvetia.railwayclient.Application
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream

class BitmapSaveTarget(
    val glideUrl: GlideUrl,
    val callback: io.reactivex.SingleEmitter<Any>
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource
        try {
            val context = Application.appComponent.context
            // The file name is the decimal hashCode of glideUrl, so equal hashes share one file,
            // which is deleted and rewritten.
            val file: File = File(context.cacheDir.path, glideUrl.hashCode().toString())
            if (file.exists()) file.delete()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            (callback as io.reactivex.SingleEmitter<Any>).onSuccess(true)
        }
        catch (e: Exception) {
            // hands the error to the emitter, or to the global error handler once the emitter is done
            if (!(callback as io.reactivex.SingleEmitter<Any>).tryOnError(e)) {
                io.reactivex.plugins.RxJavaPlugins.onError(e)
            }
        }
    }
    override fun onLoadCleared(placeholder: Drawable?) {}
}
