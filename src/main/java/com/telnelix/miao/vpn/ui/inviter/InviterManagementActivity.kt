/*
 * Shows the user's invitation earnings and invited users, and launches the withdrawal and record
 * screens. The view model publishes the withdrawal config, the invite summary and the commission
 * list. Observers registered in initData copy them into the views, keep the formatted balance for
 * the withdrawal screen and enable or disable the withdraw button. loadInviteSum starts the view
 * model loads. loadInvitedUsers calls the API client directly and fills the invited-user list with
 * a private adapter.
 */
package com.telnelix.miao.vpn.ui.inviter

import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.databinding.ActivityPromotionManagementBinding
import com.telnelix.miao.vpn.repo.RetrofitClient
import com.telnelix.miao.vpn.repo.data.model.InvitedUser
import com.telnelix.miao.vpn.repo.data.model.WithdrawConfigResponse
import com.telnelix.miao.vpn.repo.data.model.inviteSumResponse
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.dialog.suspendDismissLoading
import com.telnelix.miao.vpn.ui.dialog.suspendShowLoading
import com.telnelix.miao.vpn.ui.promotion.tmo.WithdRawActivity
import com.telnelix.miao.vpn.ui.record.RecordActivity
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class InviterManagementActivity : BaseActivity<ActivityPromotionManagementBinding>() {
    /**
     * Created in initView; the commissionList observer submits to it, so it must exist before that
     * observer fires.
     */
    private lateinit var revenueAdapter: PromotionRevenueAdapter
    private val viewModel: InviterViewModel by viewModels<InviterViewModel>()
    /**
     * Formatted current balance, "0" until the first summary arrives; sent to the withdrawal
     * screen as "total_coin".
     */
    private var totalBalance: String = "0"
    /**
     * Fallback used until withdrawConfigData emits; only its min is read here, and it is compared
     * with the raw current_balance.
     */
    private var configData: WithdrawConfigResponse = WithdrawConfigResponse(1000, 100000, 10, 100, 1)
    /**
     * Always two decimals with at least one integer digit: 5 / 100.0 gives "0.05", 12345 / 100.0
     * gives "123.45".
     */
    private val moneyFormat = DecimalFormat("#0.00")
    /**
     * Becomes true after the first load whose view-model calls all return without throwing; it
     * decides whether an unfiltered load shows the loading dialog.
     */
    private var initialLoaded = false

    /**
     * Assigned only inside the inviteData observer, which reads it right away.
     */
    private lateinit var inviteResponse: inviteSumResponse

    override fun initView() {
        super.initView()

        binding.includeTitleBar.tvTitle.text = "推广管理"

        revenueAdapter = PromotionRevenueAdapter()
        binding.revenueList.layoutManager = LinearLayoutManager(this)
        binding.revenueList.adapter = revenueAdapter

        binding.rvInvitedUsers.layoutManager = LinearLayoutManager(this)
        binding.rvInvitedUsers.isNestedScrollingEnabled = false
    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun initData() {
        super.initData()

        viewModel.withdrawConfigData.observe(this) {
            configData = it
        }

        viewModel.inviteData.observe(this) {
            inviteResponse = it
            // Raw amounts are divided by 100 for display, so 1550 becomes "15.50".
            binding.currentBalance.text = moneyFormat.format(it.current_balance / 100.0)
            totalBalance = moneyFormat.format(it.current_balance / 100.0)
            binding.totalBalance.text = moneyFormat.format(it.total_balance / 100.0)
            binding.totalCount.text = it.total_count.toString()
            binding.totalDirect.text = it.totalDirect.toString()
            binding.totalSecond.text = it.totalSecond.toString()
            binding.shouYi.text = moneyFormat.format(it.current_balance / 100.0)
            // With the default min of 1000, a balance of 999 disables the button. A config that
            // arrives later does not re-check the button until the next summary.
            txBtnCanEnable(inviteResponse.current_balance > 0 && inviteResponse.current_balance >= configData.min)
        }

        viewModel.commissionList.observe(this) {
            revenueAdapter.submitList(it)
        }

        loadInviteSum()
        loadInvitedUsers()
    }

    private fun loadInvitedUsers() {
        lifecycleScope.launch {
            try {
                // Each call builds the service and replaces the list adapter; any exception,
                // network errors included, lands in the catch below.
                val api = RetrofitClient.createApiService(this@InviterManagementActivity)
                val resp = api.getInvitedUsers().body()
                // A null body or null data becomes an empty list and shows the empty label.
                val users: List<InvitedUser> = resp?.data.orEmpty()
                if (users.isEmpty()) {
                    binding.tvNoUsers.visibility = View.VISIBLE
                    binding.rvInvitedUsers.visibility = View.GONE
                } else {
                    binding.tvNoUsers.visibility = View.GONE
                    binding.rvInvitedUsers.visibility = View.VISIBLE
                    binding.rvInvitedUsers.adapter = InvitedUserAdapter(users)
                }
            } catch (e: Exception) {
                // Only the label changes here; rvInvitedUsers keeps whatever visibility it had.
                binding.tvNoUsers.visibility = View.VISIBLE
                binding.tvNoUsers.text = "加载推广用户失败"
            }
        }
    }

    /**
     * An empty days value means no filter, so the view model's loadInviteSum is called without an
     * argument.
     */
    private fun loadInviteSum(days: String = "") {
        lifecycleScope.launch {
            // Loading dialog on the first load and on every explicit day filter
            val showLoading = !initialLoaded || days.isNotEmpty()
            if (showLoading) suspendShowLoading()
            try {
                // There is no catch here. A throw still dismisses the dialog in finally, but
                // leaves initialLoaded false, so the next plain load shows the dialog again.
                viewModel.withdrawConfig("USDT")
                if (days.isEmpty()) viewModel.loadInviteSum()
                else viewModel.loadInviteSum(days)
                viewModel.loadCommissionDetails()
                initialLoaded = true
            } finally {
                if (showLoading) suspendDismissLoading()
            }
        }
    }

    /**
     * The background is swapped together with isEnabled, so the disabled state looks different.
     */
    private fun txBtnCanEnable(can: Boolean) {
        if (can) {
            binding.tiXianBtn.background = ContextCompat.getDrawable(
                baseContext,
                com.telnelix.miao.vpn.R.drawable.login_btn_bg
            )
            binding.tiXianBtn.isEnabled = true
        } else {
            binding.tiXianBtn.background = ContextCompat.getDrawable(
                baseContext,
                com.telnelix.miao.vpn.R.drawable.promotion_management_ti_xian_btn_bg
            )
            binding.tiXianBtn.isEnabled = false
        }
    }

    override fun initClick() {
        super.initClick()

        binding.includeTitleBar.tvBack.setOnClickListener {
            finish()
        }

        binding.tiXianJiLu.setOnClickListener {
            startActivity(Intent(this@InviterManagementActivity, RecordActivity::class.java))
        }

        binding.tiXianBtn.setOnClickListener {
            val withdrawIntent = Intent(this@InviterManagementActivity, WithdRawActivity::class.java)
            // Passes the two-decimal display string, not the raw balance.
            withdrawIntent.putExtra("total_coin", totalBalance)
            withdrawIntent.putExtra("coin", "USDT")
            startActivity(withdrawIntent)
        }

        // A non-empty days value always shows the loading dialog.
        binding.day30Btn.setOnClickListener {
            loadInviteSum("30")
        }
        binding.day70Btn.setOnClickListener {
            loadInviteSum("70")
        }

    }

    /**
     * Holds a fixed list; each successful load creates a new instance instead of updating this
     * one.
     */
    private class InvitedUserAdapter(private val users: List<InvitedUser>) :
        RecyclerView.Adapter<InvitedUserAdapter.VH>() {

        /**
         * Formats with the device's default locale and time zone.
         */
        private val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvEmail: TextView = view.findViewById(R.id.tv_email)
            val tvDate: TextView = view.findViewById(R.id.tv_date)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_invited_user, parent, false)
            return VH(v)
        }

        override fun getItemCount() = users.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val u = users[position]
            // Shows the nickname unless it is null or blank, otherwise the email.
            holder.tvEmail.text = u.nickname?.takeIf { it.isNotBlank() } ?: u.email
            // createdAt is treated as seconds and multiplied by 1000 to get Date milliseconds; a
            // null value shows empty text.
            holder.tvDate.text = u.createdAt?.let { fmt.format(Date(it * 1000)) } ?: ""
        }
    }
}
