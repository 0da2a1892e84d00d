package com.telnelix.miao.vpn.ui.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 加载遮罩的各种调用形式，均由 Loading 实现 */
fun showLoading(activity: FragmentActivity) {
    Loading.show(activity)
}

fun dismissLoading(activity: FragmentActivity) {
    Loading(activity)?.dismiss()
}

suspend fun suspendShowLoading(activity: FragmentActivity) = withContext(Dispatchers.Main) { showLoading(activity) }

suspend fun suspendDismissLoading(activity: FragmentActivity) = withContext(Dispatchers.Main) { dismissLoading(activity) }

suspend fun suspendShowLoading(fragment: Fragment) = suspendShowLoading(fragment.requireActivity())

suspend fun suspendDismissLoading(fragment: Fragment) = suspendDismissLoading(fragment.requireActivity())

suspend fun FragmentActivity.suspendShowLoading() = suspendShowLoading(this)

suspend fun FragmentActivity.suspendDismissLoading() = suspendDismissLoading(this)

suspend fun Fragment.suspendShowLoading() = suspendShowLoading(this)

suspend fun Fragment.suspendDismissLoading() = suspendDismissLoading(this)
