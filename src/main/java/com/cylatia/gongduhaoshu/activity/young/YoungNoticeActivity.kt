/*
 * Blocking notice screen: the back icon is hidden and system back is swallowed. So the only ways
 * out are continuing or logging out. Continuing launches the password-setting screen in mode 1
 * through the result launcher, and a RESULT_OK reply closes this notice. Logging out finishes this
 * activity together with the same-affinity activities beneath it.
 */
package com.cylatia.gongduhaoshu.activity.young

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.cylatia.gongduhaoshu.activity.model.YoungModel
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.databinding.ActivityYoungNoticeBinding
import com.cylatia.gongduhaoshu.utils.LogUtils

class YoungNoticeActivity : BaseMVVMActivity<ActivityYoungNoticeBinding, YoungModel>() {

    /**
     * Assigned in initObserve. A click on goOnTv before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun initView() {
        mBinding?.apply {
            titleView.backIv.visibility = View.GONE
            // This is unreachable while the icon stays GONE.
            titleView.backIv.setOnClickListener {
                finish()
            }
            goOnTv.setOnClickListener {
                val intent = Intent(this@YoungNoticeActivity, YoungPasswordSettingActivity::class.java)
                intent.putExtra("type", 1)
                resultLauncher.launch(intent)
            }
            logoutTv.setOnClickListener {
                finishAffinity()
            }
        }
    }

    override fun initObserve() {
        // Registration must happen before the activity reaches STARTED, as the Activity Result API
        // requires. Any other result code, such as RESULT_CANCELED after backing out, keeps the
        // notice up.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }
    }

    override fun initData() {
        // Swallow back presses so this screen cannot be dismissed with the back key
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            // The callback is created enabled and never disabled, so back presses only log.
            override fun handleOnBackPressed() {
                LogUtils.e("禁止返回")
            }
        })
    }
}
