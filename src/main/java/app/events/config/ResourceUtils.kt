package app.events.config

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ArrayRes
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import by.syvetia.railwayclient.Application

/**
 * Resource look-ups through the application context, for code that holds no context of its own
 * (view models, mappers, enums). Every call reads the app component's context.
 */
object ResourceUtils {

    private val context: Context
        get() = Application.appComponent.context

    @JvmStatic
    fun getString(@StringRes id: Int): String = context.getString(id)

    /** Same as [getString]; the name some callers import. */
    @JvmStatic
    fun getStringRes(@StringRes id: Int): String = context.getString(id)

    @JvmStatic
    fun getText(@StringRes id: Int): CharSequence = context.getText(id)

    @JvmStatic
    fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any?): String = context.getString(id, *formatArgs)

    @JvmStatic
    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any?): String =
        context.resources.getQuantityString(id, quantity, *formatArgs)

    @JvmStatic
    fun getPluralString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any?): String =
        context.resources.getQuantityString(id, quantity, *formatArgs)

    @JvmStatic
    fun getStringArray(@ArrayRes id: Int): Array<String> = context.resources.getStringArray(id)

    @JvmStatic
    fun getInteger(@IntegerRes id: Int): Int = context.resources.getInteger(id)

    /** The activity's content view: the root of the layout set with setContentView. */
    @JvmStatic
    fun contentView(activity: Activity): View =
        activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    @JvmStatic
    fun requestPermission(activity: Activity, permission: String, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
}
