/*
 * Shows a red-package popup that records the user's choice under the "is_show_red_package"
 * preference. Tapping the body stores true and opens LoginActivity for logged-out users, while the
 * close icon stores false.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.utils.SharedPUtils

class RedPackageDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(context.resources.getDrawable(R.color.transparent, null))
        setContentView(R.layout.dialog_red_package)
        // Outside taps are ignored, so only the two views below write the flag. A back press still
        // cancels the dialog without writing it.
        setCanceledOnTouchOutside(false)
        val bodyFl = findViewById<FrameLayout>(R.id.body_fl)
        bodyFl.setOnClickListener {
            SharedPUtils.putBoolean("is_show_red_package", true)
            if (App.checkIsLogin(context)) {
                dismiss()
            } else {
                context.startActivity(Intent(context, LoginActivity::class.java))
                dismiss()
            }
        }
        val closeIv = findViewById<ImageView>(R.id.close_iv)
        closeIv.setOnClickListener {
            SharedPUtils.putBoolean("is_show_red_package", false)
            dismiss()
        }
    }
}
