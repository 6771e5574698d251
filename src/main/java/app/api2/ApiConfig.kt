package app.api2

/** Module object for the switching providers: only cast and null-checked there. */
class ApiConfig
