/*
 * Shows a full-screen overlay over the given activity with three actions. Close hands control to
 * the listener, buy opens a web page, and watch-ad runs the ad flow for this chapter after a login
 * check. The back key dismisses the dialog itself and also posts a VideoPlayerCloseEvent on the
 * bus.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.ImageView
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity
import com.cylatia.gongduhaoshu.ad.AdUtils
import com.cylatia.gongduhaoshu.event.VideoPlayerCloseEvent
import com.cylatia.gongduhaoshu.utils.RxBus

class GuideBuyVipDialog(var activity: Activity, private val chapterId:String, private val listener: DialogClickListener) : Dialog(activity, R.style.dialog) {

    interface DialogClickListener {
        fun cancelClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_guide_buy_vip)

        val window = this.window
        if (window != null) {
            // Dims the whole screen with the translucent colour and stretches the window to match
            // the parent both ways, so the overlay covers everything.
            window.setBackgroundDrawableResource(R.color.c_80000000)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        // Close does not dismiss here. The dialog stays open unless the listener's cancelClick
        // closes it.
        findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            listener.cancelClick()
        }
        findViewById<ImageView>(R.id.buy_iv).setOnClickListener {
            MyWebViewActivity.open(activity, "/goods?goods_id=1")
        }
        findViewById<ImageView>(R.id.watch_ad_iv).setOnClickListener {
            // The ad opens only when the login check, asked with true, returns true.
            if(App.checkIsLogin(activity, true)){
                AdUtils.openAd(activity, "chapter_unlock", isShowNext = false, chapterId = chapterId)
            }
        }


        // The back key is handled here. Returning true consumes it, so the dialog's default cancel
        // handling does not also run. Other keys return false and keep their default behaviour.
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                RxBus.getDefault().post(VideoPlayerCloseEvent())
                return@setOnKeyListener true
            }
            false
        }
    }
}
