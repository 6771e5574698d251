package apiclient

/**
 * Built by app.provider.ServiceProvider (kind 0); has no members, only the type itself can be used.
 */
class ApiClient
