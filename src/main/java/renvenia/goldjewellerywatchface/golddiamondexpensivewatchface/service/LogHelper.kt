/*
 * Shortcuts for showing a long toast and writing an error-level log entry, offered both as Context
 * extensions and as plain functions.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service

import android.content.Context
import android.util.Log
import android.widget.Toast

fun Context.toast(message: CharSequence) =
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()

fun Context.log(tag: String, message: String) = Log.e(tag, message)

/** The same two, for callers that pass the context first. */
@JvmName("toastIn")
fun toast(context: Context, message: CharSequence) = context.toast(message)

/**
 * Without distinct JVM names these would compile to the same signatures as the extensions above
 * and clash.
 */
@JvmName("logIn")
fun log(context: Context, tag: String, message: String) = context.log(tag, message)
