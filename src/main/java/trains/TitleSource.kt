package trains

interface TitleSource {

    fun getTitle(): String

    /**
     * An empty string means no station is excluded, and the formatter then appends nothing.
     */
    fun getExcludedStation(): String
}
