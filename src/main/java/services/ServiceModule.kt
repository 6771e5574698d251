package services

/** Module object for the switching providers: only cast and null-checked there. */
class ServiceModule
