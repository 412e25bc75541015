/*
 * Checks the whole start path. With permissions granted, the launcher hands over to the main
 * activity, whose navigation lands on MainFragment listing the one paired frame.
 */
package com.bellatra.epd.app.sharp.assistant

import androidx.recyclerview.widget.RecyclerView
import com.bellatra.epd.app.sharp.assistant.AppRobot.currentFragment
import com.bellatra.epd.app.sharp.assistant.AppRobot.rows
import com.bellatra.epd.app.sharp.assistant.ui.main.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun launcherReachesMainScreenListingPairedFrame() {
        AppRobot.pair(AppRobot.device("00:11:22:33:44:01", "EP-Kitchen"))

        val main = AppRobot.startApp()

        assertTrue(main.currentFragment() is MainFragment)
        val list = main.findViewById<RecyclerView>(R.id.device_recycler_view)
        // Each row yields its texts in view order: the frame's name, then its address after a
        // "Mac: " prefix.
        assertEquals(listOf(listOf("EP-Kitchen", "Mac: 00:11:22:33:44:01")), list.rows())
    }
}
