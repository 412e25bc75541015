/*
 * Context extensions: a preferences DataStore named settings that imports the app's default
 * SharedPreferences, and shortcuts to this app's package name, package manager and version info.
 */
package com.bellatra.epd.app.sharp.assistant.extensions

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one DataStore per process; the migration copies keys from the
 * packageName_preferences file, which is the default SharedPreferences name.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "settings",
    produceMigrations = { context ->
        // Since we're migrating from SharedPreferences, add a migration based on the
        // SharedPreferences name
        listOf(SharedPreferencesMigration(context, context.packageName + "_preferences"))
    }
)

val Context.pkName: String get() = applicationContext.packageName
val Context.pkMgr: PackageManager get() = applicationContext.packageManager
/**
 * Queried again on every access with flags 0, so each version property below repeats this lookup.
 */
val Context.pk: PackageInfo
    get() = pkMgr.getPackageInfo(
        pkName, 0
    )
/**
 * API 28 and up report the full long code; older releases only expose the int versionCode.
 */
val Context.versionCode: Long
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pk.longVersionCode
    else pk.versionCode.toLong()
val Context.version: String get() = pk.versionName
