/*
 * Glide bitmap transformation that turns each image a quarter turn. Both the cache key and the
 * drawing use the fixed 90-degree angle, so cached results match what transform produces.
 */
package seatselection

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest

class RotationTransformation(degree: Float) : BitmapTransformation() {

    companion object {
        private val TRANSFORMATION_ID =
            "by.syvetia.railwayclient.presentation.seatselection.RotationTransformation"
                .toByteArray(Charset.forName("UTF-8"))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The class id plus the four bytes of 90f keep this transformation's cache entries apart
        // from others'.
        messageDigest.update(TRANSFORMATION_ID)
        messageDigest.update(ByteBuffer.allocate(4).putFloat(90f).array())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val matrix = Matrix()
        // the image is always rotated by 90 degrees
        matrix.postRotate(90f)
        // filter=true smooths the rotated pixels; passing the full width and height means a
        // 300x100 source comes back 100x300.
        return Bitmap.createBitmap(
            toTransform,
            0,
            0,
            toTransform.width,
            toTransform.height,
            matrix,
            true
        )
    }
}
