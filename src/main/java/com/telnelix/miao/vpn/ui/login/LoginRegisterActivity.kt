/*
 * The tab buttons set ViewPager2's current item, and the page-change callback marks the matching
 * button as selected. Swipes and taps therefore keep the two buttons in step with the visible
 * page.
 */
package com.telnelix.miao.vpn.ui.login

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.telnelix.miao.vpn.databinding.ActivityLoginRegisterLayoutBinding
import com.telnelix.miao.vpn.ui.base.BaseActivity

/**
 * 登录 / 注册页：ViewPager2 承载 LoginFragment 与 RegisterFragment，顶部两个按钮切换。
 * FROM_LOGOUT 为 true 时是登录失效后被送回此页，没有可返回的页面，隐藏返回键。
 */
class LoginRegisterActivity : BaseActivity<ActivityLoginRegisterLayoutBinding>() {

    override fun initView() {
        binding.includeTitleBar.tvTitle.text = ""
        if (intent.getBooleanExtra("FROM_LOGOUT", false)) {
            binding.includeTitleBar.tvBack.visibility = android.view.View.GONE
        }
        binding.loginRegisterViewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            // Position 0 is login and 1 is register. These indices must match the button handlers
            // and onPageSelected.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) LoginFragment() else RegisterFragment()
        }
        // 两页都先创建，注册页可立即取到深链暂存的邀请码
        binding.loginRegisterViewpager.offscreenPageLimit = 1
        binding.loginRegisterViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.loginBtn.isSelected = position == 0
                binding.registerBtn.isSelected = position == 1
            }
        })
    }

    override fun initClick() {
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }
        // Setting currentItem scrolls to the page and triggers onPageSelected, which updates the
        // button selection.
        binding.loginBtn.setOnClickListener { binding.loginRegisterViewpager.currentItem = 0 }
        binding.registerBtn.setOnClickListener { binding.loginRegisterViewpager.currentItem = 1 }
    }
}
