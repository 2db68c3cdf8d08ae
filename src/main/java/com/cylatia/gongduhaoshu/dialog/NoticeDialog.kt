/*
 * Shows an announcement whose title and HTML body come through CommonModel's shared
 * articleInfoResult LiveData. initData starts the request, then registers a forever-observer on a
 * posted runnable that renders any ArticleInfoBean it receives. The observer is removed when the
 * window detaches. The buy button opens a web page and closes the dialog, close only closes, and
 * touching outside does nothing.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity
import com.cylatia.gongduhaoshu.bean.ArticleInfoBean
import com.cylatia.gongduhaoshu.utils.LogUtils

/**
 * 公告
 */
class NoticeDialog(var activity: Activity) :  Dialog(activity) {
    private lateinit var bodyView:LinearLayout
    private lateinit var titleView:TextView
    private lateinit var bodyTv:TextView

    /**
     * The observer takes Any and ignores values that are not ArticleInfoBean. LiveData also hands
     * a newly registered observer the value it already holds, if one was set.
     */
    private val fixedObserver = Observer<Any> { any ->
        if(any is ArticleInfoBean){
            // Rewrites list tags into plain divs, with a bullet span in front of each item. For
            // example, "<ul><li>A</li></ul>" becomes "<div style=…><div><span style=…>•
            // </span>A</div></div>".
            var str = any.content.replace("<ul>", "<div style=\"display:flex;flex-direction: column;\">")
                .replace("</ul>", "</div>")
                .replace("<li>", "<div>" + "<span style=\"color:red;\">• </span>")
                .replace("</li>", "</div>")
            LogUtils.e("info content:$str")
            titleView.text = any.title
            // COMPACT mode separates block elements with a single line break, so each former list
            // item lands on its own line.
            bodyTv.text = Html.fromHtml(str,
                Html.FROM_HTML_MODE_COMPACT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window?.setBackgroundDrawable(activity.resources.getDrawable(R.color.transparent, null))
        setContentView(R.layout.dialog_notice)
        setCanceledOnTouchOutside(false)
        bodyView = findViewById(R.id.body_view)
        titleView = findViewById(R.id.title_tv)
        bodyTv = findViewById(R.id.body_tv)
        findViewById<ImageView>(R.id.buy_bt).setOnClickListener {
            MyWebViewActivity.open(activity, "/goods?goods_id=1")
            dismiss()
        }
        findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            dismiss()
        }
        initData()
    }

    private fun initData(){
        // The 共创分 notice that BuildTogetherFragment shows.
        CommonModel.getArticleInfo(18)
        bodyView.post {
            // observeForever is not tied to any lifecycle. That is why the matching removeObserver
            // in onDetachedFromWindow is required.
            CommonModel.articleInfoResult.observeForever(fixedObserver)
        }
    }

    override fun onDetachedFromWindow() {
        // Without this, CommonModel's LiveData would keep referencing this observer and, through
        // it, the dialog's views after it is gone.
        CommonModel.articleInfoResult.removeObserver(fixedObserver)
        super.onDetachedFromWindow()
    }

}
