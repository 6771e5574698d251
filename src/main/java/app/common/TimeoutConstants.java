/*
 * Holds one shared timeout of 180000 milliseconds, which is three minutes.
 */
package app.common;

public final class TimeoutConstants {
    public static final Long timeoutMillis = 180000L;
}
