package appmodule

/**
 * The module object handed to app.provider.ServiceProvider (kinds 1 and 3; only cast and
 * null-checked there). Has no members.
 */
class AppModule
