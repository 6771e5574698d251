/*
 * Unchecked exception; AppInitializer wraps any initializer failure in it.
 */
package startup;

public class InitializationException extends RuntimeException {
  public InitializationException(final Throwable throwable) {
    super(throwable);
  }

  public InitializationException() {
  }

  public InitializationException(final String message) {
    super(message);
  }
}
