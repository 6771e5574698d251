package ru.ok.android.sdk.util

enum class OkAuthType {
    NATIVE_SSO, WEBVIEW_OAUTH, ANY
}
