package com.google.gson.internal

import android.content.Context
import androidx.annotation.StringRes

/** The string resource [id] of [context]. */
fun resourceString(context: Context, @StringRes id: Int): String = context.getString(id)
