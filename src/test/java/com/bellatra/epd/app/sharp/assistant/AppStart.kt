/*
 * One test takes the app from a paired frame to the main screen through AppRobot, prints what it
 * finds, and then draws the whole window into a bitmap. NATIVE graphics mode is what makes draw()
 * produce real pixels.
 */
package com.bellatra.epd.app.sharp.assistant

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellatra.epd.app.sharp.assistant.AppRobot.currentFragment
import com.bellatra.epd.app.sharp.assistant.AppRobot.rows
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, left out of the default test run: starts the app as a user would,
 * with one stand-in frame paired, prints what the main screen shows and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @After
    fun tearDown() {
        // Koin's context is global to the JVM, so it is stopped after each test; the next test's
        // application can then start it again.
        stopKoin()
    }

    @Test
    fun start() {
        AppRobot.pair(AppRobot.device("00:11:22:33:44:55", "EP-Frame"))
        val main = AppRobot.startApp()
        println("Screen: ${main.currentFragment().javaClass.simpleName}")
        main.findViewById<RecyclerView>(R.id.device_recycler_view).rows()
            .forEach { println("Row: ${it.joinToString(" | ")}") }
        val empty = main.findViewById<TextView>(R.id.tv_add_device)
        // The empty-state text is printed only when it is visible, so the output also tells
        // whether the list came out empty.
        if (empty.visibility == View.VISIBLE) println("Text: ${empty.text}")
        println("Bottom: ${main.findViewById<TextView>(R.id.navi_profile_tv).text}")

        val root = main.window.decorView
        // setup() has already laid out the decor view. Under the qualifiers, 360 by 640 dp at
        // xhdpi (2x) is a 720 by 1280 pixel screen, so width and height are nonzero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // This is a relative path, so the file lands under the working directory of the test run.
        val file = File("target/main-screen.png")
        // PNG is lossless, so the quality of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.path}")
    }
}
