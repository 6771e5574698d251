package app.injection2

/** Module object for the switching providers: only cast and null-checked there; [id] tells the merged variants apart. */
class ServiceModule(@JvmField val id: Int)
