package injection

/** Module object for the switching providers: only cast and null-checked there. */
open class InjectionModule
