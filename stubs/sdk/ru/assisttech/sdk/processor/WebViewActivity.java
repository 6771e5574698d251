package ru.assisttech.sdk.processor;

import android.app.Activity;

/** Stand-in for the SDK's payment web page; the payment notification opens it. It shows nothing. */
public class WebViewActivity extends Activity {
}
