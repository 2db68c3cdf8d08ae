/*
 * Fetches income, task-module, banner, reward and guide data by POST and hands each parsed
 * response to the UI, mostly by posting it into a private MutableLiveData that a public alias
 * exposes. Failures are logged, toasted or ignored rather than posted, except on the new-user
 * stream, which carries the error code instead of data. Both reward claims share one stream and
 * tag each result with taskId and taskType, so one observer can tell which task was paid. Two
 * helpers only scan already-loaded task lists without a request, and getGuideTaskId answers
 * through a caller-supplied callback instead of LiveData.
 */
package com.cylatia.gongduhaoshu.ui.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.bean.BannerListBean
import com.cylatia.gongduhaoshu.bean.DailyBenefitDataBean
import com.cylatia.gongduhaoshu.bean.GuideTaskBean
import com.cylatia.gongduhaoshu.bean.IncomeData
import com.cylatia.gongduhaoshu.bean.NewUserBenefitDataBean
import com.cylatia.gongduhaoshu.bean.NewUserBenefitDataObserverBean
import com.cylatia.gongduhaoshu.bean.ReadBookBenefitDataBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.TaskBean
import com.cylatia.gongduhaoshu.bean.TaskData
import com.cylatia.gongduhaoshu.bean.TaskListItemBean
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.interf.GuideTaskCallBack
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils

open class BenefitFragmentModel : BaseVM(){

    /**
     * The public alias is the same MutableLiveData instance, so code outside this model can also
     * set values on it.
     */
    private val incomeDataResultData = MutableLiveData<IncomeData>()
    val incomeDataResult = incomeDataResultData

    private val newUserBenefitDataResultData = MutableLiveData<NewUserBenefitDataObserverBean>()/**新手任务的数据数据Wrap*/
    val newUserBenefitDataResult = newUserBenefitDataResultData

    private val readBookBenefitDataResultData = MutableLiveData<ReadBookBenefitDataBean>()/**阅读小说任务数据*/
    val readBookBenefitDataResult = readBookBenefitDataResultData

    private val dailyBenefitDataResultData = MutableLiveData<DailyBenefitDataBean>()/**每日任务数据*/
    val dailyBenefitDataResult = dailyBenefitDataResultData

    private val receiveBenefitResultData = MutableLiveData<TaskBean>()/**领取收益成功*/
    val receiveBenefitResult = receiveBenefitResultData

    private val bannerListResultData = MutableLiveData<BannerListBean>()/**横幅列表数据*/
    /**
     * Unlike the other aliases this is a var, and getBannerList posts through it; reassigning it
     * sends later banner results to the new object, not to bannerListResultData.
     */
    var bannerListResult: MutableLiveData<BannerListBean> = bannerListResultData

    fun getIncomeData(){
        // Income is the only request here that is skipped when no token is held; incomeDataResult
        // then keeps whatever value it had.
        if(TextUtils.isEmpty(App.token)){
            return
        }
        HttpTaskManager.doPost("/api/v1/User/IncomeData", mutableMapOf(), IncomeData::class.java, object :
            ResponseCallback<IncomeData> {
            override fun success(clazz: IncomeData) {
                incomeDataResultData.postValue(clazz)
            }

            override fun fail(code: Int, msg: String) {
                LogUtils.e("income data:" +  code + " -msg:" + msg)
            }
        })
    }

    fun getNewUserBenefitData(){
        HttpTaskManager.doPost("/api/v1/Task/NoviceModule", mutableMapOf(), NewUserBenefitDataBean::class.java, object :
            ResponseCallback<NewUserBenefitDataBean> {
            override fun success(clazz: NewUserBenefitDataBean) {
                // The second argument is 0 on success and the failure code otherwise, with null
                // data, so observers must check the bean before reading task lists.
                newUserBenefitDataResultData.postValue(NewUserBenefitDataObserverBean(clazz,0))
            }

            override fun fail(code: Int, msg: String) {
                newUserBenefitDataResultData.postValue(NewUserBenefitDataObserverBean(null, code))
                LogUtils.e("getNewUserBenefitData code:" +  code + " -msg:" + msg)
            }
        })
    }

    fun getReadBookBenefitData(){
        HttpTaskManager.doPost("/api/v1/Task/BookModule", mutableMapOf(), ReadBookBenefitDataBean::class.java, object :
            ResponseCallback<ReadBookBenefitDataBean> {
            override fun success(clazz: ReadBookBenefitDataBean) {
                readBookBenefitDataResultData.postValue(clazz)
            }

            override fun fail(code: Int, msg: String) {
                LogUtils.e("getReadBookBenefitData code:" +  code + " -msg:" + msg)
            }
        })
    }

    fun getDailyBenefitData(){
        HttpTaskManager.doPost("/api/v1/Task/DailyModule", mutableMapOf(), DailyBenefitDataBean::class.java, object :
            ResponseCallback<DailyBenefitDataBean> {
            override fun success(clazz: DailyBenefitDataBean) {
                dailyBenefitDataResultData.postValue(clazz)
            }

            override fun fail(code: Int, msg: String) {
                LogUtils.e("getReadBookBenefitData code:" +  code + " -msg:" + msg)
            }
        })
    }

    /**
     * taskType is not sent to the server; it is only logged and echoed into the posted TaskBean.
     * For example, receiveBenefit(2, "15") sends task_id=15 and task_sort=1.
     */
    fun receiveBenefit(taskType: Int, taskId: String, taskSort: String = "1" ){
        val params = mutableMapOf(Pair("task_id", taskId), Pair("task_sort", taskSort))
        LogUtils.e("receiveBenefit taskType:" + taskType)
        HttpTaskManager.doPost("/api/v1/Reward/Receive", params, TaskData::class.java, object :
            ResponseCallback<TaskData> {
            override fun success(clazz: TaskData) {
                GdhsUtils.showToast("领取成功！")
                // Overwrites task_id with the requested id, so the posted TaskData always carries
                // the id this call asked for.
                clazz.task_id = taskId
                receiveBenefitResultData.postValue(TaskBean(taskId, taskType, clazz))
            }

            override fun fail(code: Int, msg: String) {
                GdhsUtils.showToast(msg)
            }
        })
    }

    /**
     * The request carries no parameters; taskType and taskId only tag the posted TaskBean, whose
     * data part is null, so observers of receiveBenefitResult must allow a null TaskData.
     */
    fun getRedPackageMoney(taskType: Int, taskId: String){
        HttpTaskManager.doPost("/api/v1/Task/GetRedPkgMoney", mutableMapOf(), ResultBean::class.java, object :
            ResponseCallback<ResultBean> {
            override fun success(clazz: ResultBean) {
                GdhsUtils.showToast("领取成功！")
                receiveBenefitResultData.postValue(TaskBean(taskId, taskType, null))
            }

            override fun fail(code: Int, msg: String) {
                GdhsUtils.showToast(msg)
            }
        })
    }

    /**
     * Only the first task with task_action 4 and a non-empty item list is examined, because of the
     * outer break. From it, the title of the first sub-item whose status is not 3 is used; with
     * statuses 3 then 1, the second title is taken. If no task or sub-item matches, the empty
     * title is passed on to extractAmount.
     */
    fun getWatchBookRedPckMoney(bean: NewUserBenefitDataBean?): String? {
        if (bean == null){
            return null
        }
        var title = ""
        for (item in bean!!.task_list){
            if (item.task_action == 4 && item.item != null && item.item!!.isNotEmpty()){
                for (st in item.item!!){
                    if (st.status != 3){
                        title = st.title
                        break
                    }
                }
                break
            }
        }
        return GdhsUtils.extractAmount(title)
    }

    /**
     * The first task with task_action 8 decides the result: its task_id when user_status is 1,
     * otherwise null. Later tasks with action 8 are ignored, and a list without one also gives
     * null.
     */
    fun getShareTaskId(taskList: ArrayList<TaskListItemBean>): String? {
        var taskId: String? = null
        for (item in taskList){
            if (item.task_action == 8){
                if (item.user_status == 1){
                    taskId = item.task_id
                }
                break
            }
        }
        return taskId
    }

    /**
     * Reports the task as done; the outcome is only logged, so callers get no signal of success or
     * failure.
     */
    fun finishTask(taskId: String){
        val params = mutableMapOf(Pair("task_id", taskId))
        HttpTaskManager.doPost("/api/v1/Task/FinishTask", params, ResultBean::class.java, object :
            ResponseCallback<ResultBean> {
            override fun success(clazz: ResultBean) {
                LogUtils.e("分享任务完成：" + clazz.result)
            }

            override fun fail(code: Int, msg: String) {
                LogUtils.e("分享任务完成上报失败：" + code + " =msg:" + msg)
            }
        })
    }

    /**
     * 获取横幅配置
     * @param showPosition 横幅展示位置
     */
    fun getBannerList(showPosition: Int) {
        val params = mutableMapOf(Pair("show_position", showPosition))
        HttpTaskManager.doPost("/api/v1/Common/GetBannerList", params, BannerListBean::class.java, object :
            ResponseCallback<BannerListBean> {
            override fun success(clazz: BannerListBean) {
                bannerListResult.postValue(clazz)
            }

            // Failure is ignored, so bannerListResult keeps its previous value and observers see
            // nothing.
            override fun fail(code: Int, msg: String) {

            }
        })
    }

    /**
     * The callback is invoked only on success; on failure the caller is never called back.
     */
    fun getGuideTaskId(callBack: GuideTaskCallBack) {
        HttpTaskManager.doPost("/api/v1/User/BeginnerSGuide", mutableMapOf(), GuideTaskBean::class.java, object :
            ResponseCallback<GuideTaskBean> {
            override fun success(clazz: GuideTaskBean) {
                callBack.guideTaskData(clazz)
            }

            override fun fail(code: Int, msg: String) {
                LogUtils.e("getGuideTaskId code:" +  code + " -msg:" + msg)
            }
        })
    }

}
