/*
 * Fragment base that inflates its ViewBinding with inflateBinding against the container without
 * attaching it. onViewCreated then calls initView, initClick, initObservers and initData in that
 * order.
 */
package com.telnelix.miao.vpn.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment 基类：binding 在 onCreateView 与 onDestroyView 之间有效；
 * 视图创建后依次调用 initView、initClick、initObservers、initData
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null
    protected val binding: VB get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(javaClass, inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initClick()
        initObservers()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference at the end of the view's life; reading binding after this
        // throws from the !! in the getter.
        _binding = null
    }

    open fun initView() {}

    open fun initClick() {}

    open fun initObservers() {}

    open fun initData() {}
}
