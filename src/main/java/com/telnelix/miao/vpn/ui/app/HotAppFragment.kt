/*
 * Shows the hot app list, getting its data from PlayViewModel. initData starts a fetch in
 * lifecycleScope, and initObservers turns each emission of viewModel.hots into HotApp rows with
 * 1-based ranks. Each emission builds a new HotAppAdapter. A row click opens the url if there is
 * one.
 */
package com.telnelix.miao.vpn.ui.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnelix.miao.vpn.databinding.FragmentHotAppBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.ui.base.BaseFragment
import com.telnelix.miao.vpn.ui.dialog.suspendDismissLoading
import com.telnelix.miao.vpn.ui.dialog.suspendShowLoading
import com.telnelix.miao.vpn.ui.play.PlayViewModel
import com.telnelix.miao.vpn.ui.util.UrlHandler
import kotlinx.coroutines.launch

class HotAppFragment : BaseFragment<FragmentHotAppBinding>() {
    private lateinit var hotAppAdapter: HotAppAdapter
    /**
     * Becomes true only after a fetch returns without throwing; it stops later fetches from
     * showing the loading dialog again.
     */
    private var loaded = false

    /**
     * The factory runs only when this fragment's ViewModelStore has no PlayViewModel yet;
     * otherwise the stored one is returned.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PlayViewModel(AuthRepository(requireContext())) as T
            }
        })[PlayViewModel::class.java]
    }

    override fun initView() {
        super.initView()
        binding.hotAppRecycler.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // The dialog is shown only before the first successful load, but the finally block
            // still calls dismiss every time.
            if (!loaded) {
                suspendShowLoading(this@HotAppFragment)
            }

            try {
                viewModel.fetchPlayData()
                // Not reached if fetchPlayData throws, so a failed first load shows the dialog
                // again on the next initData.
                loaded = true
            } finally {
                suspendDismissLoading(this@HotAppFragment)
            }
        }
    }

    override fun initObservers() {
        viewModel.hots.observe(viewLifecycleOwner) {
            // The rank is the position in the emitted list plus one, so the first app gets "1".
            val hotApps: List<HotApp> = it.mapIndexed { index, app ->
                HotApp((index + 1).toString(), app.icon, app.name, app.description, app.url)
            }

            hotAppAdapter = HotAppAdapter(hotApps) {
                // Rows whose url is null do nothing on click.
                if (it !== null) {
                    UrlHandler.openUrl(requireContext(), it)
                }
            }

            binding.hotAppRecycler.adapter = hotAppAdapter
        }
    }
}
