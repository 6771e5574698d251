package modules

/** Module object for the switching providers: only cast and null-checked there; [id] tells the merged variants apart. */
class ReminderModule(@JvmField val id: Int)
