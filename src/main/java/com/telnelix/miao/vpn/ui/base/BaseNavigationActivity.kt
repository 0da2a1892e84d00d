/*
 * Base activity that holds one fragment per bottom-navigation entry and shows one at a time,
 * either through a ViewPager2 or by hiding and showing fragments in a FragmentManager transaction.
 * onCreate must run its steps in order: it sets the status bar, inflates the subclass's
 * ViewBinding by reflection, builds the fragment list, restores the saved index, sets up the
 * container, fills the bottom bar and then selects the starting item. currentFragmentIndex is the
 * state these steps share. onFragmentSwitched updates it, and onSaveInstanceState saves it. View
 * ids are looked up by name at runtime.
 */
package com.telnelix.miao.vpn.ui.base

import android.content.res.Resources
import android.os.Bundle
import android.view.InflateException
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.telnelix.miao.vpn.ui.util.BottomNavigationBar
import java.lang.reflect.ParameterizedType

abstract class BaseNavigationActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate by inflateBindingWithReflection, so reading it earlier throws because
     * the property is lateinit.
     */
    protected lateinit var binding: VB
    protected lateinit var bottomNav: BottomNavigationBar
    /**
     * Only assigned by setupWithViewPager; stays null in fragment-transaction mode.
     */
    protected var viewPager: ViewPager2? = null

    // 使用可变列表
    protected var fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Index into both fragments and navigationItems, which share the same order.
     */
    protected var currentFragmentIndex = 0

    // 标记ViewPager2是否已设置
    private var viewPagerSetup = false
    
    // 添加保存状态的Key
    companion object {
        private const val KEY_CURRENT_FRAGMENT = "current_fragment_index"
    }

    /**
     * The position of each entry is its index for fragments, for the bottom bar and for the saved
     * state.
     */
    protected abstract val navigationItems: List<NavigationItem>

    // 资源ID获取，子类可覆盖
    protected open val fragmentContainerId: Int
        get() = getResourceId("fragment_container", "id")

    /**
     * Like fragmentContainerId and viewPagerId, this is resolved on every read through
     * getResourceId, so a layout without this id throws Resources.NotFoundException instead of
     * yielding 0.
     */
    protected open val bottomNavigationId: Int
        get() = getResourceId("bottom_navigation", "id")

    protected open val viewPagerId: Int
        get() = getResourceId("view_pager", "id")

    // 配置选项
    protected open val useViewPager: Boolean = false  // 是否使用ViewPager2
    /**
     * Used only when no index was saved; setDefaultNavigationItem ignores it if it is outside
     * navigationItems.
     */
    protected open val initialFragmentIndex: Int = 0  // 默认Fragment索引

    data class NavigationItem(
        val menuItemId: Int,
        val fragment: Fragment
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置状态栏
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        /**
         * With FLAG_LAYOUT_NO_LIMITS the window may extend past the screen decorations, so content
         * is drawn under the translucent status bar.
         */
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // 绑定ViewBinding
        binding = inflateBindingWithReflection(layoutInflater)
        /**
         * Must come before setupWithViewPager, setupFragments and setupBottomNavigation, because
         * they all call findViewById.
         */
        setContentView(binding.root)

        // 转换为可变列表
        fragments = navigationItems.map { it.fragment }.toMutableList()

        // 恢复之前的Fragment状态（如果存在）
        currentFragmentIndex = savedInstanceState?.getInt(KEY_CURRENT_FRAGMENT, initialFragmentIndex) ?: initialFragmentIndex

        // 初始化Fragment容器或ViewPager2
        if (useViewPager) {
            // If any step in here throws, setupWithViewPager falls back to setupFragments itself
            // and viewPagerSetup stays false.
            setupWithViewPager()
        } else {
            setupFragments()
        }

        // 初始化底部导航
        setupBottomNavigation()

        // 设置默认选中项
        setDefaultNavigationItem(currentFragmentIndex)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate, with initialFragmentIndex as the default when nothing was saved.
        outState.putInt(KEY_CURRENT_FRAGMENT, currentFragmentIndex)
    }

    private fun setupWithViewPager() {
        try {
            viewPager = findViewById(viewPagerId)
            viewPager?.apply {
                // 设置适配器
                adapter = object : FragmentStateAdapter(this@BaseNavigationActivity) {
                    override fun getItemCount(): Int = fragments.size
                    // Returns the instances already held in fragments rather than creating new
                    // ones.
                    override fun createFragment(position: Int): Fragment = fragments[position]
                }

                // 缓存全部Fragment
                offscreenPageLimit = fragments.size

                // 禁用滑动切换
                isUserInputEnabled = false

                // 通过反射将内部RecyclerView的滑动阈值放大
                val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                // Reads ViewPager2's private mRecyclerView and RecyclerView's private mTouchSlop;
                // a missing field throws, and the exception lands in the catch below.
                recyclerViewField.isAccessible = true
                val recyclerView = recyclerViewField.get(viewPager) as RecyclerView
                
                val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                touchSlopField.isAccessible = true
                val touchSlop = touchSlopField.get(recyclerView) as Int
                // For example, a slop of 8 px becomes 40 px, so a drag must travel further before
                // the pager reacts to it.
                touchSlopField.set(recyclerView, touchSlop * 5) // 阈值放大5倍

                // 页面切换回调
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // The guard skips pages that are already current, for example when
                    // setDefaultNavigationItem moves the pager to the index restored in onCreate.
                    override fun onPageSelected(position: Int) {
                        // 仅当位置变化时才触发回调
                        if (currentFragmentIndex != position) {
                            onFragmentSwitched(position)
                        }
                    }
                })
                // Reached only when every reflective step succeeded; switchFragment and
                // setDefaultNavigationItem check this flag before using the pager.
                viewPagerSetup = true
            }
        } catch (e: Exception) {
            // ViewPager2设置失败时回退到普通Fragment
            setupFragments()
        }
    }

    /**
     * Fragments are tagged by their simple class name, so two navigation items of the same
     * fragment class share one tag.
     */
    private fun setupFragments() {
        // 使用事务管理Fragment
        supportFragmentManager.beginTransaction().apply {
            // 首次添加时，只显示默认Fragment
            fragments.forEachIndexed { index, fragment ->
                val existing = supportFragmentManager.findFragmentByTag(fragment.javaClass.simpleName)
                // After recreation the FragmentManager already holds the restored fragment under
                // this tag, so that fragment replaces the fresh instance and is not added a second
                // time.
                if (existing != null) {
                    fragments[index] = existing
                } else {
                    add(fragmentContainerId, fragment, fragment.javaClass.simpleName)
                }
                // With a restored index of 2 among four fragments, fragments 0, 1 and 3 are hidden
                // and fragment 2 stays visible.
                if (index != currentFragmentIndex) {
                    hide(fragments[index])
                }
            }
        }.commitAllowingStateLoss()
    }

    /**
     * Items are added in navigationItems order, so position n in the bar matches fragments[n];
     * selectItem(index) relies on this.
     */
    private fun setupBottomNavigation() {
        bottomNav = findViewById(bottomNavigationId)

        // 添加底部导航项
        navigationItems.forEachIndexed { index, item ->
            bottomNav.addNavItem(
                getIconResForItem(item.menuItemId, false),
                getIconResForItem(item.menuItemId, true),
                getTitleForItem(item.menuItemId),
                item.menuItemId
            )
        }

        // 设置导航监听器
        bottomNav.setOnItemSelectedListener { itemId ->
            val index = navigationItems.indexOfFirst { it.menuItemId == itemId }
            // indexOfFirst gives -1 for an unknown id, and tapping the current item is ignored.
            if (index != -1 && index != currentFragmentIndex) {
                switchFragment(index)
            }
        }
    }

    /**
     * 切换Fragment
     */
    protected fun switchFragment(index: Int) {
        // Out-of-range indices and the current index are a no-op.
        if (index < 0 || index >= fragments.size || index == currentFragmentIndex) {
            return
        }

        // Uses the pager only if its setup completed; otherwise it falls back to transactions.
        if (useViewPager && viewPagerSetup) {
            // 使用ViewPager2切换，不使用平滑滚动
            viewPager?.setCurrentItem(index, false)
        } else {
            // 使用FragmentManager切换
            supportFragmentManager.beginTransaction().apply {
                // This must run before onFragmentSwitched, because currentFragmentIndex still
                // names the fragment to hide. commitAllowingStateLoss avoids an exception after
                // state is saved, but then the change may be lost.
                hide(fragments[currentFragmentIndex])
                show(fragments[index])
            }.commitAllowingStateLoss()
        }

        onFragmentSwitched(index)
    }

    /**
     * Fragment切换回调，子类可覆盖
     */
    protected open fun onFragmentSwitched(index: Int) {
        // Subclasses that override this must call super, or currentFragmentIndex and the bar stop
        // tracking the shown fragment.
        currentFragmentIndex = index
        // The pager callback is registered before setupBottomNavigation assigns bottomNav, so this
        // check avoids an uninitialized lateinit access.
        if (::bottomNav.isInitialized) {
            bottomNav.selectItem(index)
        }
    }

    /**
     * 设置默认选中项
     */
    protected fun setDefaultNavigationItem(index: Int) {
        // Out-of-range indices are ignored. This updates neither currentFragmentIndex nor fragment
        // visibility, because onCreate has already applied both.
        if (index >= 0 && index < navigationItems.size) {
            if (::bottomNav.isInitialized) {
                bottomNav.selectItem(index)
            }
            if (useViewPager && viewPagerSetup) {
                viewPager?.setCurrentItem(index, false)
            }
        }
    }

    // 资源获取工具方法
    private fun getResourceId(name: String, defType: String): Int {
        // getIdentifier returns 0 when no resource has this name and type.
        val id = resources.getIdentifier(name, defType, packageName)
        if (id == 0) {
            throw Resources.NotFoundException("Resource ID not found for: $name (type: $defType)")
        }
        return id
    }

    /**
     * 使用反射调用ViewBinding的inflate方法
     */
    private fun inflateBindingWithReflection(inflater: LayoutInflater): VB {
        try {
            // Reads the type argument of the concrete class's direct superclass, so it works only
            // when that superclass is BaseNavigationActivity<SomeBinding>. A type variable there
            // fails the Class cast and leads to the IllegalArgumentException.
            val genericSuperclass = javaClass.genericSuperclass as? ParameterizedType
            val viewBindingClass = genericSuperclass?.actualTypeArguments?.get(0) as? Class<*>
                ?: throw IllegalArgumentException("Cannot get generic type argument for ViewBinding.")

            val inflateMethod = try {
                // Generated binding classes expose a static inflate(LayoutInflater) method.
                viewBindingClass.getMethod("inflate", LayoutInflater::class.java)
            } catch (e: NoSuchMethodException) {
                throw InflateException("ViewBinding class ${viewBindingClass.simpleName} does not have an inflate method.", e)
            }

            // The receiver is null because inflate is static.
            @Suppress("UNCHECKED_CAST")
            return inflateMethod.invoke(null, inflater) as VB
        } catch (e: Exception) {
            // Rethrows unchanged, so callers see the original exception.
            throw e
        }
    }

    // 子类需要实现的方法
    @DrawableRes
    protected abstract fun getIconResForItem(menuItemId: Int, selected: Boolean): Int
    /**
     * Called once per navigation item, together with getIconResForItem for both icon states, while
     * setupBottomNavigation fills the bar.
     */
    protected abstract fun getTitleForItem(menuItemId: Int): String
}
