/*
 * Reports one fixed message as the annotation's only argument, whatever arguments the given
 * annotation itself holds.
 */
package app.annotations

class JavaDeprecatedAnnotation(
    annotation: yk.a_2?,
    c: uk.h_2
) : LazyAnnotationDescriptor(c, annotation, gk.j_2.a_2.n) {

    private val allValueArguments: Map<hl.e, ml.g_2<*>> by c.a.a.a(DeprecatedArgumentsProvider)

    override fun a(): Map<hl.e, ml.g_2<*>> = allValueArguments

    private object DeprecatedArgumentsProvider : () -> Map<hl.e, ml.g_2<*>> {
        /**
         * Builds a one-entry map, the same for every instance.
         */
        override fun invoke(): Map<hl.e, ml.g_2<*>> =
                mapOf(sk.c_2.b to ml.w_2("Deprecated in Java"))
    }
}
