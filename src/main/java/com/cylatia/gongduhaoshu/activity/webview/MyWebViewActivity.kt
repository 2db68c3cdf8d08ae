/*
 * Opens URLs in a screen that hosts MyWebView. For goods-detail URLs, open() first requires a
 * login, and if the stored user info has no province it shows CompleteInfoDialog and only starts
 * the screen after the dialog reports success. The header uses the passed title, or the page title
 * reported by the web view when none was passed. Activity results go back to the web view through
 * a launcher registered in initView. Both the title-bar back button and the hardware back key let
 * the web view try to go back first and finish only when it reports that it did not.
 */
package com.cylatia.gongduhaoshu.activity.webview

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.databinding.ActivityMyWebviewBinding
import com.cylatia.gongduhaoshu.dialog.CompleteInfoDialog
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.view.MyWebView

class MyWebViewActivity : BaseMVVMActivity<ActivityMyWebviewBinding, BaseVM>() {


    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private var url = ""
    private var title = ""

    companion object {

        fun open(context: Context, url: String, title: String = "") {
            // A substring test on the URL. If the login check returns false, nothing is opened.
            if (url.contains("goods?goods_id")) {
                //进入宝贝详情页面，判断是否完善信息
                if (App.checkIsLogin(context, true)) {
                    if (TextUtils.isEmpty(SharedPUtils.getUserInfo()?.province)) {
                        CompleteInfoDialog(context, object : CompleteInfoDialog.SettingSuccessListener {
                            override fun success() {
                                startWebView(context, url, title)
                            }
                        }).show()
                    } else {
                        startWebView(context, url, title)
                    }
                }
            } else {
                startWebView(context, url, title)
            }
        }

        private fun startWebView(context: Context, url: String, title: String) {
            val intent = Intent(context, MyWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        url = intent?.getStringExtra("url") ?: ""
        title = intent?.getStringExtra("title") ?: ""
        if (!TextUtils.isEmpty(title)) {
            mBinding?.titleLayout?.titleTv?.text = title
        }
        mBinding?.webview?.initView(url, object : MyWebView.WebViewListener {
            override fun getTitle(titleName: String) {
                // The page's title is used only when the caller passed no title.
                if (TextUtils.isEmpty(title)) {
                    mBinding?.titleLayout?.titleTv?.text = titleName
                }
            }
        })

        // AndroidX requires this registration before the activity reaches STARTED. Every result is
        // forwarded unchanged to the web view.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mBinding?.webview?.initActivityResult(it)
        }
        mBinding?.webview?.resultLauncher = resultLauncher!!
    }

    override fun initObserve() {
        mBinding?.titleLayout?.backIv?.setOnClickListener {
            // Comparing with false means a null binding does not finish the screen.
            if (mBinding?.webview?.handleBackPressed() == false) {
                finish()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With a web view present, the back key returns false here whether or not the web view
            // went back. super sees only other keys, or back when there is no binding.
            mBinding?.webview?.let {
                if (!it.handleBackPressed()) {
                    finish()
                }
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is destroyed after the base class's onDestroy has run.
        mBinding?.webview?.destroyWebView()
    }

    override fun initData() {

    }
}
