/*
 * Drives the profile screen under Robolectric. Each test starts the app through AppRobot, taps the
 * profile tab, then opens the agreement and privacy pages and checks which bundled HTML file the
 * WebView loaded. page() goes back after each check, so both pages can be opened one after the
 * other. One test changes the JVM default locale, so teardown restores it and stops Koin before
 * the next test starts the app.
 */
package com.bellatra.epd.app.sharp.assistant.ui.profile

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.bellatra.epd.app.sharp.assistant.AppRobot
import com.bellatra.epd.app.sharp.assistant.AppRobot.currentFragment
import com.bellatra.epd.app.sharp.assistant.MainActivity
import com.bellatra.epd.app.sharp.assistant.R
import com.bellatra.epd.app.sharp.assistant.ui.main.MainFragment
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    /**
     * Captured when the test instance is built, before any test changes it, so tearDown can put
     * back the JVM-wide default.
     */
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        // Stops the Koin context so the next test's app start does not meet one left running.
        stopKoin()
    }

    private fun MainActivity.tap(id: Int) {
        currentFragment()
        findViewById<View>(id).performClick()
        currentFragment()
    }

    /** Opens the page and returns the address its WebView loaded, after checking the file ships. */
    private fun MainActivity.page(id: Int): String {
        tap(id)
        val url = shadowOf(findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assets.open(url.removePrefix("file:///android_asset/")).close()
        // Back returns to the profile screen, so the next page() call can find the other link.
        onBackPressed()
        return url
    }

    @Test
    fun profileShowsTheVersionAndOpensBothPages() {
        val main = AppRobot.startApp()
        main.tap(R.id.navi_profile_tv)
        assertTrue(main.currentFragment() is ProfileFragment)
        assertEquals("V1.4", main.findViewById<TextView>(R.id.version_tv).text)

        assertEquals("file:///android_asset/html/agreement.htm", main.page(R.id.agreement_tv))
        assertEquals("file:///android_asset/html/privacy-policy.htm", main.page(R.id.privacy_tv))

        main.tap(R.id.navi_main_tv)
        assertTrue(main.currentFragment() is MainFragment)
    }

    @Test
    fun chineseLoadsTheChinesePages() {
        // Set before startApp so the app starts in the Chinese locale and loads the "-zh" pages.
        Locale.setDefault(Locale.CHINA)
        val main = AppRobot.startApp()
        main.tap(R.id.navi_profile_tv)

        assertEquals("file:///android_asset/html/agreement-zh.htm", main.page(R.id.agreement_tv))
        assertEquals("file:///android_asset/html/privacy-policy-zh.htm", main.page(R.id.privacy_tv))
    }
}
