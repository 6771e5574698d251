package app.injection

/** Module object of a carriage's scheme (DependentProvider kind 1): the train, date and route ends it reads. */
class CarriageInfo(
    @JvmField val train: String?,
    @JvmField val date: String?,
    @JvmField val origin: String?,
    @JvmField val destination: String?
)
