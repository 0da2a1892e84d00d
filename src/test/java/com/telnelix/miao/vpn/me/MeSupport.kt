package com.telnelix.miao.vpn.me

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration


/**
 * Runs the main looper, moving its clock on so that frames, timers and delay() steps run, while
 * background calls come back, until [done] holds.
 */
fun runUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(20)
    }
}

fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

fun runUntilToast(text: String) = runUntil { toast() == text }

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

fun Dialog.root(): View = window!!.decorView

private fun View.all(): Sequence<View> = sequence {
    yield(this@all)
    if (this@all is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).all())
}

/** The child (a list row) of this list that shows [text] somewhere inside. */
fun ViewGroup.rowWithText(text: String): View =
    (0 until childCount).map { getChildAt(it) }.first { row -> row.all().any { it is TextView && it.text.toString() == text } }

/** The view under this one that shows [text]. */
fun View.withText(text: String): TextView = all().filterIsInstance<TextView>().first { it.text.toString() == text }

/** The field under this one with the hint [hint]. */
fun View.withHint(hint: String): EditText = all().filterIsInstance<EditText>().first { it.hint?.toString() == hint }

inline fun <reified T : View> View.first(): T = findFirst(T::class.java)

fun <T : View> View.findFirst(type: Class<T>): T = type.cast(all().first { type.isInstance(it) })

/**
 * Answers the content picker that [activity] started with an image file behind a content Uri, as
 * the system picker would.
 */
fun answerImagePick(activity: Activity) {
    val file = File.createTempFile("pick", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }); deleteOnExit() }
    val uri = Uri.parse("content://media.test/images/" + file.name)
    shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    val request = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
}

/** The root of the activity's own layout (what its binding was inflated from). */
fun Activity.layoutRoot(): View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
