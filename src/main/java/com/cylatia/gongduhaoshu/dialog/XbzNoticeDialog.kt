/*
 * Shows a notice dialog for a task: it requests an article, fills the title and an HTML body from
 * the result, and offers an action button and a close button. The article result reaches the views
 * through fixedObserver, which is registered with observeForever once the body view has been
 * posted and removed in onDetachedFromWindow. The action button first calls
 * ThirdSdkInitUtils.resetXzb and acts only inside its oaid callback, branching on taskId, and then
 * dismisses in every case.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.ad.XsSdkUtils
import com.cylatia.gongduhaoshu.bean.ArticleInfoBean
import com.cylatia.gongduhaoshu.interf.OaidListener
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.utils.ThirdSdkInitUtils
import com.qlkj.xiaozhuanbang.XZBSdk

/**
 * taskId picks both the article id and the action; only "15" and "16" lead to an action.
 */
class XbzNoticeDialog(context: Activity, taskId: String) : Dialog(context) {
    var context: Activity = context
    var taskId = taskId
    private lateinit var bodyView: LinearLayout
    private lateinit var titleView: TextView
    private lateinit var bodyTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(context.resources.getDrawable(R.color.transparent, null))
        setContentView(R.layout.dialog_xbz_notice)
        setCanceledOnTouchOutside(false)
        bodyView = findViewById(R.id.body_view)
        titleView = findViewById(R.id.title_tv)
        bodyTv = findViewById(R.id.body_tv)
        findViewById<TextView>(R.id.do_job_tv).setOnClickListener {
            ThirdSdkInitUtils.resetXzb(context, object : OaidListener {
                override fun oaidResult(oaid: String?) {
                    // A null or empty oaid only shows a toast, and the dialog is still dismissed
                    // below.
                    if (TextUtils.isEmpty(oaid)) {
                        GdhsUtils.showToast("请稍后再试！")
                    } else {
                        if (taskId == "15") {
                            // Without permission, this tap only requests it and does not open the
                            // home page.
                            if (XZBSdk.getInstance().checkPermission()) {
                                XZBSdk.getInstance().openHomePage(context)
                            } else {
                                XZBSdk.getInstance().requestPermission(context)
                            }
                        } else if (taskId == "16") {
                            // The !! cannot throw here, because isEmpty was false for this oaid.
                            XsSdkUtils.show(context, oaid!!)
                        }
                    }
                    dismiss()
                }
            })
        }
        findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            // Clears the stored flag before dismissing, unlike the action path.
            SharedPUtils.putBoolean("is_show_red_package",false)
            dismiss()
        }
        initData()
    }

    private fun initData() {
        // Example: taskId "15" requests article 16, while "16" or any other value requests 17.
        val id = if (taskId == "15") {
            16
        }else {
            17
        }
        CommonModel.getArticleInfo(id)
        // The fetch is started first and the observer is attached only after the body view has run
        // this posted block.
        bodyView.post {
            CommonModel.articleInfoResult.observeForever(fixedObserver)
        }
    }

    /**
     * Any value that is not an ArticleInfoBean is ignored.
     */
    private val fixedObserver = Observer<Any> {
        if (it is ArticleInfoBean) {
            // Example: "<li>a</li>" becomes "<div><span style="color:red;">• </span>a</div>", so
            // each item is a block with a red bullet before it.
            val content = it.content.replace("<ul>", "<div style=\"display:flex;flex-direction: column;\">")
                .replace("</ul>", "</div>")
                .replace("<li>", "<div>" + "<span style=\"color:red;\">\u2022 </span>")
                .replace("</li>", "</div>")
            LogUtils.e("info content:$content")
            titleView.text = it.title
            bodyTv.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        }
    }

    override fun onDetachedFromWindow() {
        // An observer added with observeForever stays registered until removed, so without this it
        // would keep the dialog's views referenced.
        CommonModel.articleInfoResult.removeObserver(fixedObserver)
        super.onDetachedFromWindow()
    }
}
