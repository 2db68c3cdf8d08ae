/*
 * Shows the installed version name and turns taps into actions: back closes the screen, two rows
 * open in-app article pages, and the update row starts a version check. The check asks the
 * MainModel for the latest app record and saves its audit status in App. It then compares the
 * server's numeric version code with the installed one. A higher server code shows one reused
 * UpgradeDialog; an equal or lower code shows a toast. A network failure is only logged.
 */
package com.cylatia.gongduhaoshu.activity.setting

import android.view.View

import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.model.MainModel
import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.AppUpdateBean
import com.cylatia.gongduhaoshu.databinding.ActivityAboutBinding
import com.cylatia.gongduhaoshu.dialog.UpgradeDialog
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils

class AboutActivity : BaseMVVMActivity<ActivityAboutBinding, MainModel>(), View.OnClickListener {
    /**
     * Built once, from the first response that reports a newer version, and reused on later
     * checks, so later taps show that first response's data.
     */
    private var upgradeDialog: UpgradeDialog? = null

    override fun initView() {
        mBinding?.let {
            it.titleView.backIv.setOnClickListener(this)
            it.privacyTv.setOnClickListener(this)
            it.protectTv.setOnClickListener(this)
            it.appUpdateTv.setOnClickListener(this)

            it.versionTv.text = GdhsUtils.getVersionName(this)
        }
    }

    override fun initData() {
    }

    override fun initObserve() {
    }

    override fun onClick(v: View?) {
        // Each branch matches the clicked view by equality against a view in the binding.
        when (v) {
            mBinding?.titleView?.backIv -> {
                finish()
            }
            mBinding?.privacyTv -> {
                // Paths are relative and differ only in article_type; startWebView receives them
                // unchanged.
                WebViewOnlyShowActivity.startWebView(this, "/article?article_type=2")
            }
            mBinding?.protectTv -> {
                WebViewOnlyShowActivity.startWebView(this, "/article?article_type=1")
            }
            mBinding?.appUpdateTv -> {
                checkUpdate()
            }
        }
    }

    private fun checkUpdate() {
        mVM?.getAppVersion(object : ResponseCallback<AppUpdateBean> {
            override fun success(clazz: AppUpdateBean) {
                // Saved before the version comparison, so it is updated even when no upgrade
                // follows or the parse fails.
                App.auditStatus = clazz.app.audit_status
                try {
                    // Example: server "12" against installed 11 opens the dialog, while "11" shows
                    // the toast. A non-numeric version_code throws NumberFormatException, which
                    // the catch below swallows, so nothing is shown.
                    if (Integer.parseInt(clazz.app.version_code) > GdhsUtils.getVersionCode(App.context)) {
                        val mContext = GdhsUtils.getActivity(this@AboutActivity)
                        // Returns from success only, so no dialog is attached to a finishing or
                        // missing activity.
                        if (mContext == null || mContext.isFinishing) {
                            return
                        }
                        if (upgradeDialog == null) {
                            upgradeDialog = UpgradeDialog(this@AboutActivity, clazz.app)
                        }
                        // The null-safe comparison is false while the dialog is null, and it stops
                        // a second show while one is visible.
                        if (upgradeDialog?.isShowing == false) {
                            upgradeDialog?.show()
                        }
                    } else {
                        GdhsUtils.showToast("已经是最新版本")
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

}
