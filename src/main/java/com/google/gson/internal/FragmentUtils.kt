package com.google.gson.internal

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import auth.AuthState
import builtins.BuiltinNames
import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import app.carselection.PassengerType
import channels.Symbol
import channels.UndeliveredElementException
import constants.ConstantTypes
import encoding.ByteLoader
import errors.FragmentErrors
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
import app.tabs.TabsViewModel
import types.TypeConstructor
import validation.TextValidator
import app.promotions.AppViewModelFactory
import widgets.Widget
import widgets.WidgetContainer
import java.io.Serializable
import java.nio.charset.Charset
import java.util.HashSet
import java.util.TreeSet

open class FragmentUtils() : ObjectConstructor<Any>, TextValidator, SnAuthenticator, Authenticator,
    ByteLoader.Converter, DefaultValueProvider {

    constructor(constructorConstructor: ConstructorConstructor) : this()

    override fun defaultValue(): Any {
        return FlagSet.instance.get().value().toInt()
    }

    override fun isValid(str: String): Boolean {
        // matches() requires the whole string to be an address, so surrounding text fails.
        return Patterns.EMAIL_ADDRESS.matcher(str).matches()
    }

    override fun signIn(data: SNAuthenticationData): Single<*> {
        val state = AuthState.DEFAULT
        // The source value is always AuthState.DEFAULT, and data is not read.
        val single = JustSingle(state)
        val mapper = ResultMapper(this, 12)
        return MappedSingle(single, mapper)
    }

    override fun construct(): Any {
        // Each call returns a new set ordered naturally, so its elements must be mutually
        // comparable.
        return TreeSet<Any>()
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // Always returns null, so no follow-up request is produced.
        return null
    }

    override fun convert(t: Any?): Any {
        // The bytes depend on the platform's default charset. A null or non-String input throws.
        return (t as String).toByteArray(Charset.defaultCharset())
    }

    companion object {

        /**
         * While false, reportFeatureErrors does nothing at all.
         */
        @JvmField
        var reportingEnabled = false

        @JvmField
        var instance: FragmentUtils? = null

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

        @JvmField
        val snAuthenticator: SnAuthenticator = FragmentUtils()

        @JvmField
        var flags = BooleanArray(3)

        @JvmField
        val defaultInstance = FragmentUtils()

        /**
         * Like the other with* helpers below that have no report or throw, this one does nothing
         * when any required piece is null.
         */
        @JvmStatic
        fun withFragmentManager(fragment: Fragment, action: (FragmentManager) -> Unit) {
            val manager = fragment.fragmentManager
            if (manager != null) {
                action(manager)
            }
        }

        @JvmStatic
        fun withFragmentManagerAndActivity(
            fragment: Fragment,
            action: (FragmentManager, FragmentActivity) -> Unit
        ) {
            val activity = fragment.activity
            if (activity != null) {
                val manager = fragment.fragmentManager
                if (manager != null) {
                    action(manager, activity)
                }
            }
        }

        @JvmStatic
        fun withParentArguments(fragment: Fragment, action: (Fragment, Bundle) -> Unit) {
            val parent = fragment.parentFragment
            if (parent != null) {
                val arguments = parent.arguments
                if (arguments != null) {
                    action(parent, arguments)
                }
            }
        }

        @JvmStatic
        fun withParentFragmentManager(fragment: Fragment, action: (FragmentManager) -> Unit) {
            val parent = fragment.parentFragment
            if (parent != null) {
                val manager = parent.fragmentManager
                if (manager != null) {
                    action(manager)
                }
            }
        }

        @JvmStatic
        fun withParentFragmentManagerAndActivity(
            fragment: Fragment,
            action: (FragmentManager, FragmentActivity) -> Unit
        ) {
            val parent = fragment.parentFragment
            if (parent != null) {
                val manager = parent.fragmentManager
                if (manager != null) {
                    // The manager comes from the parent, but the activity comes from this fragment
                    // itself.
                    val activity = fragment.activity
                    if (activity != null) {
                        action(manager, activity)
                    }
                }
            }
        }

        /**
         * Two levels up, the action runs only if both ancestors and the grandparent's manager
         * exist.
         */
        @JvmStatic
        fun withGrandparentFragmentManager(fragment: Fragment, action: (FragmentManager) -> Unit) {
            val parent = fragment.parentFragment
            if (parent != null) {
                val grandparent = parent.parentFragment
                if (grandparent != null) {
                    val manager = grandparent.fragmentManager
                    if (manager != null) {
                        action(manager)
                    }
                }
            }
        }

        // Wraps the supplier so its value is computed once, unless it is already wrapped.
        @JvmStatic
        fun <T> memoize(supplier: Supplier<T>): Supplier<T> {
            // A supplier that is already memoizing is returned as is, so wrapping twice adds no
            // layer. A Serializable supplier gets the wrapper that stays serializable.
            if (supplier !is NonSerializableMemoizingSupplier<*> && supplier !is MemoizingSupplier<*>) {
                return if (supplier is Serializable) MemoizingSupplier(supplier) else NonSerializableMemoizingSupplier(supplier)
            }
            return supplier
        }

        @JvmStatic
        fun typeCheckerErrorMessage(value: Any): String {
            return "ClassicTypeCheckerContext couldn't handle ${value::class} $value"
        }

        @JvmStatic
        fun <E> callUndeliveredElementHandler(
            onUndeliveredElement: (E) -> Unit,
            element: E,
            undeliveredElementException: UndeliveredElementException?
        ): UndeliveredElementException? {
            try {
                onUndeliveredElement(element)
            } catch (ex: Throwable) {
                // A new wrapper is returned when there is no earlier exception, or when the
                // earlier one already wraps this same throwable. Otherwise the handler's failure
                // is attached as suppressed to the existing exception. A handler failure never
                // propagates out of this method.
                if (undeliveredElementException == null || undeliveredElementException.cause === ex) {
                    return UndeliveredElementException("Exception in undelivered element handler for $element", ex)
                }
                undeliveredElementException.addSuppressed(ex)
            }
            // If the handler succeeds, the incoming exception, which may be null, is passed back
            // unchanged so callers can chain calls.
            return undeliveredElementException
        }

        @JvmStatic
        fun applyDimensionConstraints(
            constraintWidget: WidgetContainer,
            measurer: Measurer,
            layoutWidget: Widget
        ) {
            // Both limits are reset first, so an axis that is not resolved below keeps -1.
            layoutWidget.mMatchConstraintMaxWidth = -1
            layoutWidget.mMatchConstraintMaxHeight = -1
            if (constraintWidget.mListDimensionBehaviors[0] != 2 && layoutWidget.mListDimensionBehaviors[0] == 4) {
                val left = layoutWidget.mLeft.margin
                val right = constraintWidget.right() - layoutWidget.mRight.margin
                layoutWidget.mLeft.value = measurer.resolve(layoutWidget.mLeft)
                layoutWidget.mRight.value = measurer.resolve(layoutWidget.mRight)
                measurer.apply(layoutWidget.mLeft.value, left)
                measurer.apply(layoutWidget.mRight.value, right)
                layoutWidget.mMatchConstraintMaxWidth = 2
                layoutWidget.mX = left
                // The width runs from the left margin to the parent's right edge minus the right
                // margin, raised to the minimum if it is smaller. Example: parent right 300,
                // margins 10 and 20 give x 10 and width 270. A minimum of 300 gives width 300.
                var max = right - left
                layoutWidget.mWidth = max
                val minimumWidth = layoutWidget.mMatchConstraintMinWidth
                if (max < minimumWidth) {
                    layoutWidget.mWidth = minimumWidth
                }
            }
            if (constraintWidget.mListDimensionBehaviors[1] != 2 && layoutWidget.mListDimensionBehaviors[1] == 4) {
                val top = layoutWidget.mTop.margin
                val bottom = constraintWidget.bottom() - layoutWidget.mBottom.margin
                layoutWidget.mTop.value = measurer.resolve(layoutWidget.mTop)
                layoutWidget.mBottom.value = measurer.resolve(layoutWidget.mBottom)
                measurer.apply(layoutWidget.mTop.value, top)
                measurer.apply(layoutWidget.mBottom.value, bottom)
                // The baseline is placed at top plus the baseline distance, measured from the top
                // margin.
                if (layoutWidget.mBaselineDistance > 0 || layoutWidget.mVisibility == 8) {
                    layoutWidget.mBaseline.value = measurer.resolve(layoutWidget.mBaseline)
                    measurer.apply(
                        layoutWidget.mBaseline.value,
                        layoutWidget.mBaselineDistance + top
                    )
                }
                layoutWidget.mMatchConstraintMaxHeight = 2
                layoutWidget.mY = top
                // The height follows the same rule as the width, using the top and bottom margins.
                var max2 = bottom - top
                layoutWidget.mHeight = max2
                val minimumHeight = layoutWidget.mMatchConstraintMinHeight
                if (max2 < minimumHeight) {
                    layoutWidget.mHeight = minimumHeight
                }
            }
        }

        // Strips array levels, counting them, and maps primitives and Java classes to their class ids.
        @JvmStatic
        fun toClassId(clazz: Class<*>): ClassIdLookup {
            var clazz = clazz
            var arrayNestedness = 0
            while (clazz.isArray) {
                arrayNestedness++
                clazz = clazz.componentType
            }
            if (clazz.isPrimitive) {
                // void reports as isPrimitive, but it has no primitive lookup entry, so it maps to
                // unit before that lookup runs.
                if (clazz == Void.TYPE) {
                    return ClassIdLookup(ClassId.topLevel(BuiltinNames.FqNames.unit.toSafe()), arrayNestedness)
                }
                val primitiveType =
                    PrimitiveLookup.get(clazz.name).primitiveType()
                // The innermost array level folds into the primitive array type. For int[][], the
                // loop counts 2, and the result is the int-array class id with a nestedness of 1.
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
            val javaToKotlin2 = javaToKotlin.mapJavaToKotlin(classFqName)
            // Classes with no mapping keep their own id. For String[][], the mapped String id is
            // returned with a nestedness of 2.
            if (javaToKotlin2 != null) classId = javaToKotlin2
            return ClassIdLookup(classId, arrayNestedness)
        }

        @JvmStatic
        fun dumpTypeDetails(type: TypeConstructor): String {
            val sb = StringBuilder()
            appendLine("type: $type", sb)
            appendLine("hashCode: " + type.hashCode(), sb)
            appendLine("javaClass: " + type.javaClass.getCanonicalName(), sb)
            var cur = type.declaration()
            // Declarations are walked outward until one has no container, and each is written as
            // two lines.
            while (cur != null) {
                appendLine("fqName: " + Quote.instance.fqName(cur), sb)
                appendLine("javaClass: " + cur.javaClass.getCanonicalName(), sb)
                cur = cur.containingDeclaration()
            }
            return sb.toString()
        }

        @JvmStatic
        fun appendLine(value: String, sb: StringBuilder): StringBuilder {
            sb.append(value)
            sb.append('\n')
            return sb
        }

        // Marks every feature whose package prefix shows up in the stack trace.
        @JvmStatic
        fun reportFeatureErrors(error: Throwable?) {
            if (reportingEnabled && error != null) {
                val features: MutableSet<String> = HashSet()
                for (item in error.stackTrace) {
                    val clz = item.getClassName()
                    var feature = FeatureKey.Unknown
                    val featureMapping = FeatureRegistry.featureMapping
                    // The mapping is filled once, on the first call that finds it empty. The lock
                    // keeps concurrent first calls from filling it twice. Lookups below run
                    // outside the lock.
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
                    // For each stack frame, the first matching prefix in map iteration order
                    // decides the feature. Frames matching nothing stay Unknown and are ignored.
                    outer@ for ((key, value) in featureMapping) {
                        for (prefix in value) {
                            if (clz.startsWith(prefix)) {
                                feature = key
                                break@outer
                            }
                        }
                    }
                    if (feature != FeatureKey.Unknown) {
                        val contextImpl = AppContextProvider.applicationContext()
                        // This write repeats for every matching frame, and apply() commits it
                        // asynchronously.
                        contextImpl.getSharedPreferences(
                            "com.facebook.internal.FEATURE_MANAGER",
                            0
                        ).edit().putString(
                            feature.toKey(),
                            "12.3.0"
                        ).apply()
                        // The set collapses repeated frames of one feature into a single entry in
                        // the report.
                        features.add(feature.toString())
                    }
                }
                val isDebugEnabled = DebugSettings.isDebugEnabled()
                // The report is sent only in debug mode and only when at least one feature
                // matched.
                if (isDebugEnabled && !features.isEmpty()) {
                    val featureReportJson = JSONArray(features)
                    val postRequest = LogWriter(featureReportJson, null)
                    postRequest.send()
                }
            }
        }

        @JvmStatic
        fun getAdultCount(passengerCounts: Map<PassengerType, NumberOfPassengers>): Int {
            // error() throws IllegalStateException when the map has no entry for this type.
            val adult = passengerCounts[PassengerType.ADULT] ?: error("No value for Adults")
            return adult.value
        }

        @JvmStatic
        fun getChildWithSeatCount(passengerCounts: Map<PassengerType, NumberOfPassengers>): Int {
            val child =
                passengerCounts[PassengerType.CHILD_WITH_SEAT] ?: error("No value for Children with seat")
            return child.value
        }

        @JvmStatic
        fun getChildWithoutSeatCount(passengerCounts: Map<PassengerType, NumberOfPassengers>): Int {
            val childNoSeat =
                passengerCounts[PassengerType.CHILD_WITHOUT_SEAT] ?: error("No value for Children without seat")
            return childNoSeat.value
        }

        @JvmStatic
        fun getTotalPassengers(passengerCounts: Map<PassengerType, NumberOfPassengers>): Int {
            // Sums every entry present, of any type. An empty map gives 0, and a missing type is
            // not an error here.
            var count = 0
            val values = passengerCounts.values
            for (passengers in values) {
                count += passengers.value
            }
            return count
        }

        @JvmStatic
        fun getSeatedPassengers(passengerCounts: Map<PassengerType, NumberOfPassengers>): Int {
            // Children without a seat are left out. Example: 2 adults, 1 child with a seat and 1
            // without gives 3 here and 4 in the total. A missing entry for either counted type
            // throws.
            return getAdultCount(passengerCounts) + getChildWithSeatCount(passengerCounts)
        }

        @JvmStatic
        fun visitAnnotationArguments(
            v: AnnotationArgumentVisitor,
            annotation: Annotation,
            annotationClass: Class<*>
        ) {
            for (annotationMethod in annotationClass.declaredMethods) {
                val value: Any
                value = try {
                    // Accessors that throw IllegalAccessException are skipped. A null result
                    // throws instead.
                    annotationMethod.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val argumentName: Name = Name.identifier(annotationMethod.name)
                val clazz: Class<*> = value.javaClass
                if (clazz == Class::class.java) {
                    v.visitClassLiteral(argumentName, toClassId(value as Class<*>))
                } else if (ConstantTypes.types.contains(clazz)) {
                    v.visit(argumentName, value)
                } else if (Enum::class.java.isAssignableFrom(clazz)) {
                    // An enum constant with its own body is an anonymous subclass, for which
                    // isEnum is false. The declaring enum is then its enclosing class.
                    val enumClass = if (clazz.isEnum) clazz else clazz.enclosingClass
                    v.visitEnum(
                        argumentName,
                        ClassIdFactory.classIdOf(enumClass),
                        Name.identifier((value as Enum<*>).name)
                    )
                } else if (Annotation::class.java.isAssignableFrom(clazz)) {
                    // An annotation value at runtime is a proxy that implements exactly the
                    // annotation interface. single() throws if there is not exactly one interface.
                    val annotationType =
                        clazz.interfaces.single()
                    val annotationVisitor =
                        v.visitAnnotation(argumentName, ClassIdFactory.classIdOf(annotationType))
                            ?: continue
                    visitAnnotationArguments(annotationVisitor, value as Annotation, annotationType)
                } else if (clazz.isArray) {
                    val arrayVisitor: AnnotationArrayArgumentVisitor = v.visitArray(argumentName)
                        ?: continue
                    val componentType = clazz.componentType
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
                        for (constant in value as Array<Any>) {
                            arrayVisitor.visit(constant)
                        }
                    }
                    // visitEnd follows every element, and v.visitEnd comes only after all
                    // arguments, including recursive nested ones.
                    arrayVisitor.visitEnd()
                } else {
                    // Any value type not handled above aborts the whole visit with this exception.
                    throw UnsupportedOperationException("Unsupported annotation argument value ($clazz): $value")
                }
            }
            v.visitEnd()
        }

        @JvmStatic
        fun requireFragmentArguments(fragment: Fragment): Bundle {
            return fragment.arguments ?: throw IllegalArgumentException("No arguments were provided for a fragment")
        }

        @JvmStatic
        fun requireParentArguments(fragment: Fragment): Bundle {
            // The same exception covers both a missing parent and a parent without arguments.
            return fragment.parentFragment?.arguments ?: throw IllegalStateException("Arguments should be provided")
        }

        @JvmStatic
        fun updateTabsVisibility(fragment: Fragment, visible: Boolean) {
            val activity = fragment.activity
            if (activity == null) {
                FragmentErrors.report(fragment, "No activity created for this Fragment")
            } else {
                // The view model is scoped to the activity, so every fragment of that activity
                // shares the same tabs state.
                val viewModel = ViewModelProviders.of(activity, AppViewModelFactory(1)).get(TabsViewModel::class.java)
                if (visible) {
                    viewModel.tabsVisible.value = true
                } else {
                    viewModel.tabsVisible.value = false
                }
            }
        }

        @JvmStatic
        fun withActivity(fragment: Fragment, action: (FragmentActivity) -> Unit) {
            val activity = fragment.activity
            if (activity == null) {
                // Unlike the silent helpers, a detached fragment is reported here instead of being
                // skipped.
                FragmentErrors.report(fragment, "No activity created for this Fragment")
            } else {
                action(activity)
            }
        }

        @JvmStatic
        fun withArguments(fragment: Fragment, action: (Bundle) -> Unit) {
            val arguments = fragment.arguments
            if (arguments == null) {
                // Missing arguments throw here, while withActivityAndArguments skips silently.
                throw IllegalArgumentException("No arguments were provided for a fragment")
            } else {
                action(arguments)
            }
        }

        @JvmStatic
        fun withFragmentContext(fragment: Fragment, action: (Context) -> Unit) {
            val context = fragment.context
            if (context != null) {
                action(context)
            }
        }

        @JvmStatic
        fun withActivityAndArguments(fragment: Fragment, action: (FragmentActivity, Bundle) -> Unit) {
            val activity = fragment.activity
            if (activity != null) {
                val arguments = fragment.arguments
                if (arguments != null) {
                    action(activity, arguments)
                }
            }
        }

        @JvmStatic
        fun isOneByteUtf8(b: Byte): Boolean {
            // A signed byte of 0 or more is 0x00..0x7F, which is a complete one-byte character.
            return b >= 0
        }

        // UTF-8 continuation bytes lie in -128..-65.
        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean {
            // This is also true for every single-byte character, not only for lead bytes.
            return b > -65
        }

        @JvmStatic
        fun hasFlags(flags: Int, value: Int): Boolean {
            // This is true only when all bits of value are set in flags, and always true when
            // value is 0. Example: flags 0b0110 with value 0b0100 gives true, and with value
            // 0b1100 gives false.
            return flags and value == value
        }
    }
}
