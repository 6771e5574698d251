/*
 * Tells an array pool how to create, measure, name and align one array type.
 */
package app.pool;

public interface ArrayAdapter2<T> {
    int getAlignment();

    String getName();

    int getSize(T t);

    T newArray(int length);
}
