package app.injection2

/** Module object for the switching providers: only cast and null-checked there; [id] tells the merged variants apart. */
class InjectionModule(@JvmField val id: Int) : injection.InjectionModule()
