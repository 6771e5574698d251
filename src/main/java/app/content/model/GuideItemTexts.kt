package app.content.model

/** The text a guide screen shows as its title (and in its dialog for [GuideItem.EmptyItem]): the item's name. */
val GuideItem.text: String get() = name

/** The item the CMS sends when a guide node is unknown. */
val GuideItem.EmptyItem.EMPTY: GuideItem.EmptyItem get() = GuideItem.EmptyItem
