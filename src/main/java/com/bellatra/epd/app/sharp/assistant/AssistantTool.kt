/*
 * Application subclass that, when the process starts, starts Koin with this application as its
 * Android context and the shared module, then initialises Bugly crash reporting.
 */
package com.bellatra.epd.app.sharp.assistant

import android.app.Application
import com.tencent.bugly.crashreport.CrashReport
import com.bellatra.epd.app.sharp.assistant.di.Modules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class AssistantTool : Application() {

    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidContext(this@AssistantTool)
            modules(Modules())
        }

        // Runs after Koin has started; the last argument is Bugly's debug flag, left off here.
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
    }

    companion object {
        const val GLOBAL = "startup-"
    }
}
