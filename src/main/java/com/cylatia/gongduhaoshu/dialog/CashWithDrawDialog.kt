/*
 * Shows a withdrawal notice that formats the given amount into a string resource and offers one
 * action, chosen by isAdd. With isAdd true, the button asks CommonModel for a customer-service
 * record and, on success with a non-empty link, hands that link to WXUtils.jumpWorkWX; otherwise
 * it starts MainActivity with tab_index 2. Either way the dialog dismisses itself right after the
 * click.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.bean.CustomerServiceBean
import com.cylatia.gongduhaoshu.databinding.DialogCashWithDrawBinding
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.WXUtils

class CashWithDrawDialog(context: Context, val money: String, val isAdd:Boolean):
    Dialog(context, R.style.dialog) {

    val binding: DialogCashWithDrawBinding =
        DialogCashWithDrawBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        setCanceledOnTouchOutside(true)
        initView()
    }


    private fun initView() {
        // The money string is placed into the resource's format placeholder as it is, without
        // parsing.
        binding.bodyTv.text = String.format(GdhsUtils.stringUtil(R.string.with_draw_money), money)
        binding.btTv.text = if(isAdd) "添加共读君好友加速提现" else "赚取更多福利"
        binding.closeIv.setOnClickListener {
            dismiss()
        }
        binding.btFl.setOnClickListener {
            if(isAdd)
            {
                CommonModel.getCustomerService(1, "CashWithDraw")
                // Only a successful response with a non-empty link leads anywhere; the fail
                // callback is empty, so the user sees nothing on failure.
                CommonModel.getCustomerService(1, "CashWithDraw",object : ResponseCallback<CustomerServiceBean> {
                    override fun success(value: CustomerServiceBean) {

                        if(!TextUtils.isEmpty(value.link))
                        {
                            WXUtils.jumpWorkWX(context, value.link, "BenefitFragment")
                        }
                    }
                    override fun fail(code: Int, msg: String) {
                    }
                })
            }else{
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("tab_index",2)
                context.startActivity(intent);
            }
            // This runs before the request returns, so the success callback fires after the dialog
            // is already closed.
            dismiss()
        }
    }

}
