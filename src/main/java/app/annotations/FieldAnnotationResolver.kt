package app.annotations

/**
 * Resolves an annotation value for a field.
 */
interface FieldAnnotationResolver {

    fun resolveAnnotationValue(
        field: yk.n_2,
        descriptor: jk.h0_2
    ): ml.g_2<*>?

    // Resolves nothing
    object NoOpAnnotationResolver : FieldAnnotationResolver {
        // Returns null for every field and descriptor.
        override fun resolveAnnotationValue(
            field: yk.n_2,
            descriptor: jk.h0_2
        ): ml.g_2<*>? = null
    }

}
