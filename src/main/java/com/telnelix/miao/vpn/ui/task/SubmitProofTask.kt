/*
 * Extension on TaskBountyActivity that runs the proof dialog's submission: it uploads the
 * activity's proofImages one by one, builds a request map and posts it through the API service. On
 * success it closes the dialog and re-selects the current tab; on failure it leaves the dialog
 * open and restores the submit button.
 */
package com.telnelix.miao.vpn.ui.task

import android.app.Dialog
import android.widget.Toast
import com.telnelix.miao.vpn.databinding.DialogSubmitProofBinding
import com.telnelix.miao.vpn.repo.RetrofitClient
import com.telnelix.miao.vpn.repo.data.model.TaskItem

/**
 * Uploads the selected proof images, then submits the proof for the task.
 * Images that fail to upload are skipped.
 */
internal suspend fun TaskBountyActivity.submitProof(
    task: TaskItem,
    proof: String,
    dialog: Dialog,
    db: DialogSubmitProofBinding
) {
    try {
        val api = RetrofitClient.createApiService(this)
        val imageUrls = mutableListOf<String>()
        for (uri in proofImages) {
            val url = uploadTaskImage(uri)
            if (url != null) imageUrls.add(url)
        }
        // task_id is always sent, while proof and proof_images go in only when they have content,
        // so a bare submission carries just the id.
        val data = mutableMapOf<String, Any>("task_id" to task.id)
        if (proof.isNotBlank()) data["proof"] = proof
        if (imageUrls.isNotEmpty()) data["proof_images"] = imageUrls

        val response = api.submitTask(data)
        if (response.body()?.isSuccess() == true) {
            Toast.makeText(this, "提交成功，等待审核", Toast.LENGTH_SHORT).show()
            dialog.dismiss()
            selectTab(currentTab)
        } else {
            Toast.makeText(this, response.body()?.message ?: "提交失败", Toast.LENGTH_SHORT).show()
            // Re-enabling the button and resetting its label lets the user try again from the
            // still-open dialog.
            db.btnSubmit.isEnabled = true
            db.btnSubmit.text = "提交证明"
        }
    } catch (e: Exception) {
        // Any exception from creating the service, uploading or submitting lands here as a network
        // error.
        Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show()
        db.btnSubmit.isEnabled = true
        db.btnSubmit.text = "提交证明"
    }
}
