/*
 * Shows a VIP withdrawal notice whose body and subtitle come from one pipe-separated message. The
 * main button requests customer-service info, opens its link through WXUtils.jumpWorkWX when the
 * link is non-empty, and closes the dialog at once. The description text opens a fixed article
 * page in WebViewOnlyShowActivity.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity
import com.cylatia.gongduhaoshu.bean.CustomerServiceBean
import com.cylatia.gongduhaoshu.databinding.DialogVipWithDrawBinding
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.WXUtils

class CashWithDrawVipDialog(context: Context, private val msg:String): Dialog(context, R.style.dialog) {
    val binding: DialogVipWithDrawBinding =
        DialogVipWithDrawBinding.inflate(LayoutInflater.from(context))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView(){
        // For example, "A|B" sets body A and subtitle B. A message without a pipe leaves both
        // texts as the layout defines them, and any parts after the second are ignored.
        val list = msg.split("|")
        if(list.size > 1){
            binding.bodyTv.text = list[0]
            binding.subTitleTv.text = list[1]
        }

        binding.closeIv.setOnClickListener {
            dismiss()
        }

        binding.btTv.setOnClickListener{
            CommonModel.getCustomerService(1, object : ResponseCallback<CustomerServiceBean> {
                override fun success(clazz: CustomerServiceBean) {
                    if(!TextUtils.isEmpty(clazz.link))
                    {
                        WXUtils.jumpWorkWX(context, clazz.link, "CashWithDrawVipDialog")
                    }
                }

                override fun fail(code: Int, msg: String) {
                }

            })
            // Dismisses without waiting for the response, which may arrive after the dialog is
            // gone.
            dismiss()
        }

        binding.descTv.setOnClickListener{
            WebViewOnlyShowActivity.startWebView(context, "/article?article_id=11")
        }
    }
}
