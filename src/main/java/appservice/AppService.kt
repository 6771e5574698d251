package appservice

/**
 * Built by app.provider.ServiceProvider (kind 3); has no members, only the type itself can be used.
 */
class AppService
