/*
 * Base for activities. onCreate makes the status bar translucent in light mode and inflates the
 * ViewBinding named by the subclass's type argument. It sets that binding as the content view,
 * then calls initView, initClick and initData in that order. inflateBinding reads the first type
 * argument of the direct superclass, so a subclass must extend BaseActivity<SomeBinding> directly
 * with a concrete binding class, or the casts fail.
 */
package com.telnelix.miao.vpn.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import java.lang.reflect.ParameterizedType

/**
 * 页面基类：按泛型 VB 反射创建 ViewBinding，随后依次调用 initView、initClick、initData
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    protected lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        binding = inflateBinding(javaClass, layoutInflater)
        setContentView(binding.root)
        initView()
        initClick()
        initData()
    }

    open fun initView() {}

    open fun initClick() {}

    open fun initData() {}
}

/** 调用子类泛型参数里 ViewBinding 的静态 inflate(LayoutInflater, ViewGroup?, Boolean) */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(owner: Class<*>, inflater: LayoutInflater, parent: android.view.ViewGroup? = null): VB {
    val type = (owner.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
    return type.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as VB
}
