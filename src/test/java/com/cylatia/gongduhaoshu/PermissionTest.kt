package com.cylatia.gongduhaoshu

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity
import com.cylatia.gongduhaoshu.dialog.CommonDialog
import com.cylatia.gongduhaoshu.permission.PermissionCheck
import com.ralsanex.newhouse.agent.view.permission.PermissionExplainPop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The area picker asks for location when it opens: explanation first, then the system request. */
class PermissionTest : AppRunTest() {

    private val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun openAreaPicker(): EditAreaActivity {
        // The platform's location permission group, as a device has it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addPermissionGroupInfo(
            PermissionGroupInfo().apply { name = "android.permission-group.LOCATION"; labelRes = R.string.location_title })
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(EditAreaActivity::class.java, Intent(app, EditAreaActivity::class.java)).setup().get()
    }

    /** The explanation PermissionCheck put up last. */
    private fun explanation(): PermissionExplainPop? =
        PermissionCheck::class.java.getDeclaredField("pop").apply { isAccessible = true }.get(null) as PermissionExplainPop?

    private fun PermissionExplainPop.rows() = (0 until adapter!!.count).map { adapter!!.getView(it, null, listview).let { v ->
        v.findViewById<TextView>(R.id.title).text.toString() to v.findViewById<TextView>(R.id.description).text.toString() } }

    /** The user's answer to the system permission dialog PermissionX opened, returned as the system returns it. */
    private fun EditAreaActivity.answer(granted: Boolean) {
        val dialog = shadowOf(this).nextStartedActivityForResult
        val asked = dialog.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked)
        shadowOf(this).receiveResult(dialog.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                IntArray(asked.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun explanationShowsThenSystemRequestThenLocating() {
        val act = openAreaPicker()
        val pop = explanation()!!
        assertTrue(pop.isShowing)
        // Only the coarse location has an explanation.
        assertEquals(listOf("位置权限说明" to "用于获取您所在的地区"), pop.rows())
        assertEquals(location.toList(), shadowOf(act).lastRequestedPermission!!.requestedPermissions.toList())
        act.answer(granted = true)
        assertFalse(pop.isShowing)
        assertTrue("locating", act.loadingDialog!!.isShowing)
        // Granted already: no explanation and no system dialog the next time.
        val again = openAreaPicker()
        assertTrue(explanation() === pop && !pop.isShowing)
        assertNull(shadowOf(again).lastRequestedPermission)
        assertTrue(again.loadingDialog!!.isShowing)
    }

    @Test
    fun deniedPermissionIsExplainedAgainOrLeftToSettings() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        location.forEach { pm.setShouldShowRequestPermissionRationale(it, true) }
        val act = openAreaPicker()
        act.answer(granted = false)
        // Denied once: the app's own dialog asks again, with a fresh explanation.
        val ask = act.supportFragmentManager.findFragmentByTag("permissionDialog") as CommonDialog
        assertEquals("权限申请", ask.mBinding!!.titleTv.text.toString())
        ask.mBinding!!.rightBt.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(explanation()!!.isShowing)
        // Denied for good: the user is pointed to the settings, and the picker offers to locate later.
        location.forEach { pm.setShouldShowRequestPermissionRationale(it, false) }
        act.answer(granted = false)
        assertFalse(explanation()!!.isShowing)
        assertEquals(View.VISIBLE, act.mBinding!!.clickLocationFl.visibility)
        assertEquals(View.GONE, act.mBinding!!.locationFl.visibility)
    }
}
