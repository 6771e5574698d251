/*
 * Supplies byte arrays to ArrayProvider users, borrowing them from a Glide ArrayPool when one is
 * given.
 */
package app.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import arrays.ArrayProvider;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import app.pool.BitmapPool;

public final class ByteArrayPoolAdapter implements ArrayProvider.ByteArrayAdapter {
    public final ArrayPool arrayPool;
    public final BitmapPool bitmapPool;

    public ByteArrayPoolAdapter(@Nullable BitmapPool bitmapPool, @Nullable ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    /**
     * With a null pool, every call allocates a fresh zero-filled array of exactly size bytes;
     * otherwise the array comes from the shared pool.
     */
    @NonNull
    public byte[] obtainByteArray(int size) {
        if (arrayPool == null) {
            return new byte[size];
        }
        return arrayPool.get(size, byte[].class);
    }
}
