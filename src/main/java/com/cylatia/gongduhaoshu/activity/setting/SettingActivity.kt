/*
 * Settings screen that sends taps on its rows to the help, about, account safety, invite, youth
 * mode and customer service screens, and handles cache clearing and logout itself. The activity is
 * the one click listener for every row and tells rows apart by comparing the tapped view with the
 * binding's views. initData shows the cache size and runs again after clearing. onResume refreshes
 * the youth mode label, and an RxBus subscription closes the screen when youth mode is turned on.
 */
package com.cylatia.gongduhaoshu.activity.setting

import android.Manifest
import android.os.Build
import android.view.View
import androidx.fragment.app.DialogFragment
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.young.YoungModelActivity
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.databinding.ActivitySettingBinding
import com.cylatia.gongduhaoshu.dialog.CommonDialog
import com.cylatia.gongduhaoshu.event.YoungModeChangeEvent
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.interf.DialogClickListener
import com.cylatia.gongduhaoshu.interf.PermissionResultListener
import com.cylatia.gongduhaoshu.permission.PermissionCheck
import com.cylatia.gongduhaoshu.ui.model.MineFragmentModel
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils

class SettingActivity : BaseMVVMActivity<ActivitySettingBinding, MineFragmentModel>(),
    View.OnClickListener {
    override fun initView() {
        mBinding?.run {
            this.titleView.titleTv.text = "设置"
            this.titleView.backIv.setOnClickListener(this@SettingActivity)
            this.helpFl.setOnClickListener(this@SettingActivity)
            this.aboutFl.setOnClickListener(this@SettingActivity)
            this.clearFl.setOnClickListener(this@SettingActivity)
            this.accountSafeFl.setOnClickListener(this@SettingActivity)
            this.logoutTv.setOnClickListener(this@SettingActivity)
            this.inviteFl.setOnClickListener(this@SettingActivity)
            this.youngFl.setOnClickListener(this@SettingActivity)
            this.kfFl.setOnClickListener(this@SettingActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so the label shows any change made on the youth mode screen once
        // the user comes back.
        mBinding?.youngStatusTv?.text = if (App.isYoungMode){"已开启"}else{"未开启"}
    }

    override fun initObserve() {
        rxBusList.add(
            RxBus.getDefault().toObservable(YoungModeChangeEvent::class.java).subscribe {
                // Only an opening event closes settings; a closing event is ignored.
                if (it.isOpen){
                    finish()
                }
            }
        )
    }

    override fun initData() {
        val calculateFolderSize = GdhsUtils.calculateFolderSize()
        // A size of 0 hides the label. Any other size is formatted and shown inside full-width
        // parentheses.
        if (calculateFolderSize != 0L){
            mBinding?.cacheNumTv?.visibility = View.VISIBLE
            mBinding?.cacheNumTv?.text = "（"+GdhsUtils.calculateBtoKBorMB(calculateFolderSize)+"）"
        }else{
            mBinding?.cacheNumTv?.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // Views are matched by identity against the binding. The first match wins, and a view that
        // matches nothing is ignored.
        if (v == mBinding?.titleView?.backIv) {
            //返回
            finish()
        } else if (v == mBinding?.helpFl) {
            //帮助
            startActivity(HelpActivity::class.java)
        } else if (v == mBinding?.aboutFl) {
            //关于
            startActivity(AboutActivity::class.java)
        } else if (v == mBinding?.clearFl) {
            //清除缓存
            CommonDialog("安全提示", "是否清除缓存", "确认清除", object : DialogClickListener {
                override fun commitClick(dialog: DialogFragment) {
                    val list = ArrayList<String>()
                    // API 33 and above asks for READ_MEDIA_IMAGES; older versions ask for the read
                    // and write external storage permissions instead.
                    if (Build.VERSION.SDK_INT >= 33){
                        list.add(Manifest.permission.READ_MEDIA_IMAGES)
                    }else{
                        list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                    PermissionCheck.checkPermission(mContext!!,list,
                        object : PermissionResultListener {
                            override fun allow(allow: Boolean) {
                                if (allow) {
                                    GdhsUtils.deleteDirectory(this@SettingActivity)
                                    // initData works out the folder size again, so the label
                                    // updates or hides after the deletion.
                                    initData()
                                    GdhsUtils.showToast("清除成功！")
                                }
                            }
                        })
                    // The confirm dialog is dismissed right after the permission check starts,
                    // without waiting for the answer. A refused permission leaves the cache as it
                    // was.
                    dialog.dismiss()
                }

                override fun cancelClick() {

                }

            }).show(supportFragmentManager, "CommonDialog")
        } else if (v == mBinding?.accountSafeFl) {
            //安全设置
            startActivity(AccountSafeActivity::class.java)
        }else if (v == mBinding?.logoutTv) {
            //退出登录
            CommonDialog("退出登录", "退出后将无法刷视频读书","确认退出", object : DialogClickListener {
                override fun commitClick(dialog: DialogFragment) {
                    mVM?.logout(object : ResponseCallback<String> {
                        // On success, the preferences handled by SharedPUtils are deleted and the
                        // app is restarted.
                        override fun success(clazz: String) {
                            LogUtils.e("logout:$clazz")
                            SharedPUtils.del()
                            GdhsUtils.restartApp(this@SettingActivity)
                        }

                        // Failure is silent: no preferences are deleted and no restart happens.
                        override fun fail(code: Int, msg: String) {
                        }
                    })
                    // Dismissed right after mVM.logout is called, whatever the outcome.
                    dialog.dismiss()
                }

                override fun cancelClick() {

                }

            }).show(supportFragmentManager, "clearCache")
        }else if (v == mBinding?.inviteFl) {
            //邀请关系
            startActivity(InviteActivity::class.java)
        }else if (v == mBinding?.youngFl) {
            //青少年模式
            YoungModelActivity.open(this,if (App.isYoungMode){1}else{0})
        }else if (v == mBinding?.kfFl) {
            //客服
            startActivity(ClienteleServicesActivity::class.java)
        }
    }
}
