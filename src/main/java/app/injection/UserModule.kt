package app.injection

/** Module object for the switching providers: only cast and null-checked there. */
class UserModule
