/*
 * Walks a user through closing their account in two steps: first pick one of five reasons, typing
 * a custom one when the chosen label reads "其他", then review the coin and cash balance and
 * confirm. initView sends every clickable view to the single onClick and pairs each check box with
 * its label. initData requests the balance and notice text, which initObserve writes into the
 * screen. Confirming goes through gotoUnRegister, which either passes the reason to VerifyActivity
 * when a phone is bound or asks the server through a confirmation dialog.
 */
package com.cylatia.gongduhaoshu.activity.setting

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.databinding.ActivityUnregisterAccountBinding
import com.cylatia.gongduhaoshu.dialog.ConfirmUnregisterDialog
import com.cylatia.gongduhaoshu.dialog.UnInitNoticeDialog
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.ui.model.MineFragmentModel
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils

import org.json.JSONObject

/**
 * 说明:账号注销
 */
class UnRegisterActivity : BaseMVVMActivity<ActivityUnregisterAccountBinding, MineFragmentModel>(),View.OnClickListener {

    /**
     * Both balances stay 0 until income data arrives, so unregisterTv skips the balance dialog if
     * tapped before then.
     */
    private var goldNum = 0
    private var moneyNum = 0
    private val checkBoxList = mutableListOf<CheckBox>()
    /**
     * Lets onClick read a clicked box's label text as the reason.
     */
    private val textMap = mutableMapOf<CheckBox,TextView>()
    /**
     * Empty until a box is picked; nextTv refuses to advance while empty, and gotoUnRegister sends
     * it under the key "reason" or to mVM.destroy.
     */
    var reasonText = ""
    override fun initView() {
        mBinding?.run {
            titleView.titleTv.text="申请注销账号"
            userNameTv.text = SharedPUtils.getUserInfo()?.nickname
            titleView.backIv.setOnClickListener(this@UnRegisterActivity)
            closeIv.setOnClickListener(this@UnRegisterActivity)
            unregisterTv.setOnClickListener(this@UnRegisterActivity)
            nextTv.setOnClickListener(this@UnRegisterActivity)
            cb1.setOnClickListener(this@UnRegisterActivity)
            cb2.setOnClickListener(this@UnRegisterActivity)
            cb3.setOnClickListener(this@UnRegisterActivity)
            cb4.setOnClickListener(this@UnRegisterActivity)
            cb5.setOnClickListener(this@UnRegisterActivity)
            // Used by selectCheckBox so the five boxes behave as one choice.
            checkBoxList.add(cb1)
            checkBoxList.add(cb2)
            checkBoxList.add(cb3)
            checkBoxList.add(cb4)
            checkBoxList.add(cb5)
            textMap.put(cb1,txt1)
            textMap.put(cb2,txt2)
            textMap.put(cb3,txt3)
            textMap.put(cb4,txt4)
            textMap.put(cb5,txt5)
        }



    }

    override fun initData() {
        CommonModel.getArticleInfo(5)
        mVM?.getIncomeData()

    }


    override fun initObserve() {
        mVM?.incomeDataResult?.observe(this) {
            // The raw numbers drive the unregisterTv check, while the text views show gold_num as
            // is and money_num passed to GdhsUtils.divide with 100 and 2.
            moneyNum = it.money_num.toInt()
            goldNum = it.gold_num.toInt()
            mBinding?.coinTv?.text = it.gold_num
            mBinding?.cashTv?.text = GdhsUtils.divide(it.money_num.toInt(),100,2)
        }

        CommonModel.articleInfoResult.observe(this){
            // Highlights the high_light parts of the notice in the colour #FF2442 with full alpha.
            mBinding?.noticeTv?.text =GdhsUtils.setSpannableStringBuilder(it.content,it.high_light,Color.parseColor("#FFFF2442"))
        }
    }


    /**
     * A CheckBox toggles itself before this runs, so setting each box to equal cb keeps the
     * clicked box checked even when it is clicked a second time, and clears all others.
     */
    private fun selectCheckBox(cb: View?) {
        for (checkBox in checkBoxList) {
            checkBox.isChecked = checkBox == cb
        }

    }

    override fun onClick(view: View?) {
        mBinding?.run {
            when(view){
                cb1, cb2, cb3, cb4, cb5 -> {
                    //勾选原因
                    selectCheckBox(view)
                    reasonText = textMap[view]?.text.toString()

                }
                titleView.backIv,closeIv->{
                    finish()
                }
                nextTv->{
                    //下一步下一页
                    if (TextUtils.isEmpty(reasonText)){
                        GdhsUtils.showToast("请选择原因")
                        return
                    }
                    // The typed text replaces the label, so later steps send what the user wrote
                    // rather than "其他".
                    if ("其他"==reasonText){
                        if (TextUtils.isEmpty(mBinding?.reasonEt?.text)){
                            GdhsUtils.showToast("请选填写原因")
                            return
                        }
                        reasonText = mBinding?.reasonEt?.text.toString()
                    }
                    // Hides the first step and shows the second; nothing here switches back, only
                    // closing the page.
                    firstStepLl.visibility=View.GONE
                    nextTv.visibility=View.GONE
                    secondStepSv.visibility= View.VISIBLE
                }
                unregisterTv->{
                    // With no coins and no cash the flow goes straight on; otherwise the dialog
                    // shows the on-screen balances, and cancelling closes this page while
                    // committing continues.
                    if (goldNum <=0 && moneyNum<=0){
                        gotoUnRegister()
                    }else{
                        val unInitNoticeDialog = UnInitNoticeDialog(this@UnRegisterActivity, object : UnInitNoticeDialog.DialogClickListener{
                            override fun cancelClick() {
                                finish()
                            }

                            override fun commitClick() {
                                gotoUnRegister()
                            }
                        })
                        unInitNoticeDialog.show()
                        unInitNoticeDialog.setCoinAndCash(coinTv.text.toString(),cashTv.text.toString())
                    }


                }
            }
        }

    }

    private fun gotoUnRegister() {
        // With a bound phone the reason moves to VerifyActivity and this page closes.
        if (SharedPUtils.isBindPhone()){
            val bundle = Bundle().apply {
                putString("reason",reasonText)
            }

            startActivity(VerifyActivity::class.java, bundle)
            finish()
        }else{
            val confirmDialog = ConfirmUnregisterDialog(this)
            confirmDialog.show()
            confirmDialog.setDialogButtonClickListener(object :ConfirmUnregisterDialog.OnDialogButtonClickListener{
                override fun onCancelClick() {
                    confirmDialog.dismiss()
                    //等待1秒关闭页面
                    Handler(Looper.getMainLooper()).postDelayed({
                        finish()
                    }, 1000)
                }

                override fun onConfirmClick(confirmText: String) {
                    confirmDialog.dismiss()
                    mVM?.destroy(reasonText, object :ResponseCallback<String>{
                        override fun success(clazz: String) {
                            // The response is parsed as JSON; optBoolean gives false when "result"
                            // is missing, so only an explicit true counts as success.
                            val jsonObject = JSONObject(clazz)
                            if (jsonObject.optBoolean("result")){
                                GdhsUtils.showToast("注销成功")
                                // After 1000 ms stored user data is removed with SharedPUtils.del
                                // and the app is restarted.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    SharedPUtils.del()
                                    GdhsUtils.restartApp(this@UnRegisterActivity)
                                }, 1000)
                            }
                        }

                        override fun fail(code: Int, msg: String) {
                        }

                    })
                }

            })
        }

    }

}
