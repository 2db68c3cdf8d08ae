/*
 * Shows a red-package reward popup over a transparent window. onCreate inflates the binding and
 * wires the clicks, and setData then fills the amount, title and buttons from a TaskData and a
 * type string. The type "novice_red_pkg" switches the texts, sends a request to
 * /api/v1/Task/GetRedPkgMoney as soon as data is set, and makes the lower button jump to tab 2 of
 * MainActivity. Any other type gets the reading-package texts. The action button opens an ad keyed
 * by the same type unless the task's ad is locked.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.ad.AdUtils
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.TaskData
import com.cylatia.gongduhaoshu.databinding.DialogOpenRedPackageBinding
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class OpenRedPackageDialog(private val activity: Activity) : Dialog(activity) {
    private lateinit var binding: DialogOpenRedPackageBinding
    private var dialogType:String = ""
    private var taskData: TaskData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(activity.resources.getDrawable(R.color.transparent, null))
        binding = DialogOpenRedPackageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        initView()
    }

    /**
     * Touches binding, so call it only after onCreate has run (after show()), or the lateinit
     * binding throws. An empty or null money falls back to red_pkg_money passed through
     * GdhsUtils.divide with 100 and 2.
     */
    fun setData(taskData: TaskData, type:String, money: String? = "") {
        this.dialogType = type
        this.taskData = taskData
        binding.moneyTv.text = if(TextUtils.isEmpty(money)){
            GdhsUtils.divide(taskData.red_pkg_money,100,2)
        } else {
            money
        }
        if(taskData.ad_is_lock) {
            binding.descTv.visibility = View.GONE
        } else {
            binding.descTv.visibility = View.VISIBLE
            binding.descTv.text = taskData.btn_text
        }
        binding.titleTv.text = if(type == "novice_red_pkg"){
            activity.resources.getString(R.string.new_user_red_package)
        } else {
            "看书红包"
        }
        binding.lookMoreTv.text = if(type == "novice_red_pkg"){
            "去提现"
        } else {
            "查看更多福利"
        }

        if(type == "novice_red_pkg"){
            reportNewUserRedPackage()
        }
    }

    /**
     * 上报新用户红包
     */
    private fun reportNewUserRedPackage(){
        val params = mutableMapOf<String, Any>()
        HttpTaskManager.doPost("/api/v1/Task/GetRedPkgMoney", params, ResultBean::class.java,
            object : ResponseCallback<ResultBean> {
                override fun success(clazz: ResultBean) {
                    GdhsUtils.showToast("领取成功！")
                }
                override fun fail(code: Int, msg: String) {
                    GdhsUtils.showToast(msg)
                }
            }
        )
    }

    private fun initView() {
        binding.lookMoreTv.setOnClickListener {
            // The cast requires this dialog to be hosted by MainActivity whenever the type is the
            // novice one. The flag is set before the tab switch.
            if(dialogType == "novice_red_pkg") {
                App.isShowBenefitGuide = true
                (activity as MainActivity).setSelectTab(2)
            }
            dismiss()
        }
        binding.descTv.setOnClickListener {
            // Mirrors the GONE state set in setData, so a locked ad never opens.
            if (taskData?.ad_is_lock == true)return@setOnClickListener
            AdUtils.openAd(activity, dialogType)
            dismiss()
        }
        binding.closeIv.setOnClickListener {
            dismiss()
        }
    }
}
