package app.order.model;

/**
 * Starts a directory log line: "subject: value tail"; CurrencyUtils.appendLog completes and logs
 * it (ObservableBuilder).
 */
public final class LogLines {
    private LogLines() {
    }

    public static void start(Object subject, StringBuilder line, String separator, long value, String tail) {
        line.append(subject);
        line.append(separator);
        line.append(value);
        line.append(tail);
    }
}
