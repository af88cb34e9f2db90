/*
 * Helpers that check whether another app is installed and start it, plus a formatter that turns a
 * millisecond timestamp string into a year-month-day date.
 */
package com.veltador.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Scans every installed package for an exact name match; returns false when the list is null or
 * nothing matches.
 */
fun checkNativeAppAvilible(context: Context, name: String): Boolean {
    val packageManager = context.packageManager
    val pinfo: List<PackageInfo>? = packageManager.getInstalledPackages(0)
    if (pinfo != null) {
        for (i in 0..pinfo.size - 1) {
            val pn = pinfo.get(i).packageName
            if (pn.equals(name)) {
                return true
            }
        }
    }
    return false
}


fun launchNativeApp(context: Context, packageName: String, className: String) {
    try {
        val intent = Intent()
        val cmp = ComponentName(packageName, className)
        intent.setAction(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setComponent(cmp)
        context.startActivity(intent)
    } catch (e: Exception) {
        // If the named activity cannot be started, falls back to the package's default launch
        // intent.
        context.startActivity(context.packageManager.getLaunchIntentForPackage(packageName))
    }

}

/**
 * 时间戳格式化
 */
fun dateFormat(dateStr: String): String {
    val format = SimpleDateFormat("yyyy-MM-dd")
    // Reads the string as epoch milliseconds and formats it in the default time zone; non-numeric
    // input throws NumberFormatException.
    return format.format(Date(dateStr.toLong()))
}
