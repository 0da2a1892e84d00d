package com.telnelix.miao.vpn

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.stub.BackendStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start command (not part of the test run): plays the host's part. Starts the backend
 * stand-in, points the app's website URL setting at it, starts the manifest's launcher activity with
 * the Application the manifest names, runs the main looper so timed steps happen, follows each
 * activity the app starts, and writes a PNG of every screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class AppLauncher {

    @Test
    fun launch() {
        val backend = BackendStub.start()
        println("backend stand-in: " + backend.baseUrl())
        MMKVManager.saveWebsiteUrl(backend.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val out = File("target/screenshots").apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var step = 1
        while (intent != null && step <= 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Lets the screen's first requests to the backend come back before the picture.
            val until = System.currentTimeMillis() + 1500
            while (System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
            val file = File(out, "%02d-%s.png".format(step++, type.simpleName))
            screenshot(activity, file)
            println("screen: " + file.absolutePath)
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            intent = shadowOf(activity).nextStartedActivity
        }
        backend.stop()
    }

    private fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
