/*
 * Shows a cancelable dialog with no title bar, built from the custom_dialog layout, whose single
 * button closes it.
 */
package com.telnelix.miao.vpn.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.telnelix.miao.vpn.R

class CustomDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because requesting a window feature after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.custom_dialog)

        // 设置对话框属性
        setCancelable(true)
        // Together with setCancelable(true), both back presses and taps outside the dialog dismiss
        // it.
        setCanceledOnTouchOutside(true)

        // 获取视图引用
        val titleView = findViewById<TextView>(R.id.dialog_title)
        val messageView = findViewById<TextView>(R.id.dialog_message)
        val buttonView = findViewById<Button>(R.id.dialog_button)

        // 设置按钮点击监听器
        buttonView.setOnClickListener {
            // 点击后关闭对话框
            dismiss()
        }
    }
}
