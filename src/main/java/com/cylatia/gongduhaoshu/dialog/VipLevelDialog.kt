/*
 * A dialog that describes one VIP level. It picks an icon from the level, asks CommonModel for
 * that level's article and fills the title and content when the shared articleInfoResult LiveData
 * delivers an ArticleInfoBean. Level 12 shows the content as a buy button that opens the goods
 * page; any other level shows it as multi-line description text. The observer is added with
 * observeForever and removed in onDetachedFromWindow.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity
import com.cylatia.gongduhaoshu.bean.ArticleInfoBean
import com.cylatia.gongduhaoshu.databinding.DialogVipLevelBinding
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class VipLevelDialog(
    context: Context,
    private val level: Int
) : Dialog(context, R.style.dialog) {

    private var binding: DialogVipLevelBinding
    private val vipIcon: Int

    init {
        binding = DialogVipLevelBinding.inflate(LayoutInflater.from(context))
        // Levels 13, 14 and 15 map to vip2, vip3 and vip4; every other level, 12 included, shows
        // vip1.
        vipIcon = when (level) {
            13 -> R.mipmap.vip2
            14 -> R.mipmap.vip3
            15 -> R.mipmap.vip4
            else -> R.mipmap.vip1
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setValue()
        initData()
        initView()
    }

    private fun setValue() {

        window?.let {
            GdhsUtils.setFullWidthDialog(context, it)
        }
        setCanceledOnTouchOutside(true)
    }


    private fun initData() {
        CommonModel.getArticleInfo(level)
        // The observer is attached in a later message on the view's queue. LiveData hands a newly
        // added observer its current value if it has one, so the view is filled from whatever
        // result is held then and again on each later result.
        binding.root.post {
            CommonModel.articleInfoResult.observeForever(observer)
        }
    }


    private fun initView() {
        binding.iconIv.setImageResource(vipIcon)
        binding.closeIv.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Values that are not ArticleInfoBean, null included, are ignored.
     */
    private val observer = Observer<Any?> {
        if (it is ArticleInfoBean) {
            binding.vipTitleTv.text = it.title
            if (level == 12) {
                binding.vipDescTv.visibility = View.GONE
                binding.line.visibility = View.GONE
                binding.buyBt.visibility = View.VISIBLE
                binding.buyBt.text =
                    it.content.replace("<p>", "").replace("</p>", "")
                binding.buyBt.setOnClickListener {
                    MyWebViewActivity.open(context, "/goods?goods_id=1")
                    dismiss()
                }
            } else {
                binding.vipDescTv.visibility = View.VISIBLE
                binding.line.visibility = View.VISIBLE
                binding.buyBt.visibility = View.GONE
                // Paragraph ends and both break forms become newlines, so "<p>A</p><p>B<br>C</p>"
                // becomes "A\nB\nC\n".
                binding.vipDescTv.text = it.content.replace("<p>", "")
                    .replace("</p>", "\n")
                    .replace("<br>", "\n")
                    .replace("<br />", "\n")
            }
        }
    }

    /**
     * observeForever is not tied to a lifecycle, so without this removal the shared LiveData would
     * keep calling an observer that holds this dialog's binding.
     */
    override fun onDetachedFromWindow() {
        CommonModel.articleInfoResult.removeObserver(observer)
        super.onDetachedFromWindow()
    }
}
