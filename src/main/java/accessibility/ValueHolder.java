/*
 * Wraps a single object reference that is fixed at construction.
 */
package accessibility;

public class ValueHolder {
  public final Object value;

  public ValueHolder(final Object value) {
    this.value = value;
  }
}
