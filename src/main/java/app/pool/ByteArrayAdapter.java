/*
 * Lets an array pool handle byte arrays. Size is the element count, new arrays start zero-filled,
 * and alignment is 1.
 */
package app.pool;

public final class ByteArrayAdapter implements ArrayAdapter2<byte[]> {
    @Override
    public int getSize(byte[] array) {
        return array.length;
    }

    @Override
    public byte[] newArray(int length) {
        return new byte[length];
    }

    @Override
    public String getName() {
        return "ByteArrayPool";
    }

    @Override
    public int getAlignment() {
        return 1;
    }
}
