/*
 * Glide bitmap transformation that stretches an image toward sizes given at construction, not
 * Glide's outWidth and outHeight. The disk cache key mixes the class id with both targets, so
 * different target sizes are cached apart.
 */
package seatselection

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import kotlin.math.max
import kotlin.math.min

class ScaleTransformation(private val targetWidth: Int, private val targetHeight: Int) :
    BitmapTransformation() {

    companion object {
        private val TRANSFORMATION_ID =
            "by.syvetia.railwayclient.presentation.seatselection.ScaleTransformation"
                .toByteArray(Charset.forName("UTF-8"))
    }

    /**
     * The cache key is built from the class id, targetWidth and targetHeight.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(TRANSFORMATION_ID)
        // Each target is written as four big-endian bytes, so equal sizes always give equal key
        // bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(targetWidth).array())
        messageDigest.update(ByteBuffer.allocate(4).putInt(targetHeight).array())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val matrix = Matrix()
        // X scales against the shorter side and Y against the longer side. A 200x400 source with
        // targets 100x300 gets factors 0.5 and 0.75 and becomes 100x300. A 400x200 source gets the
        // same factors and becomes 200x150.
        val sourceSmallestDimension = min(toTransform.height, toTransform.width)
        val sourceLargestDimension = max(toTransform.height, toTransform.width)
        val targetLargestDimension =
            if (toTransform.height > toTransform.width) toTransform.width else toTransform.height
        // scaling X by a factor of targetWidth / sourceSmallestDimension and Y by a factor of targetHeight / sourceLargestDimension
        matrix.postScale(
            targetWidth.toFloat() / sourceSmallestDimension,
            targetHeight.toFloat() / sourceLargestDimension
        )
        // The matrix scales the whole source in one pass, with filter=true smoothing the resized
        // pixels.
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
