/*
 * Holds one target object whose meaning depends on an integer kind set by the constructors. The
 * Context constructor uses kind 1 and stores the Google Play services "google_ads_flags"
 * preferences, or null if that package is missing or reading fails, and getBooleanFlag reads from
 * it. Other constructors store a Gson, a j_2 pool or a given object. The method a checks kind to
 * treat its argument as a name list checked against q_2 files or as a p_2 subscriber.
 */
package app.db.migrations

import ad.h_2
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import ce.f_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import df.b_2
import pg.p_2
import tm.d_2
import net.seldevo.j_2
import ve.q_2
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Holder whose [kind] decides what [target] contains and how [a] treats its argument.
 */
class GmscoreFlagStore : b_2, f_2 {
    var kind: Int
    var target: Any?

    constructor(maxIdleConnections: Int, keepAliveDuration: Long, timeUnit: TimeUnit) :
            this(j_2(d_2.h, maxIdleConnections, keepAliveDuration, timeUnit))

    constructor(context: Context) {
        kind = 1
        target = try {
            h_2.a
            var packageContext: Context? = null
            try {
                packageContext = context.createPackageContext("com.google.android.gms", 3)
            } catch (e: PackageManager.NameNotFoundException) {
                // Google Play services are not installed: no flags to read.
            }
            packageContext?.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE)
        } catch (throwable: Throwable) {
            Log.w("GmscoreFlag", "Error while getting SharedPreferences ", throwable)
            null
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 2 leaves target null and kind 5 builds a pool with 5 and 5 minutes. Every other
        // kind, 1 and 3 included, gets a new Gson.
        target = when (kind) {
            2 -> null
            5 -> j_2(d_2.h, 5, 5L, TimeUnit.MINUTES)
            else -> Gson()
        }
    }

    constructor(pool: j_2) {
        kind = 5
        target = pool
    }

    override fun a(result: Any?) {
        when (kind) {
            3 -> {
                val storage = target as q_2
                @Suppress("UNCHECKED_CAST")
                val names = result as List<String>
                val currentVersion = storage.b.a()
                @Suppress("UNCHECKED_CAST")
                val files = storage.p() as ArrayList<File>
                for (i in 0 until files.size) {
                    val file = files[i]
                    // A file goes to q_2.j only when its name is absent from result and q_2.e
                    // gives a value other than currentVersion.
                    if (!names.contains(file.name) && q_2.e(file) != currentVersion) {
                        q_2.j(file)
                    }
                }
            }
            else -> {
                // Every kind other than 3 reaches this branch, so target must be a
                // FirebaseMessaging or the cast throws.
                val messaging = target as FirebaseMessaging
                val subscriber = result as p_2
                if (messaging.a.l() && subscriber.h.a() != null) {
                    val syncScheduled = synchronized(subscriber) { subscriber.g }
                    if (!syncScheduled) {
                        subscriber.g(0L)
                    }
                }
            }
        }
    }

    fun getBooleanFlag(key: String?): Boolean =
        try {
            (target as SharedPreferences?)?.getBoolean(key, false) ?: false
        } catch (throwable: Throwable) {
            Log.w("GmscoreFlag", "Error while reading from SharedPreferences ", throwable)
            false
        }
}
