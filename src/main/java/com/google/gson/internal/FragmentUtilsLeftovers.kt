/*
 * Gathers unrelated helpers behind one open class that implements five interfaces with small fixed
 * answers, plus a companion of shared channel marker symbols and static routines. The static
 * routines wrap suppliers so they compute once, chain failures from undelivered-element handlers,
 * place a constraint widget inside its container, map Java classes to class ids, walk annotation
 * arguments with a visitor, dump a type's declaration chain and report library features seen in a
 * stack trace. `visitAnnotationArguments` calls `toClassId` for class-literal arguments and calls
 * itself for nested annotations. The only shared mutable state is
 * `FeatureRegistry.featureMapping`, filled once under its lock by the first error report that
 * reaches it.
 */
package com.google.gson.internal

import android.util.Patterns
import auth.AuthState
import builtins.BuiltinNames
import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData
import channels.Symbol
import channels.UndeliveredElementException
import constants.ConstantTypes
import encoding.ByteLoader
import features.FeatureRegistry
import features.FeatureRegistry.FeatureKey
import flags.DefaultValueProvider
import http.Authenticator
import http.Request
import http.Response
import http.Route
import literals.ClassIdLookup
import app.mapping.ResultMapper
import mapping.JavaToKotlin
import metadata.BinaryClass.AnnotationArgumentVisitor
import metadata.BinaryClass.AnnotationArrayArgumentVisitor
import names.ClassId
import names.FqName
import names.Name
import operators.JustSingle
import operators.MappedSingle
import org.json.JSONArray
import primitives.PrimitiveLookup
import reactive.Single
import reflection.ClassIdFactory
import rendering.Quote
import reporting.LogWriter
import sdk.AppContextProvider
import sdk.DebugSettings
import app.auth.SnAuthenticator
import solver.Measurer
import suppliers.FlagSet
import suppliers.MemoizingSupplier
import suppliers.NonSerializableMemoizingSupplier
import suppliers.Supplier
import types.TypeConstructor
import validation.TextValidator
import widgets.Widget
import widgets.WidgetContainer
import java.io.Serializable
import java.nio.charset.Charset
import java.util.HashSet

/**
 * Library internals that R8 merged into FragmentUtils (kotlin-reflect names, coroutine channel
 * symbols, the ConstraintLayout solver, Guava suppliers, an OkHttp authenticator, Facebook feature
 * reporting, ...), moved here unchanged. Nothing in the app calls them; this file stays out of the
 * build (kept-out.txt).
 */
open class FragmentUtilsLeftovers() : TextValidator, SnAuthenticator, Authenticator,
    ByteLoader.Converter, DefaultValueProvider {

    /**
     * Reads the current value from the shared `FlagSet` supplier, converts it to an Int and
     * returns it boxed as `Any`.
     */
    override fun defaultValue(): Any {
        return FlagSet.instance.get().value().toInt()
    }

    override fun isValid(str: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(str).matches()
    }

    /**
     * The credentials in `data` are never read: the result is always the default auth state
     * wrapped in a single and mapped through a `ResultMapper` built from this instance.
     */
    override fun signIn(data: SNAuthenticationData): Single<*> {
        val state = AuthState.DEFAULT
        val single = JustSingle(state)
        val mapper = ResultMapper(this, 12)
        return MappedSingle(single, mapper)
    }

    /**
     * Always answers with no request, whatever the route or the response.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        return null
    }

    /**
     * The cast throws on null or on any non-String input; the text is encoded with the platform
     * default charset.
     */
    override fun convert(t: Any?): Any {
        return (t as String).toByteArray(Charset.defaultCharset())
    }

    companion object {

        @JvmField
        val emptyMarker = Symbol("EMPTY")

        @JvmField
        val offerSuccessMarker = Symbol("OFFER_SUCCESS")

        @JvmField
        val offerFailedMarker = Symbol("OFFER_FAILED")

        @JvmField
        val pollFailedMarker = Symbol("POLL_FAILED")

        @JvmField
        val enqueueFailedMarker = Symbol("ENQUEUE_FAILED")

        @JvmField
        val onCloseHandlerInvokedMarker = Symbol("ON_CLOSE_HANDLER_INVOKED")

        /**
         * Created once, when the companion is initialised, and typed only as `SnAuthenticator`.
         */
        @JvmField
        val snAuthenticator: SnAuthenticator = FragmentUtils()

        // Wraps the supplier so its value is computed once, unless it is already wrapped.
        @JvmStatic
        fun <T> memoize(supplier: Supplier<T>): Supplier<T> {
            // Checking for both wrapper kinds keeps wrapping idempotent: `memoize(memoize(s))`
            // returns the first wrapper itself and does not wrap it again.
            if (supplier !is NonSerializableMemoizingSupplier<*> && supplier !is MemoizingSupplier<*>) {
                // Only a `Serializable` supplier gets the serializable wrapper; every other
                // supplier gets the non-serializable one.
                return if (supplier is Serializable) MemoizingSupplier(supplier) else NonSerializableMemoizingSupplier(supplier)
            }
            return supplier
        }

        @JvmStatic
        fun <E> callUndeliveredElementHandler(
            onUndeliveredElement: (E) -> Unit,
            element: E,
            undeliveredElementException: UndeliveredElementException?
        ): UndeliveredElementException? {
            // When the handler succeeds, the incoming exception is passed back unchanged, even
            // when it is null.
            try {
                onUndeliveredElement(element)
            } catch (ex: Throwable) {
                // Example: on the first failure (null in) the result is a new exception E1 with
                // cause ex1. If a later call passes E1 and the handler throws ex2, ex2 is added to
                // E1 as suppressed and E1 comes back.
                if (undeliveredElementException == null || undeliveredElementException.cause === ex) {
                    return UndeliveredElementException("Exception in undelivered element handler for $element", ex)
                }
                // The existing exception is changed in place and returned, so a caller that
                // threads it through a loop ends up with one exception that holds every later
                // failure.
                undeliveredElementException.addSuppressed(ex)
            }
            return undeliveredElementException
        }

        @JvmStatic
        fun applyDimensionConstraints(
            constraintWidget: WidgetContainer,
            measurer: Measurer,
            layoutWidget: Widget
        ) {
            // Both maximums start at -1 and become 2 only on an axis that passes its check below,
            // so an axis that is skipped keeps -1.
            layoutWidget.mMatchConstraintMaxWidth = -1
            layoutWidget.mMatchConstraintMaxHeight = -1
            // The horizontal axis is handled only for this pair of slot-0 behaviour codes on the
            // container and the widget. Any other pair leaves the widget's x and width untouched.
            if (constraintWidget.mListDimensionBehaviors[0] != 2 && layoutWidget.mListDimensionBehaviors[0] == 4) {
                val left = layoutWidget.mLeft.margin
                // Example: with container right 300, left margin 10 and right margin 20, x becomes
                // 10 and the width becomes 290 - 10 = 280.
                val right = constraintWidget.right() - layoutWidget.mRight.margin
                layoutWidget.mLeft.value = measurer.resolve(layoutWidget.mLeft)
                layoutWidget.mRight.value = measurer.resolve(layoutWidget.mRight)
                measurer.apply(layoutWidget.mLeft.value, left)
                measurer.apply(layoutWidget.mRight.value, right)
                layoutWidget.mMatchConstraintMaxWidth = 2
                layoutWidget.mX = left
                var max = right - left
                layoutWidget.mWidth = max
                val minimumWidth = layoutWidget.mMatchConstraintMinWidth
                // The minimum width wins over the span. A span of 280 with a minimum of 300 gives
                // width 300, even though this runs past the right margin.
                if (max < minimumWidth) {
                    layoutWidget.mWidth = minimumWidth
                }
            }
            // The same steps as the horizontal pass, using slot 1 and the top and bottom anchors.
            if (constraintWidget.mListDimensionBehaviors[1] != 2 && layoutWidget.mListDimensionBehaviors[1] == 4) {
                val top = layoutWidget.mTop.margin
                val bottom = constraintWidget.bottom() - layoutWidget.mBottom.margin
                layoutWidget.mTop.value = measurer.resolve(layoutWidget.mTop)
                layoutWidget.mBottom.value = measurer.resolve(layoutWidget.mBottom)
                measurer.apply(layoutWidget.mTop.value, top)
                measurer.apply(layoutWidget.mBottom.value, bottom)
                // The baseline is resolved only for a positive baseline distance or visibility
                // code 8. It is placed at top plus the baseline distance, e.g. 10 + 12 = 22.
                if (layoutWidget.mBaselineDistance > 0 || layoutWidget.mVisibility == 8) {
                    layoutWidget.mBaseline.value = measurer.resolve(layoutWidget.mBaseline)
                    measurer.apply(
                        layoutWidget.mBaseline.value,
                        layoutWidget.mBaselineDistance + top
                    )
                }
                layoutWidget.mMatchConstraintMaxHeight = 2
                layoutWidget.mY = top
                var max2 = bottom - top
                layoutWidget.mHeight = max2
                val minimumHeight = layoutWidget.mMatchConstraintMinHeight
                // The same floor as for the width: the minimum height wins over a smaller span.
                if (max2 < minimumHeight) {
                    layoutWidget.mHeight = minimumHeight
                }
            }
        }

        // Strips array levels, counting them, and maps primitives and Java classes to their class ids.
        @JvmStatic
        fun toClassId(clazz: Class<*>): ClassIdLookup {
            // Example: `int[][]` is unwrapped twice (nestedness 2) down to `int`, and the result
            // is the int-array type with nestedness 1. `String[]` gives String's class id with
            // nestedness 1.
            var clazz = clazz
            var arrayNestedness = 0
            while (clazz.isArray) {
                arrayNestedness++
                clazz = clazz.componentType
            }
            if (clazz.isPrimitive) {
                // `void` maps to unit, and the counted array depth is kept as it is.
                if (clazz == Void.TYPE) {
                    return ClassIdLookup(ClassId.topLevel(BuiltinNames.FqNames.unit.toSafe()), arrayNestedness)
                }
                val primitiveType =
                    PrimitiveLookup.get(clazz.name).primitiveType()
                // One array level is absorbed into the primitive array type, which is why the
                // nestedness drops by one.
                return if (arrayNestedness > 0) {
                    ClassIdLookup(
                        ClassId.topLevel(primitiveType.arrayTypeFqName.value),
                        arrayNestedness - 1
                    )
                } else ClassIdLookup(
                    ClassId.topLevel(primitiveType.typeFqName.value),
                    arrayNestedness
                )
            }
            var classId: ClassId =
                ClassIdFactory.classIdOf(clazz)
            val javaToKotlin = JavaToKotlin.instance
            val classFqName: FqName = classId.asSingleFqName()
            // A null result means the Java class has no Kotlin counterpart, and the Java class id
            // is kept.
            val javaToKotlin2 = javaToKotlin.mapJavaToKotlin(classFqName)
            if (javaToKotlin2 != null) classId = javaToKotlin2
            return ClassIdLookup(classId, arrayNestedness)
        }

        @JvmStatic
        fun dumpTypeDetails(type: TypeConstructor): String {
            // Writes three lines for the type itself, then two lines for each enclosing
            // declaration, walking outward until `containingDeclaration()` returns null. A type
            // with no declaration gives only the first three lines.
            val sb = StringBuilder()
            appendLine("type: $type", sb)
            appendLine("hashCode: " + type.hashCode(), sb)
            appendLine("javaClass: " + type.javaClass.getCanonicalName(), sb)
            var cur = type.declaration()
            while (cur != null) {
                appendLine("fqName: " + Quote.instance.fqName(cur), sb)
                appendLine("javaClass: " + cur.javaClass.getCanonicalName(), sb)
                cur = cur.containingDeclaration()
            }
            return sb.toString()
        }

        // Marks every feature whose package prefix shows up in the stack trace.
        @JvmStatic
        fun reportFeatureErrors(error: Throwable?) {
            // Nothing happens unless reporting is enabled and an error is given.
            if (reportingEnabled && error != null) {
                val features: MutableSet<String> = HashSet()
                for (item in error.stackTrace) {
                    val clz = item.getClassName()
                    var feature = FeatureKey.Unknown
                    val featureMapping = FeatureRegistry.featureMapping
                    // The check runs for every stack frame, but only the first call that sees the
                    // map empty fills it. The lock keeps concurrent first calls from filling it
                    // twice.
                    synchronized(FeatureRegistry.lock) {
                        if (featureMapping.isEmpty()) {
                            featureMapping.put(
                                FeatureKey.AAM,
                                arrayOf("com.facebook.appevents.aam.")
                            )
                            featureMapping.put(
                                FeatureKey.CodelessEvents,
                                arrayOf("com.facebook.appevents.codeless.")
                            )
                            featureMapping.put(
                                FeatureKey.ErrorReport,
                                arrayOf("com.facebook.internal.instrument.errorreport.")
                            )
                            featureMapping.put(
                                FeatureKey.AnrReport,
                                arrayOf("com.facebook.internal.instrument.anrreport.")
                            )
                            featureMapping.put(
                                FeatureKey.PrivacyProtection,
                                arrayOf("com.facebook.appevents.ml.")
                            )
                            featureMapping.put(
                                FeatureKey.SuggestedEvents,
                                arrayOf("com.facebook.appevents.suggestedevents.")
                            )
                            featureMapping.put(
                                FeatureKey.RestrictiveDataFiltering,
                                arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                            )
                            featureMapping.put(
                                FeatureKey.IntelligentIntegrity,
                                arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                            )
                            featureMapping.put(
                                FeatureKey.EventDeactivation,
                                arrayOf("com.facebook.appevents.eventdeactivation.")
                            )
                            featureMapping.put(
                                FeatureKey.OnDeviceEventProcessing,
                                arrayOf("com.facebook.appevents.ondeviceprocessing.")
                            )
                            featureMapping.put(
                                FeatureKey.IapLogging,
                                arrayOf("com.facebook.appevents.iap.")
                            )
                            featureMapping.put(
                                FeatureKey.Monitoring,
                                arrayOf("com.facebook.internal.logging.monitor")
                            )
                        }
                    }
                    // The first prefix that matches wins, in the map's iteration order, and
                    // `break@outer` leaves both loops. Entries that are full class names also
                    // match those classes' nested classes, because the test is `startsWith`.
                    outer@ for ((key, value) in featureMapping) {
                        for (prefix in value) {
                            if (clz.startsWith(prefix)) {
                                feature = key
                                break@outer
                            }
                        }
                    }
                    // Each matching frame writes its feature key into private (mode 0) shared
                    // preferences. `apply()` makes that write asynchronous, and the set removes
                    // duplicates when several frames hit the same feature.
                    if (feature != FeatureKey.Unknown) {
                        val contextImpl = AppContextProvider.applicationContext()
                        contextImpl.getSharedPreferences(
                            "com.facebook.internal.FEATURE_MANAGER",
                            0
                        ).edit().putString(
                            feature.toKey(),
                            "12.3.0"
                        ).apply()
                        features.add(feature.toString())
                    }
                }
                // The collected feature names are sent as a JSON array only in debug mode and only
                // when at least one feature matched.
                val isDebugEnabled = DebugSettings.isDebugEnabled()
                if (isDebugEnabled && !features.isEmpty()) {
                    val featureReportJson = JSONArray(features)
                    val postRequest = LogWriter(featureReportJson, null)
                    postRequest.send()
                }
            }
        }

        @JvmStatic
        fun visitAnnotationArguments(
            v: AnnotationArgumentVisitor,
            annotation: Annotation,
            annotationClass: Class<*>
        ) {
            // Each declared method of the annotation class is one argument and is read by invoking
            // it on the annotation. A method that cannot be accessed is skipped.
            for (annotationMethod in annotationClass.declaredMethods) {
                val value: Any
                value = try {
                    annotationMethod.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val argumentName: Name = Name.identifier(annotationMethod.name)
                val clazz: Class<*> = value.javaClass
                // The branches are tried in order: class literals, constant types, enums, nested
                // annotations, then arrays. Any other value type throws
                // `UnsupportedOperationException`.
                if (clazz == Class::class.java) {
                    v.visitClassLiteral(argumentName, toClassId(value as Class<*>))
                } else if (ConstantTypes.types.contains(clazz)) {
                    v.visit(argumentName, value)
                } else if (Enum::class.java.isAssignableFrom(clazz)) {
                    // An enum constant with its own body is an anonymous subclass whose `isEnum`
                    // is false, so its enclosing class is used to get the enum's id.
                    val enumClass = if (clazz.isEnum) clazz else clazz.enclosingClass
                    v.visitEnum(
                        argumentName,
                        ClassIdFactory.classIdOf(enumClass),
                        Name.identifier((value as Enum<*>).name)
                    )
                } else if (Annotation::class.java.isAssignableFrom(clazz)) {
                    // `single()` requires the runtime annotation object to implement exactly one
                    // interface, the annotation type, and throws otherwise.
                    val annotationType =
                        clazz.interfaces.single()
                    // A null visitor means the caller does not want this argument, so the loop
                    // moves on to the next method.
                    val annotationVisitor =
                        v.visitAnnotation(argumentName, ClassIdFactory.classIdOf(annotationType))
                            ?: continue
                    visitAnnotationArguments(annotationVisitor, value as Annotation, annotationType)
                } else if (clazz.isArray) {
                    // `visitEnd` below runs only when an array visitor was returned; a null
                    // visitor skips the whole array.
                    val arrayVisitor: AnnotationArrayArgumentVisitor = v.visitArray(argumentName)
                        ?: continue
                    val componentType = clazz.componentType
                    // For enum arrays, the class id is computed once and shared by all elements.
                    if (componentType.isEnum) {
                        val classId: ClassId =
                            ClassIdFactory.classIdOf(componentType)
                        for (enumValue in value as Array<Any>) {
                            arrayVisitor.visitEnum(
                                classId,
                                Name.identifier((enumValue as Enum<*>).name)
                            )
                        }
                    } else if (componentType == Class::class.java) {
                        for (clazzValue in value as Array<Any>) {
                            arrayVisitor.visitClassLiteral(toClassId(clazzValue as Class<*>))
                        }
                    } else if (Annotation::class.java.isAssignableFrom(
                            componentType
                        )
                    ) {
                        // Each nested annotation asks for its own visitor; a null visitor skips
                        // just that element.
                        for (annotationValue in value as Array<Any>) {
                            val nestedVisitor = arrayVisitor.visitAnnotation(
                                ClassIdFactory.classIdOf(componentType)
                            )
                                ?: continue
                            visitAnnotationArguments(
                                nestedVisitor,
                                annotationValue as Annotation,
                                componentType
                            )
                        }
                    } else {
                        // All other elements are passed to the visitor as plain constants.
                        for (constant in value as Array<Any>) {
                            arrayVisitor.visit(constant)
                        }
                    }
                    arrayVisitor.visitEnd()
                } else {
                    throw UnsupportedOperationException("Unsupported annotation argument value ($clazz): $value")
                }
            }
            // Runs once, after all arguments. A nested call has already ended its own visitor
            // before returning.
            v.visitEnd()
        }

    }
}
