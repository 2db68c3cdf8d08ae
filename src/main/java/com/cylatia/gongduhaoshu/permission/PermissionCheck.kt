/*
 * Checks runtime permissions and requests the missing ones through PermissionX, with an
 * explanation popup shown alongside the request. checkPermission collects a title and explanation
 * for each ungranted permission found in permissionMap, shows them in one shared popup, and then
 * passes the full list to PermissionX. Outcomes reach the caller through PermissionResultListener.
 * The cancel, settings and result paths each dismiss the popup.
 */
package com.cylatia.gongduhaoshu.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.dialog.CommonDialog
import com.cylatia.gongduhaoshu.interf.DialogClickListener
import com.cylatia.gongduhaoshu.interf.PermissionResultListener
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.ralsanex.newhouse.agent.view.permission.PermissionExplainPop
import com.permissionx.guolindev.PermissionX

/**
 * 权限检测
 */
object PermissionCheck {

    /**
     * There is one popup for all calls, and each new check dismisses the previous one before
     * replacing it.
     */
    private var pop: PermissionExplainPop? = null

    /**
     * 权限提醒文字
     */
    private val permissionMap = mutableMapOf<String, List<String>>(
        //相机使用
        Manifest.permission.CAMERA to mutableListOf<String>(
            App.context.getString(R.string.camera_title),
            App.context.getString(R.string.camera_explain)
        ),
        //读取存储权限
        Manifest.permission.READ_EXTERNAL_STORAGE to mutableListOf<String>(
            App.context.getString(R.string.strong_title),
            App.context.getString(R.string.strong_explain)
        ),
        //写入日历权限
        Manifest.permission.WRITE_CALENDAR to mutableListOf<String>(
            App.context.getString(R.string.calendar_title),
            App.context.getString(R.string.calendar_explain)
        ),
        //读取位置权限
        Manifest.permission.ACCESS_COARSE_LOCATION to mutableListOf<String>(
            App.context.getString(R.string.location_title),
            App.context.getString(R.string.location_explain)
        )
    )

    /**
     * The context must be a FragmentActivity because it is cast to one below. For example, if
     * neither CAMERA nor ACCESS_FINE_LOCATION is granted, only the camera text goes in the popup,
     * since the second has no permissionMap entry, yet both are requested.
     */
    fun checkPermission(
        context: Context,
        permissionList: List<String>,
        callBack: PermissionResultListener? = null
    ): Boolean {
        var checkResult = false
        // With nothing to ask for, it reports success at once without the popup or PermissionX.
        if (permissionList.isEmpty()) {
            callBack?.allow(true)
            return true
        }
        val list = ArrayList<PermissionBean>()
        list.clear()
        //把申请权限的标题排入到list中,首先判断是否授权过，没有授权则添加到权限列表内部
        permissionList.forEach {
            //没有授权，提醒权限
            if (ContextCompat.checkSelfPermission(
                    context,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Permissions missing from the map get no explanation but are still requested.
                // Each entry stores the title first and then the explanation, in the order
                // PermissionBean takes them.
                permissionMap[it]?.let { value ->
                    if (value.isNotEmpty()) {
                        //提醒权限蒙层
                        list.add(PermissionBean(value[0], value[1]))
                    }
                }
            }
        }

        //有弹出获取框的情况,先显示策略框
        if (list.isNotEmpty()) {
            // This also dismisses the outer call's popup when the method runs as a retry.
            pop?.dismiss()
            pop = PermissionExplainPop(context)
            pop?.setExplain(list)
            pop?.showPopupWindow(0, GdhsUtils.getStatusBarHeightByReflect(context))
        }
        //申请权限
        PermissionX.init(context as FragmentActivity)
            .permissions(permissionList)
            .onExplainRequestReason {scope,deniedList,beforeRequest ->
                CommonDialog("权限申请", "需要授予相关权限，才能完成操作", "去授权",object :
                    DialogClickListener {
                    // Declining the rationale reports false and removes the explanation popup.
                    override fun cancelClick() {
                        callBack?.allow(false)
                        pop?.dismiss()

                    }

                    override fun commitClick(dialog: DialogFragment) {
                        dialog.dismiss()
                        // Retries with only the denied permissions, which rebuilds the popup and
                        // starts a new request reporting to the same callBack.
                        checkPermission(context, deniedList, callBack)
                    }

                }).show(context.supportFragmentManager, "permissionDialog")

            }
            .onForwardToSettings { scope, deniedList ->
                // The request callback reports the outcome after this settings dialog closes.
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您已拒绝了相关权限，请前往设置页面手动开启",
                    "确定",
                    "取消"
                )
                pop?.dismiss()
            }
            .request { allGranted, grantedList, deniedList ->
                //只有所有权限都同意才给true
                checkResult = allGranted
                LogUtils.e("permission:$allGranted")
                // allGranted is false if any permission was denied, so a partial grant reports
                // false.
                callBack?.allow(allGranted)
                pop?.dismiss()
            }
        return checkResult
    }
}
