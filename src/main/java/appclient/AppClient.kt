package appclient

/**
 * Built by app.provider.ServiceProvider (kind 1); has no members, only the type itself can be used.
 */
class AppClient
