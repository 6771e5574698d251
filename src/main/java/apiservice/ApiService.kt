package apiservice

/**
 * Built by app.provider.ServiceProvider (kind 2); has no members, only the type itself can be used.
 */
class ApiService
