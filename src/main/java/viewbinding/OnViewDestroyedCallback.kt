package viewbinding

/**
 * The callback a view binding delegate runs when the fragment's view is destroyed: nothing is left
 * to release, so it does nothing.
 */
class OnViewDestroyedCallback private constructor() : (Any) -> Unit {
    override fun invoke(binding: Any) = Unit

    companion object {
        @JvmField
        val INSTANCE = OnViewDestroyedCallback()
    }
}
