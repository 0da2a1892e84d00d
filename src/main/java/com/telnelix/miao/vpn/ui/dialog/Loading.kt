/*
 * Keeps at most one loading overlay per activity, in a map keyed by the activity's hashCode. show
 * reuses an overlay that is already showing, or builds and registers a new one tied to the
 * activity's lifecycle so it is dismissed on destroy. The overlay's dismiss listener removes both
 * the map entry and the observer, so every dismiss path cleans up.
 */
package com.telnelix.miao.vpn.ui.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.telnelix.miao.vpn.R
import java.util.concurrent.ConcurrentHashMap

object Loading {

    private val loadingMapper: ConcurrentHashMap<Int, LoadingView> = ConcurrentHashMap()

    /**
     * 通过消除所有弹出的dismiss方法来实现
     */
    fun dismissAll() {
        synchronized(loadingMapper) {
            // The entries are copied to a list first, because each dismiss fires the listener that
            // removes its own entry from the map.
            loadingMapper.entries.toList().forEach { (_, loadingView) ->
                try {
                    if (loadingView.isShowing) {
                        loadingView.dismiss()
                    }
                } catch (e: Exception) {
                    // 忽略异常
                }
            }
            // This also drops entries that were never showing, such as overlays whose show() gave
            // up on a finishing activity.
            loadingMapper.clear()
        }
    }

    fun show(activity: FragmentActivity): LoadingView? {
        synchronized(loadingMapper) {
            val loadingView = loadingMapper[activity.hashCode()]
            // An entry that exists but is not showing gets replaced, so a failed earlier show does
            // not block a later one.
            if (loadingView == null || !loadingView.isShowing) {
                return LoadingView(activity).apply {
                    show()
                    // The overlay is stored even if show() added nothing; isShowing then stays
                    // false, and the next call replaces it.
                    loadingMapper[activity.hashCode()] = this
                    val lifecycleEventObserver = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            loadingMapper.remove(activity.hashCode())
                            dismiss()
                        }
                    }
                    activity.lifecycle.addObserver(lifecycleEventObserver)
                    setOnDismissListener {
                        loadingMapper.remove(activity.hashCode())
                        activity.lifecycle.removeObserver(lifecycleEventObserver)
                    }
                }
            }
            return loadingView
        }
    }

    operator fun invoke(activity: FragmentActivity): LoadingView? {
        // Looks up without creating anything, so it returns null if show was never called for this
        // activity or its overlay was dismissed.
        return loadingMapper[activity.hashCode()]
    }

    /**
     * 本质上是使用FrameLayout的一层覆盖，非模拟窗口
     */
    class LoadingView(private val activity: FragmentActivity) {
        private val progressBar = ProgressBar(activity).apply {
            isIndeterminate = true
            progressDrawable = ContextCompat.getDrawable(activity.baseContext, R.drawable.progressbar_custom)
        }

        /**
         * A full-size translucent layer over the content view; elevation and bringToFront keep it
         * drawn above sibling views.
         */
        private val rootView = FrameLayout(activity).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.parseColor("#66000000"))
            addView(progressBar, FrameLayout.LayoutParams(-2, -2).apply {
                gravity = Gravity.CENTER
            })
            elevation = 10f
        }

        var isShowing: Boolean = false

        private var onDismissListener: (() -> Unit)? = null

        fun show() {
            // Guards against adding rootView twice, which would throw because the view would
            // already have a parent.
            if (!isShowing) {
                try {
                    if (!activity.isFinishing) {
                        val window = activity.findViewById<ViewGroup>(android.R.id.content)
                        if (window != null) {
                            window.addView(rootView)
                            rootView.bringToFront()
                            // Set only after the view is attached, so a finishing activity or a
                            // missing content view leaves it false.
                            isShowing = true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun dismiss() {
            if (isShowing) {
                try {
                    val window = activity.findViewById<ViewGroup>(android.R.id.content)
                    window?.removeView(rootView)
                    isShowing = false
                    // Runs after the removal, so the listener Loading installs drops the map entry
                    // only once the overlay is gone.
                    onDismissListener?.invoke()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun setOnDismissListener(listener: () -> Unit) {
            onDismissListener = listener
        }
    }
}
