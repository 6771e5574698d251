package language;

import app.railway.model.Outcome;

/**
 * Told the outcome of a request made for a language change (ResultObserver kind 7 hands it over).
 */
public interface LanguageListener {

    void onResult(Outcome outcome);

    static void handleResult(LanguageListener listener, Outcome outcome) {
        listener.onResult(outcome);
    }
}
