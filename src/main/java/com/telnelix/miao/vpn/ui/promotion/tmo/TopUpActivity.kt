/*
 * Shows a top-up screen whose only handled action, the back icon, closes it.
 */
package com.telnelix.miao.vpn.ui.promotion.tmo

import com.telnelix.miao.vpn.databinding.ActivityToUpBinding
import com.telnelix.miao.vpn.ui.base.BaseActivity

class TopUpActivity : BaseActivity<ActivityToUpBinding>() {
    override fun initClick() {
        super.initClick()

        binding.backIcon.setOnClickListener {
            finish()
        }
    }

}
