/*
 * Encodes a Bitmap as JPEG at quality 100, the top of the range Bitmap.compress accepts, and
 * returns the bytes wrapped in a new result.
 */
package xa;

import android.graphics.Bitmap;

import ja.i_2;

import java.io.ByteArrayOutputStream;

import la.v_2;

public class a_2 implements b_2<Bitmap, byte[]> {
    public final Bitmap.CompressFormat s;
    public final int t;

    public a_2() {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        s = format;
        t = 100;
    }

    @Override
    public v_2<byte[]> c(v_2<Bitmap> resource, i_2 options) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        resource.get().compress(s, t, buffer);
        // The input is recycled only after compression has written all of its bytes to the buffer.
        resource.recycle();
        return new ta.b_2(buffer.toByteArray());
    }
}
