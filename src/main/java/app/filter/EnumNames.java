/*
 * Converts between small 1-based int codes and the constant names of several enums, in both
 * directions, and adds a few string, hash and check helpers. Each name-to-int method is the
 * inverse of its matching int-to-name method, so directoryFromName(directoryName(n)) returns n for
 * n from 1 to 6. Unknown codes either yield the string "null" or throw, depending on the method;
 * unknown names throw IllegalArgumentException.
 */
package app.filter;

import android.util.Log;

import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.internal.Intrinsics;

import util.IntHasher;

// Name lookups for enums that are stored as 1-based ints.
public final class EnumNames {

    /**
     * Codes 1 to 8 map to a name; any other code, including 0 and negatives, returns the
     * four-letter string "null", not a null reference.
     */
    public static String anchorTypeName(int i) {
        if (i == 1) {
            return "UNKNOWN";
        }
        if (i == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (i == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (i == 4) {
            return "LEFT";
        }
        if (i == 5) {
            return "RIGHT";
        }
        if (i == 6) {
            return "TOP";
        }
        if (i == 7) {
            return "BOTTOM";
        }
        if (i == 8) {
            return "BASELINE";
        }
        return "null";
    }

    public static String signStyleName(int i) {
        if (i == 1) {
            return "NORMAL";
        }
        if (i == 2) {
            return "ALWAYS";
        }
        if (i == 3) {
            return "NEVER";
        }
        if (i == 4) {
            return "NOT_NEGATIVE";
        }
        if (i == 5) {
            return "EXCEEDS_PAD";
        }
        return "null";
    }

    public static String registrationStatusName(int i) {
        if (i == 1) {
            return "ATTEMPT_MIGRATION";
        }
        if (i == 2) {
            return "NOT_GENERATED";
        }
        if (i == 3) {
            return "UNREGISTERED";
        }
        if (i == 4) {
            return "REGISTERED";
        }
        if (i == 5) {
            return "REGISTER_ERROR";
        }
        return "null";
    }

    public static String directoryName(int i) {
        if (i == 1) {
            return "DocumentTypes";
        }
        if (i == 2) {
            return "PassengerCountries";
        }
        if (i == 3) {
            return "Countries";
        }
        if (i == 4) {
            return "Parameters";
        }
        if (i == 5) {
            return "EripFacilities";
        }
        if (i == 6) {
            return "PaymentSystems";
        }
        return "null";
    }

    /**
     * Unlike the lookups above, this and the three methods after it reject an unknown code with
     * throw null, which raises a NullPointerException; for example, filterKeyName(4) throws
     * instead of returning a name.
     */
    public static String filterKeyName(int i) {
        if (i == 1) {
            return "DEPARTURE_DATE_MIN";
        }
        if (i == 2) {
            return "ARRIVAL_DATE_MAX";
        }
        if (i != 3) {
            throw null;
        }
        return "STATION_CODE_EXP";
    }

    public static String loginStartModeName(int i) {
        if (i == 1) {
            return "DEFAULT";
        }
        if (i == 2) {
            return "FROM_PASSENGERS_DATA_FRAGMENT";
        }
        if (i == 3) {
            return "FROM_TIMETABLE_CONTAINER";
        }
        if (i != 4) {
            throw null;
        }
        return "ORDERS_TAB";
    }

    /**
     * Returns the uppercase constant name; getTargetAppName below returns the lowercase form for
     * the same codes.
     */
    public static String targetAppConstantName(int i) {
        if (i == 1) {
            return "FACEBOOK";
        }
        if (i != 2) {
            throw null;
        }
        return "INSTAGRAM";
    }

    public static String getTargetAppName(int i) {
        if (i == 1) {
            return "facebook";
        }
        if (i != 2) {
            throw null;
        }
        return "instagram";
    }

    /**
     * Each of these four delegates to IntHasher.values with the count named by the method.
     */
    public static int[] fiveSizes() {
        return IntHasher.values(5);
    }

    public static int[] fourSizes() {
        return IntHasher.values(4);
    }

    public static int[] threeSizes() {
        return IntHasher.values(3);
    }

    public static int[] twoSizes() {
        return IntHasher.values(2);
    }

    /**
     * Adds i to the list's hash code and multiplies by i2 in int arithmetic, which wraps on
     * overflow; for a hash of 10, i = 3 and i2 = 31 the result is 403. A null list throws
     * NullPointerException.
     */
    public static int combineHash(List list, int i, int i2) {
        return (list.hashCode() + i) * i2;
    }

    /**
     * Throws NullPointerException only when size is 0; any other value, negative included, passes.
     */
    public static void checkNotZero(int size) {
        if (size == 0) {
            NullPointerException npe = new NullPointerException();
            throw npe;
        }
    }

    /**
     * Appends to the caller's builder, so its contents change; the result is everything the
     * builder already held, then the parser position, then the second string.
     */
    public static String appendPosition(XmlPullParser parser, StringBuilder oldVersion, String newVersion) {
        oldVersion.append(parser.getPositionDescription());
        oldVersion.append(newVersion);
        return oldVersion.toString();
    }

    public static String appendClassName(Object models, StringBuilder update) {
        update.append(models.getClass().getName());
        return update.toString();
    }

    /**
     * The int goes to the StringBuilder constructor, which takes it as initial capacity, so it
     * does not appear in the message; the message is second, third and fourth joined, logged at
     * warning level with fifth as the tag.
     */
    public static void logWarning(int first, String second, String third, String fourth, String fifth) {
        Log.w(fifth, new StringBuilder(first).append(second).append(third).append(fourth).toString());
    }

    /**
     * Matching is exact and case-sensitive, so the lowercase names from getTargetAppName are
     * rejected; null throws NullPointerException with the message "Name is null".
     */
    public static int targetAppFromName(String s) {
        Objects.requireNonNull(s, "Name is null");
        if (s.equals("FACEBOOK")) {
            return 1;
        }
        if (!s.equals("INSTAGRAM")) {
            throw new IllegalArgumentException("No enum constant com.facebook.login.LoginTargetApp.".concat(s));
        }
        return 2;
    }

    /**
     * The checks mirror directoryName, so "Countries" returns 3; a name matching none of the six
     * throws IllegalArgumentException naming the bad input.
     */
    public static int directoryFromName(String s) {
        Objects.requireNonNull(s, "Name is null");
        if (s.equals("DocumentTypes")) {
            return 1;
        }
        if (s.equals("PassengerCountries")) {
            return 2;
        }
        if (s.equals("Countries")) {
            return 3;
        }
        if (s.equals("Parameters")) {
            return 4;
        }
        if (s.equals("EripFacilities")) {
            return 5;
        }
        if (!s.equals("PaymentSystems")) {
            throw new IllegalArgumentException("No enum constant by.syvetia.railwayclient.domain.enums.directories.Directory."
                    .concat(s));
        }
        return 6;
    }

    /**
     * Same pattern for the four start modes, returning codes 1 to 4 as the inverse of
     * loginStartModeName.
     */
    public static int loginStartModeFromName(String s) {
        Objects.requireNonNull(s, "Name is null");
        if (s.equals("DEFAULT")) {
            return 1;
        }
        if (s.equals("FROM_PASSENGERS_DATA_FRAGMENT")) {
            return 2;
        }
        if (s.equals("FROM_TIMETABLE_CONTAINER")) {
            return 3;
        }
        if (!s.equals("ORDERS_TAB")) {
            throw new IllegalArgumentException("No enum constant by.syvetia.railwayclient.presentation.signup.LoginActivityStartMode."
                    .concat(s));
        }
        return 4;
    }
}
