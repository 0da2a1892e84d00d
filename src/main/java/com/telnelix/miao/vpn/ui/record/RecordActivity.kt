/*
 * Shows the user's withdrawal records in a vertical list, with an empty view when there are none.
 * initView must run before initData, because loadWithdrawRecords uses authRepository, which is
 * lateinit and is only set in initView.
 */
package com.telnelix.miao.vpn.ui.record

import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.telnelix.miao.vpn.databinding.ActivityRecordBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.ui.base.BaseActivity

import kotlinx.coroutines.launch
import com.telnelix.miao.vpn.repo.getWithdrawList

class RecordActivity : BaseActivity<ActivityRecordBinding>() {

    private lateinit var authRepository: AuthRepository

    private lateinit var withdrawAdapter: WithdrawAdapter

    override fun initView() {
        binding.recordList.layoutManager = LinearLayoutManager(this)
        authRepository = AuthRepository(this)
        binding.includeTitleBar.tvTitle.text = "明细"
    }

    override fun initClick() {
        super.initClick()
        binding.includeTitleBar.tvBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        loadWithdrawRecords()
    }

    private fun loadWithdrawRecords() {
        // Bound to the activity lifecycle, so the request is cancelled if the screen is destroyed,
        // and UI updates run on the main thread.
        lifecycleScope.launch {
            authRepository.getWithdrawList().onSuccess {
                // Each load builds a fresh adapter over the returned list rather than updating an
                // existing one.
                withdrawAdapter = WithdrawAdapter(it)
                binding.recordList.adapter = withdrawAdapter
                if (it.isNotEmpty()) {
                    binding.emptyView.visibility = View.GONE
                } else {
                    binding.emptyView.visibility = View.VISIBLE
                }
            }.onFailure {
                // When the failure has no message, toString on null shows the literal text null.
                Toast.makeText(this@RecordActivity, it.message.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
