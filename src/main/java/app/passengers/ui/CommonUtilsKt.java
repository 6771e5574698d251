/*
 * Static helpers for the passenger screens. checkNotZero throws a NullPointerException and uses
 * sanitizeStackTrace to trim its trace first; PassengersListClickListener calls it to reject a
 * zero classification. startModeValueOf and startModeName map the four start-mode names to the
 * codes 1 to 4 and back, so each undoes the other. The other methods are one-step wrappers for
 * hashing, parcel reading, string joining, message merging, view inflation and Kotlin property
 * references.
 */
package app.passengers.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.Item;
import app.proto.ProtoMessage;
import util.IntHasher;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty1;

public final class CommonUtilsKt {

    // Throws a Kotlin-style null check failure when the flag is zero
    public static void checkNotZero(int value, String msg) {
        if (value == 0) {
            NullPointerException e = new NullPointerException(msg + " must not be null");
            sanitizeStackTrace(e, Intrinsics.class.getName());
            throw e;
        }
    }

    public static int[] valuesArray() {
        return IntHasher.createArray(4);
    }

    /**
     * Adds value to the decimal's hash and then multiplies, wrapping on int overflow. For example,
     * a hash of 10, value 3 and multiplier 31 give (10 + 3) * 31 = 403.
     */
    public static int hashWithDecimal(BigDecimal decimal, int value, int multiplier) {
        return (decimal.hashCode() + value) * multiplier;
    }

    /**
     * Reads exactly one element from source into list, then returns size + newSize whatever was
     * read.
     */
    public static int addFromParcel(Parcelable.Creator creator, Parcel source, ArrayList list, int size, int newSize) {
        list.add(creator.createFromParcel(source));
        return size + newSize;
    }

    public static String concat(String name, Item item) {
        return name + item;
    }

    public static ProtoMessage mergeMessages(ProtoMessage source, ProtoMessage addition) {
        ProtoMessage.Builder builder = ProtoMessage.newBuilder(source);
        builder.mergeFrom(addition);
        return builder.build();
    }

    /**
     * Only codes 1, 2 and 3 have names. Every other code, zero included, returns the literal text
     * "null" and not a null reference.
     */
    public static String stateName(int state) {
        switch(state) {
            case 3: {
                return "HIDDEN";
            }
            case 2: {
                return "ERROR";
            }
            case 1: {
                return "WARNING";
            }
        }
        return "null";
    }

    public static View inflateView(ViewGroup root, int layoutId, ViewGroup parent, boolean attachToRoot, String msg) {
        View view = LayoutInflater.from(root.getContext()).inflate(layoutId, parent, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, msg);
        return view;
    }

    /**
     * Matching is exact and case-sensitive: EDIT_GLOBAL is 1, ADD_GLOBAL 2, EDIT_LOCAL 3 and
     * ADD_LOCAL 4. A null key throws NullPointerException, and any other text throws
     * IllegalArgumentException.
     */
    public static int startModeValueOf(String key) {
        Objects.requireNonNull(key, "Name is null");
        if (key.equals("EDIT_GLOBAL")) {
            return 1;
        }
        if (key.equals("ADD_GLOBAL")) {
            return 2;
        }
        if (key.equals("EDIT_LOCAL")) {
            return 3;
        }
        if (!key.equals("ADD_LOCAL")) {
            throw new IllegalArgumentException("No enum constant by.syvetia.railwayclient.presentation.profile.passengers.PassengerActivityStartMode." + key);
        }
        return 4;
    }

    /**
     * Reverses startModeValueOf, so startModeName(startModeValueOf("ADD_LOCAL")) is "ADD_LOCAL".
     * Any code outside 1 to 4 reaches throw null, which raises a NullPointerException.
     */
    public static String startModeName(int mode) {
        switch (mode) {
            case 4: {
                return "ADD_LOCAL";
            }
            case 3: {
                return "EDIT_LOCAL";
            }
            case 2: {
                return "ADD_GLOBAL";
            }
            case 1: {
                return "EDIT_GLOBAL";
            }
        }
        // Unknown mode
        throw null;
    }

    public static KProperty1 createLazyProvider(Class clazz, String name, String returnType, int params) {
        PropertyReference1Impl property1Impl = new PropertyReference1Impl(clazz, name, returnType, params);
        return Reflection.property1(property1Impl);
    }

    /**
     * Drops the frames up to the last one of [classNameToDrop] from [throwable]'s trace, as Kotlin's
     * Intrinsics does for its own null-check failures (its helper is not public).
     */
    private static void sanitizeStackTrace(Throwable throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int lastIntrinsic = -1;
        // Keeps the index of the last matching frame, so every frame up to it is dropped. With
        // frames [A, X, X, B] where X matches, lastIntrinsic becomes 2 and the trace kept is [B].
        // With no match it stays -1 and the whole trace is kept.
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, stackTrace.length));
    }
}
