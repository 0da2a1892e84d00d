/*
 * Lets the user choose between smart and global routing and keeps the choice as the isGlobalMode
 * flag in the VpnModePrefs preferences. initView reads the stored flag before drawing the two
 * selection icons, so the screen opens showing the saved mode. The buttons only attempt a switch
 * when VPNManager reports a non-empty current URI. VPNManager.setGlobalMode performs the change.
 * Only when it returns true are the field, the stored flag and the icons updated, in that order.
 */
package com.telnelix.miao.vpn.ui.node

import android.widget.Toast
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.databinding.ActivityModeBinding
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.vpn.VPNManager

class ModeActivity : BaseActivity<ActivityModeBinding>() {

    companion object {
        private const val PREFS_NAME = "VpnModePrefs"
        private const val KEY_GLOBAL_MODE = "isGlobalMode"
    }

    /**
     * Mirrors the stored flag; setSmartMode and setGlobalMode use it to ignore requests for the
     * mode that is already active.
     */
    private var isGlobalMode = false

    override fun initView() {
        // Load saved mode preference
        val sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        // Defaults to false, so a first launch shows smart mode as selected.
        isGlobalMode = sharedPreferences.getBoolean(KEY_GLOBAL_MODE, false)

        // Update UI based on current mode
        updateUIForCurrentMode()

        // Set title
        binding.includeTitleBar.tvTitle.text = "模式选择"
    }

    override fun initClick() {
        super.initClick()

        // Back button
        binding.includeTitleBar.tvBack.setOnClickListener {
            finish()
        }

        // Smart mode click
        binding.smartModeBtn.setOnClickListener {
            val linkStr = VPNManager.sharedManager().getCurrentURI()
            // An empty URI only shows a toast and leaves the mode untouched.
            if (linkStr.isNotEmpty()){
                setSmartMode()
            }else{
                Toast.makeText(this, "请先先连接节点", Toast.LENGTH_SHORT).show()
            }
        }

        // Global mode click (whole button)
        binding.globalBtn.setOnClickListener {
            val linkStr = VPNManager.sharedManager().getCurrentURI()
            if (linkStr.isNotEmpty()){
                setGlobalMode()
            }else{
                Toast.makeText(this, "请先先连接节点", Toast.LENGTH_SHORT).show()
            }
        }

        // Global mode text click
        binding.globalTv.setOnClickListener {
            // This label calls setGlobalMode directly, without the URI check used by the two
            // buttons.
            setGlobalMode()
        }

    }

    private fun setSmartMode() {
        if (isGlobalMode) {
            // Switch from global to smart mode
            val success = VPNManager.sharedManager().setGlobalMode(false)
            // On failure nothing local changes, so the field, the preference and the icons stay
            // matched to the last mode VPNManager accepted.
            if (success) {
                isGlobalMode = false
                // setGlobalMode has already restarted the tunnel in the new mode.
                saveMode()
                updateUIForCurrentMode()

                Toast.makeText(this, "已切换到智能模式", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "切换模式失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setGlobalMode() {
        if (!isGlobalMode) {
            // Switch from smart to global mode
            val success = VPNManager.sharedManager().setGlobalMode(true)
            if (success) {
                // The field must be set before saveMode, which writes whatever isGlobalMode
                // currently holds.
                isGlobalMode = true
                saveMode()
                updateUIForCurrentMode()

                Toast.makeText(this, "已切换到全局模式", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "切换模式失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun updateUIForCurrentMode() {
        if (isGlobalMode) {
            // Global mode selected
            binding.smartModeIcon.setImageResource(R.drawable.un_selece_icon)
            binding.globalIcon.setImageResource(R.drawable.selece_icon)
        } else {
            // Smart mode selected
            binding.smartModeIcon.setImageResource(R.drawable.selece_icon)
            binding.globalIcon.setImageResource(R.drawable.un_selece_icon)
        }
    }

    private fun saveMode() {
        val sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        // apply writes in the background, so the click handler does not wait for the disk.
        sharedPreferences.edit().putBoolean(KEY_GLOBAL_MODE, isGlobalMode).apply()
    }

    /**
     * Reapply current configuration if VPN is connected
     */
    private fun reapplySettingsIfConnected() {
        // Acts only when the status equals 2 and the URI is non-empty, by handing the same URI
        // back to changeURL.
        if (VPNManager.sharedManager().getCurrentStatus() == 2) {
            val currentURI = VPNManager.sharedManager().getCurrentURI()!!
            if (currentURI.isNotEmpty()) {
                // Reapply the current URL to apply mode changes
                VPNManager.sharedManager().changeURL(currentURI)
            }
        }
    }
}
