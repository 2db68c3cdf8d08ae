/*
 * Offers an app update described by an AppBean: it shows the version and the detail lines, then on
 * tap downloads download_url and hands the finished file to the installer. is_force_update decides
 * whether the upgradeLl group or a single forced button is visible. While the download runs, the
 * visible button becomes a progress label that takes no clicks, and a failure restores both
 * buttons' text and clickability.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.bean.AppBean
import com.cylatia.gongduhaoshu.http.DownloadManagerUtil
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import java.io.File

class UpgradeDialog(
    context: Context,
    var appBean: AppBean,
) : Dialog(context) {

    private var versionTv: TextView? = null
    private var forceUpgradeTv: TextView? = null
    private var upgradeLl: LinearLayout? = null
    private var contentLl: LinearLayout? = null
    private var upgradeTv: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window background is set to transparent so the default dialog background does not
        // show behind the layout.
        window?.setBackgroundDrawable(context.resources.getDrawable(R.color.transparent, null))
        setContentView(R.layout.dialog_update_app)
        versionTv = findViewById(R.id.version_tv)
        forceUpgradeTv = findViewById(R.id.force_upgradeTv)
        upgradeLl = findViewById(R.id.upgradeLl)
        contentLl = findViewById(R.id.contentLl)
        upgradeTv = findViewById(R.id.upgradeTv)
        versionTv!!.text = appBean.version
        initContent()
        setCancelable(false)
        // A value of 1 means forced: upgradeLl is hidden and only forceUpgradeTv is shown. Any
        // other value shows upgradeLl and hides the forced button.
        if (appBean.is_force_update == 1) {
            upgradeLl?.visibility = View.GONE
            forceUpgradeTv?.visibility = View.VISIBLE
        } else {
            upgradeLl?.visibility = View.VISIBLE
            forceUpgradeTv?.visibility = View.GONE
        }

        findViewById<TextView>(R.id.closeTv).setOnClickListener {
            dismiss()
        }

        upgradeTv?.setOnClickListener {
            download()
        }
        forceUpgradeTv?.setOnClickListener {
            download()
        }
    }

    private fun initContent() {
        val detailList = appBean.detail_list
        // The layout's existing children in contentLl are replaced only when there are detail
        // lines; a null or empty list leaves the layout's own content untouched.
        if (!detailList.isNullOrEmpty()) {
            contentLl?.removeAllViews()
            for (s in detailList) {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.layout_upgrade_app_item, null)
                view.findViewById<TextView>(R.id.contentTv).text = s
                contentLl?.addView(view)
            }
        }

    }

    private fun download() {
        // The original labels are captured before any progress text overwrites them, so
        // onDownloadFailed can put them back.
        val forceText = forceUpgradeTv?.text
        val upgradeText = upgradeTv?.text
        DownloadManagerUtil.download(appBean.download_url, object :
            DownloadManagerUtil.OnDownloadListener {
            override fun onDownloadSuccess(file: File) {
                LogUtils.e("file:" + file.path)
                GdhsUtils.installApk(file)
            }

            override fun onDownloading(progress: Int) {
                LogUtils.e("progress:" + progress)
                // UI changes are posted to the main looper so they run on the main thread
                // whichever thread delivers the callback; for progress 42 the label reads
                // "下载:42%".
                val mainLooper = Handler(Looper.getMainLooper())
                mainLooper.post {
                    if (appBean.is_force_update == 1) {
                        // Clickability is turned off so further taps do not start another download
                        // while this one runs.
                        forceUpgradeTv?.isClickable = false
                        forceUpgradeTv?.text = "下载:" + progress + "%"
                    } else {
                        upgradeTv?.isClickable = false
                        upgradeTv?.text = "下载:" + progress + "%"
                    }
                }
            }

            override fun onDownloadFailed(e: Exception) {
                LogUtils.e("download failed:" + e.message)
                Handler(Looper.getMainLooper()).post {
                    forceUpgradeTv?.isClickable = true
                    forceUpgradeTv?.text = forceText
                    upgradeTv?.isClickable = true
                    upgradeTv?.text = upgradeText
                }
            }
        })
    }
}
