package com.telnelix.miao.vpn.community

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File


/** Texts of the view [id] in each row the list shows now. */
fun RecyclerView.rowTexts(id: Int): List<String> =
    (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

fun RecyclerView.clickRow(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

fun <T : View> Dialog.view(id: Int): T = findViewById(id)

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

/** Answers the screen's image picker (GetMultipleContents) with a content Uri backed by a file this writes. */
fun answerImagePicker(activity: Activity, bytes: ByteArray) {
    val file = File(activity.cacheDir, "picked.png").apply { writeBytes(bytes) }
    val uri = Uri.parse("content://com.telnelix.miao.vpn.test/picked.png")
    shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    val request = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
}
