/*
 * Exposes an optional annotation's source, first argument and flag through short-named overrides,
 * with the type obtained through a delegate from fqName; a null annotation gives the default
 * source, no argument and false.
 */
package app.annotations

/**
 * An annotation descriptor whose type is resolved lazily.
 */
open class LazyAnnotationDescriptor(
    c: uk.h_2,
    annotation: yk.a_2?,
    val fqName: hl.c_2
) : kk.c_2, tk.g_2 {

    val source: jk.o0_2 = annotation?.let { c.a.j.a(it) } ?: jk.o0_2.a

    private val type: yl.g0_2 by c.a.a.a {
        c.a.o.u().j(fqName).r()
    }

    val firstArgument: yk.b_2? = annotation?.H()?.let { it.firstOrNull() }

    val annotationFlag: Boolean = annotation?.m() ?: false

    override fun a(): Map<hl.e, ml.g_2<*>> = emptyMap()

    override fun b(): yl.z_2 = type

    override fun f(): hl.c_2 = fqName

    override fun k(): jk.o0_2 = source

    override fun m(): Boolean = annotationFlag
}
