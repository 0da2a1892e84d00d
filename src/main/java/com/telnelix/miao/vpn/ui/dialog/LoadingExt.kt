/*
 * Lets callers show or dismiss the Loading overlay from an activity, from a fragment, or through
 * extension functions. The suspend forms switch to Dispatchers.Main first, so they can be called
 * from a background coroutine. The fragment forms go through requireActivity and throw if the
 * fragment is detached.
 */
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

/**
 * JvmName keeps each extension overload from clashing on the JVM with the top-level function that
 * takes the same receiver as its parameter.
 */
@JvmName("suspendShowLoadingFragmentActivity")
suspend fun FragmentActivity.suspendShowLoading() = suspendShowLoading(this)

@JvmName("suspendDismissLoadingFragmentActivity")
suspend fun FragmentActivity.suspendDismissLoading() = suspendDismissLoading(this)

@JvmName("suspendShowLoadingFragment")
suspend fun Fragment.suspendShowLoading() = suspendShowLoading(this)

@JvmName("suspendDismissLoadingFragment")
suspend fun Fragment.suspendDismissLoading() = suspendDismissLoading(this)
