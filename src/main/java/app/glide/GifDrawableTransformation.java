/*
 * Applies a Bitmap transformation to animated GIFs. transform() runs it on the first frame, then
 * hands it to the drawable's frame loader so later frames get the same treatment. The disk cache
 * key, equality and hash all delegate to the wrapped transformation, so wrappers around equal
 * transformations yield matching cache keys.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import app.pool.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;
import java.util.Objects;

public class GifDrawableTransformation implements Transformation<GifDrawable> {
    public final Transformation<Bitmap> wrapped;

    public GifDrawableTransformation(@NonNull Transformation<Bitmap> transformation) {
        this.wrapped = Objects.requireNonNull(transformation, "Argument must not be null");
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    @NonNull
    public Resource<GifDrawable> transform(@NonNull Context context, @NonNull Resource<GifDrawable> resource, int i, int i2) {
        GifDrawable gifDrawable = resource.get();
        BitmapPool pool = Glide.get(context).getBitmapPool();
        BitmapResource bitmapResource = new BitmapResource(gifDrawable.getFirstFrame(), pool);
        Resource<Bitmap> transform = this.wrapped.transform(context, bitmapResource, i, i2);
        // The temporary first-frame resource goes back to the bitmap pool only when the wrapped
        // transformation produced a different resource; if it returned the input itself, that
        // bitmap is still in use.
        if (!bitmapResource.equals(transform)) {
            bitmapResource.recycle();
        }
        gifDrawable.state.frameLoader.setFrameTransformation(this.wrapped, transform.get());
        // Returns the same resource, now set to carry the transformation, rather than a new one.
        return resource;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj instanceof GifDrawableTransformation) {
            return this.wrapped.equals(((GifDrawableTransformation) obj).wrapped);
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.wrapped.hashCode();
    }
}
