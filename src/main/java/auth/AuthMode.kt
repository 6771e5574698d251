/*
 * Lists three authentication modes: NATIVE_SSO, WEBVIEW_OAUTH and ANY.
 */
package auth

enum class AuthMode{NATIVE_SSO, WEBVIEW_OAUTH, ANY}
