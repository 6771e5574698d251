/*
 * Holds a set-creating object factory plus static helpers for fragments, passenger counts, bytes
 * and bit masks. Most fragment helpers read a host object such as the activity, arguments, context
 * or a fragment manager and run the given lambda only when that object is present. Some helpers
 * skip silently, some log a warning and some throw, so callers must pick the one whose failure
 * mode fits. The passenger helpers read a map keyed by passenger type, and the seated total is
 * built from the adult and child-with-seat lookups.
 */
package com.google.gson.internal

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import app.carselection.PassengerType
import app.logging.Logger
import app.tabs.TabsViewModel
import app.promotions.AppViewModelFactory
import java.util.TreeSet

/**
 * Each construct call returns a new, empty TreeSet with natural ordering, so the elements added
 * later must be mutually comparable.
 */
open class FragmentUtils() : ObjectConstructor<Any> {

    /**
     * Ignores its argument and delegates to the no-argument constructor.
     */
    constructor(constructorConstructor: ConstructorConstructor) : this()

    override fun construct(): Any {
        return TreeSet<Any>()
    }

    companion object {

        @JvmField
        var reportingEnabled = false

        @JvmField
        var instance: FragmentUtils? = null

        /**
         * Three booleans, all false at creation.
         */
        @JvmField
        var flags = BooleanArray(3)

        /**
         * Created once, when the companion object is initialized, independently of the nullable
         * instance field.
         */
        @JvmField
        val defaultInstance = FragmentUtils()

        @JvmStatic
        fun withFragmentManager(fragment: Fragment, action: (FragmentManager) -> Unit) {
            // A fragment that is not attached has no manager, and the action is then skipped
            // without any signal.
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
            // Uses the parent's manager but the child's own activity, and runs the action only if
            // all three lookups succeed.
            val parent = fragment.parentFragment
            if (parent != null) {
                val manager = parent.fragmentManager
                if (manager != null) {
                    val activity = fragment.activity
                    if (activity != null) {
                        action(manager, activity)
                    }
                }
            }
        }

        /**
         * Climbs two levels, and does nothing if either ancestor or the grandparent's manager is
         * missing.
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

        @JvmStatic
        fun typeCheckerErrorMessage(value: Any): String {
            // Includes the runtime class and the value's toString in the message.
            return "ClassicTypeCheckerContext couldn't handle ${value::class} $value"
        }

        @JvmStatic
        fun appendLine(value: String, sb: StringBuilder): StringBuilder {
            sb.append(value)
            sb.append('\n')
            return sb
        }

        @JvmStatic
        fun getAdultCount(passengerCounts: Map<PassengerType, NumberOfPassengers>): Int {
            // A missing ADULT entry throws IllegalStateException instead of counting as zero.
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

        /**
         * Adds up every entry in the map, including children without a seat. An empty map gives 0,
         * and counts of 2, 1 and 1 give 4.
         */
        @JvmStatic
        fun getTotalPassengers(passengerCounts: Map<PassengerType, NumberOfPassengers>): Int {
            var count = 0
            val values = passengerCounts.values
            for (passengers in values) {
                count += passengers.value
            }
            return count
        }

        @JvmStatic
        fun getSeatedPassengers(passengerCounts: Map<PassengerType, NumberOfPassengers>): Int {
            // Throws if either entry is absent. For example, 2 adults and 1 child with a seat give
            // 3, and any children without a seat are left out.
            return getAdultCount(passengerCounts) + getChildWithSeatCount(passengerCounts)
        }

        @JvmStatic
        fun requireFragmentArguments(fragment: Fragment): Bundle {
            return fragment.arguments ?: throw IllegalArgumentException("No arguments were provided for a fragment")
        }

        @JvmStatic
        fun requireParentArguments(fragment: Fragment): Bundle {
            // Throws IllegalStateException both when there is no parent and when the parent has no
            // arguments, whereas requireFragmentArguments throws IllegalArgumentException.
            return fragment.parentFragment?.arguments ?: throw IllegalStateException("Arguments should be provided")
        }

        @JvmStatic
        fun updateTabsVisibility(fragment: Fragment, visible: Boolean) {
            val activity = fragment.activity
            if (activity == null) {
                Logger.warn(fragment, "No activity created for this Fragment")
            } else {
                // The ViewModel is scoped to the activity, so every fragment of that activity
                // reads and writes the same tabsVisible value.
                val viewModel = ViewModelProviders.of(activity, AppViewModelFactory(1)).get(TabsViewModel::class.java)
                if (visible) {
                    viewModel.tabsVisible.value = true
                } else {
                    viewModel.tabsVisible.value = false
                }
            }
        }

        /**
         * Unlike the silent helpers, this one logs a warning when the fragment has no activity.
         */
        @JvmStatic
        fun withActivity(fragment: Fragment, action: (FragmentActivity) -> Unit) {
            val activity = fragment.activity
            if (activity == null) {
                Logger.warn(fragment, "No activity created for this Fragment")
            } else {
                action(activity)
            }
        }

        /**
         * Throws instead of skipping, so the action never runs on a fragment that has no
         * arguments.
         */
        @JvmStatic
        fun withArguments(fragment: Fragment, action: (Bundle) -> Unit) {
            val arguments = fragment.arguments
            if (arguments == null) {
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

        /**
         * Skips silently when either the activity or the arguments are null.
         */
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
            // True only for 0..127, the bytes that encode a character on their own.
            return b >= 0
        }

        // UTF-8 continuation bytes lie in -128..-65.
        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean {
            // -65 is itself a continuation byte, so the check is strictly greater than -65.
            return b > -65
        }

        @JvmStatic
        fun hasFlags(flags: Int, value: Int): Boolean {
            // The infix and binds tighter than ==, so this tests whether every bit of value is set
            // in flags. For example, flags 0b1011 with value 0b0011 gives true, and a value of 0
            // always gives true.
            return flags and value == value
        }
    }
}
