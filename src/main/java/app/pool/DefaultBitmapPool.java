/*
 * Does no pooling. get and getDirty each allocate a new bitmap, put recycles the bitmap at once,
 * and clear and trimToSize do nothing.
 */
package app.pool;

import android.graphics.Bitmap;

public class DefaultBitmapPool implements BitmapPool {
    @Override
    public void clear() {
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        // Recycling frees the pixels, so the caller must not draw or read the bitmap after handing
        // it back.
        bitmap.recycle();
    }

    @Override
    public void trimToSize(int size) {
    }
}
