/*
 * Hosts the main screen, where a four-tab bottom TabLayout switches between fragments that all sit
 * in one container and are shown or hidden rather than replaced. onCreate discards saved fragment
 * state and reads the start tab from the intent; initView then clears the FragmentManager, adds
 * the DataGenerator fragments, builds the tabs and runs the young-mode check. Taps, new intents
 * and RxBus TabSelectEvent all go through setSelectTab, which shows a fragment and restyles the
 * bar, or in young mode diverts tab 3 to YoungModelActivity. Each onResume queries the app version
 * and may open an upgrade dialog.
 */
package com.cylatia.gongduhaoshu.activity.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.model.MainModel
import com.cylatia.gongduhaoshu.activity.young.YoungModelActivity
import com.cylatia.gongduhaoshu.activity.young.YoungNoticeActivity
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.AppUpdateBean
import com.cylatia.gongduhaoshu.bottomtab.DataGenerator
import com.cylatia.gongduhaoshu.databinding.ActivityMainBinding
import com.cylatia.gongduhaoshu.dialog.UpgradeDialog
import com.cylatia.gongduhaoshu.event.CheckYoungStatusEvent
import com.cylatia.gongduhaoshu.event.ShowMineTabEvent
import com.cylatia.gongduhaoshu.event.TabSelectEvent
import com.cylatia.gongduhaoshu.event.YoungModeChangeEvent
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.AudioUtils
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.utils.TimeUtils
import com.cylatia.gongduhaoshu.utils.WatchVideoProgressUtil
import com.google.android.material.tabs.TabLayout

class MainActivity : BaseMVVMActivity<ActivityMainBinding, MainModel>()  {
    /**
     * Double-back exit window in milliseconds, compared with lastTime in onBackPressed.
     */
    private val EXIT_TIME = 2000
    private var lastTime: Long = 0
    /**
     * Last tab that was actually shown; restored when young mode blocks tab 3.
     */
    private var proPosition = 0
    /**
     * Start tab from the "tab_index" extra, 0 when absent; initView uses it to pick which tab is
     * added as selected.
     */
    private var tabIndex: Int = 0
    private var fragmentList: List<Fragment>? = null
    private var upgradeDialog:UpgradeDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // 在调用 super.onCreate() 之前移除已保存的 Fragment 状态
        // 这样可以确保在每次 Activity 重建时，Fragment 都会重新创建
        savedInstanceState?.putParcelable("android:support:fragments", null)
        // Read before super.onCreate; a null intent or missing extra gives 0.
        tabIndex = intent?.getIntExtra("tab_index", 0)?:0
        App.isLive = true
        super.onCreate(savedInstanceState)
        // 更新我的小红点
        val userBean = SharedPUtils.getUserInfo()
        // Only runs when user info is stored; showRedDot returns early while fewer than four tabs
        // exist, so calling it before the tabs are built changes nothing.
        if (userBean != null) {
            showRedDot(userBean.is_message_read == 1)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent without "tab_index" resets the selection to tab 0.
        tabIndex = intent?.getIntExtra("tab_index", 0)?:0
        setSelectTab(tabIndex)
        // 处理"我的"tab内部的页面跳转
        if (intent != null && intent.hasExtra("mine_tab_index")) {
            val mineTabIndex = intent.getIntExtra("mine_tab_index", 0)
            // Forwarded as ShowMineTabEvent to RxBus subscribers.
            RxBus.getDefault().post(ShowMineTabEvent(mineTabIndex))
        }
    }
    
    /**
     * 移除FragmentManager中所有已添加的Fragment
     */
    private fun resetAllFragment() {
        try {
            // Every added fragment is removed in one transaction; an empty list skips the commit,
            // and any exception is only printed.
            val fragments = supportFragmentManager.fragments
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            if (fragments.isNotEmpty()) {
                with(fragments) {
                    var i = 0
                    val size = size
                    while (i < size) {
                        val fragment = get(i)
                        fragment?.run {
                            if (isAdded) {
                                fragmentTransaction.remove(this)
                            }
                        }
                        i++
                    }
                }
                fragmentTransaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Overrides only the overload taking a PersistableBundle, and its body writes nothing.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // 不调用 super.onSaveInstanceState()，避免保存 Fragment 状态
    }

    override fun initView() {
        // Clearing leftovers first leaves the fragments added below as the only ones in
        // containerFl.
        resetAllFragment()
        //导航
        if (fragmentList.isNullOrEmpty())
            // The list is built once; later calls reuse it and skip DataGenerator.
            fragmentList = DataGenerator.getFragments(intent?.getIntExtra("mine_tab_index", 0)?:0)

        fragmentList?.run {
            forEachIndexed { index, fragment ->
                if (!fragment.isAdded) {
                    // Each fragment is added in its own transaction with tag "fragment" plus its
                    // index, e.g. "fragment2", and stays visible until showFragment hides it.
                    supportFragmentManager
                        .beginTransaction()
                        .add(R.id.containerFl, fragment, "fragment$index")
                        .commitAllowingStateLoss()
                }
            }

            // Registered before the tabs are added, so addTab(tab, true) fires onTabSelected and
            // setSelectTab(tabIndex) shows the start fragment; unselect and reselect are ignored.
            mBinding?.bottomTabLayout?.addOnTabSelectedListener(object:
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    setSelectTab(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
            // Exactly four tabs; in young mode tab 2 is only hidden, not removed, so tab positions
            // keep matching fragmentList indices and DataGenerator icon arrays.
            for (i in 0 until 4) {
                mBinding?.bottomTabLayout?.run {
                    val tabView = DataGenerator.getTabView(this@MainActivity, i)
                    val tab = newTab()
                        .setCustomView(tabView)
                    if (App.isYoungMode && i == 2) {
                        tab.view.visibility = View.GONE
                    }
                    // Example: tab_index 1 means only i == 1 is added selected.
                    addTab(tab, i == tabIndex)
                }
            }
        }

        checkYoungModeIsCanUser()
    }

    fun setSelectTab(position: Int) {
        // Example: in young mode, tapping tab 3 opens YoungModelActivity with 1, shows no fragment
        // and leaves proPosition unchanged, e.g. 1, so 500 ms later selectTab(1) switches the bar
        // back.
        if (App.isYoungMode && position==3){
            YoungModelActivity.open(this, 1)
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                selectTab(proPosition)
            },500)
        } else {
            showFragment(position)
            selectTab(position)
            proPosition = position
        }

    }

    //展示fragment
    private fun showFragment(position: Int) {
        // Exactly the matching index is shown and the rest are hidden, each in its own
        // transaction; a position outside the list hides them all.
        fragmentList?.run {
            forEachIndexed { index, fragment ->
                if (index == position){
                    supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
                }else{
                    supportFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
                }
            }
        }
    }

    //tab选择
    private fun selectTab(position: Int) {
        mBinding?.run {
            bottomTabLayout.run {
                // Tab 0 gets the dark c_141414 bar with the divider hidden; every other tab gets a
                // white bar with the divider shown.
                if (position == 0) {
                    setFullWindow(true, false)
                    lineView.visibility = View.GONE
                    setBackgroundColor(resources.getColor(R.color.c_141414))
                } else {
                    setFullWindow(true, true)
                    lineView.visibility = View.VISIBLE
                    setBackgroundColor(resources.getColor(R.color.white))
                }
                // Every tab is restyled: the chosen one gets its pressed icon. On tab 0 all labels
                // use c_b3fff, otherwise the chosen label is c_ff2442 and the others c_999999.
                for (i in 0 until tabCount) {
                    val customView = getTabAt(i)?.customView
                    // The non-null assertion relies on every tab having been given a custom view
                    // in initView.
                    val iconIv: ImageView = customView!!.findViewById(R.id.tab_content_image)
                    val contentTv: TextView = customView.findViewById(R.id.tab_content_text)
                    if (i==position){
                        iconIv.setImageResource(DataGenerator.mTabResPressed[i])
                        // When the delayed young-mode restore runs, this select() fires
                        // onTabSelected and routes back through setSelectTab; on an already
                        // selected tab it only triggers the ignored reselect callback.
                        getTabAt(position)?.run {
                            select()
                        }
                        if (position==0){
                            contentTv.setTextColor(resources.getColor(R.color.c_b3fff))
                        }else{
                            contentTv.setTextColor(resources.getColor(R.color.c_ff2442))
                        }
                    }else{
                        iconIv.setImageResource(DataGenerator.mTabRes[i])
                        if (position==0){
                            contentTv.setTextColor(resources.getColor(R.color.c_b3fff))
                        }else{
                            contentTv.setTextColor(resources.getColor(R.color.c_999999))
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示我的小红点
     */
    fun showRedDot(show: Boolean) {
        mBinding?.run {
            bottomTabLayout.run {
                // Tab 3 holds the red dot, so fewer than four tabs means nothing to update.
                if (this.tabCount < 4) return
                val tab = this.getTabAt(3)
                tab?.customView?.run {
                    val iconIv: ImageView? = this.findViewById(R.id.red_dot_iv)
                    iconIv?.visibility = if (show) View.VISIBLE else View.GONE
                }
            }
        }
    }


    override fun initObserve() {
        rxBusList.add(RxBus.getDefault().toObservable(TabSelectEvent::class.java).subscribe{
            setSelectTab(it.tabIndex)
        })
        rxBusList.add(RxBus.getDefault().toObservable(YoungModeChangeEvent::class.java).subscribe{
            // Events flagged with passwordError are ignored; otherwise tab 2 is hidden when young
            // mode opens and shown again when it closes.
            if(!it.passwordError){
                mBinding?.bottomTabLayout?.run {
                    val tab= getTabAt(2)
                    tab?.view?.visibility = if(it.isOpen) View.GONE else View.VISIBLE

                }
                checkYoungModeIsCanUser()
            }
        })
        // Lets other screens ask for the young-mode limit check again.
        rxBusList.add(RxBus.getDefault().toObservable(CheckYoungStatusEvent::class.java).subscribe {
            checkYoungModeIsCanUser()

        })
    }

    override fun initData() {
        AudioUtils.initAudioManager(this)
        WatchVideoProgressUtil.report()

    }

    override fun statusBarDarkFont(): Boolean {
        return false
    }
    override fun onBackPressed() {
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms is
        // 1500 ms later and exits; one at 12500 ms shows the toast again.
        if (System.currentTimeMillis() - lastTime < EXIT_TIME) {
            super.onBackPressed()
        } else {
            GdhsUtils.showToast("再按一次退出")
            lastTime = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the version request and possible dialog repeat each time the
        // screen returns.
        getAppInfo()
    }

    // 获取版本信息，有新版本时弹出升级对话框
    private fun getAppInfo(){
        mVM?.getAppVersion(object : ResponseCallback<AppUpdateBean> {
            override fun success(response: AppUpdateBean) {
                // audit_status is stored on every successful response, whether or not an update
                // exists.
                App.auditStatus = response.app.audit_status
                try {
                    // version_code is parsed from a string; a non-numeric value throws and is
                    // caught below. Example: "105" against installed 104 shows the dialog.
                    if (response.app.version_code.toInt() > GdhsUtils.getVersionCode(
                            App.context
                        )
                    ) {
                        GdhsUtils.getActivity(this@MainActivity)?.run {
                            if (!isFinishing) {
                                // The dialog is created once with the first response's data and
                                // reused afterwards, and show() is skipped while it is already
                                // visible.
                                if (upgradeDialog == null)
                                    upgradeDialog =
                                        UpgradeDialog(this@MainActivity, response.app)
                                upgradeDialog?.run {
                                    if (!isShowing) {
                                        show()
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun fail(code: Int, msg: String) {
                LogUtils.e("getAppVersion fail:$msg")
            }
        })
    }

    private fun checkYoungModeIsCanUser(){
        // Checks only while young mode is on and liftYoungModeOnce is false.
        if(App.isYoungMode && !App.liftYoungModeOnce){
            // serverTime is multiplied by 1000 before isNightTime, and youngModeUseTime is
            // compared with 60*60 = 3600; either condition opens YoungNoticeActivity, again on
            // each call while it holds.
            if( TimeUtils.isNightTime(App.serverTime*1000)||App.youngModeUseTime>=60*60){
                startActivity(YoungNoticeActivity::class.java)
            }
        }
    }

}
