package ru.assisttech.sdk.engine;

import android.app.Activity;

import ru.assisttech.sdk.AssistResult;

/** Stand-in for the SDK's callback of a web payment. */
public interface PayEngineListener {
    void onFinished(Activity activity, AssistResult result);

    void onCanceled(Activity activity, AssistResult result);

    void onFailure(Activity activity, String info);

    void onNetworkError(Activity activity, String message);
}
