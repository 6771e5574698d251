/*
 * Lets an array pool handle int arrays. Size is the element count, new arrays start zero-filled,
 * and alignment is 4, matching an int's byte width.
 */
package app.pool;

public final class IntegerArrayAdapter implements ArrayAdapter2<int[]> {
    @Override
    public int getSize(int[] array) {
        return array.length;
    }

    @Override
    public int[] newArray(int length) {
        return new int[length];
    }

    @Override
    public String getName() {
        return "IntegerArrayPool";
    }

    @Override
    public int getAlignment() {
        return 4;
    }
}
