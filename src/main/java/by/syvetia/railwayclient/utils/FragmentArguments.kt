package by.syvetia.railwayclient.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.internal.FragmentUtils

/** Runs [action] with the fragment's activity and arguments, when it has both. */
fun Fragment.withActivityAndArguments(action: (FragmentActivity, Bundle) -> Unit) =
    FragmentUtils.withActivityAndArguments(this, action)
