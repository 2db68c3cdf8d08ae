/*
 * Runs a four-digit password screen for a youth mode, with the flow chosen by the "type" extra: 0
 * sets a new password in two steps, 1 asks for it so the app can keep being used, and 2 asks for
 * it to turn the mode off. Keystrokes go into editEt, whose watcher copies each character into
 * four display TextViews. checkInputOver reads those views back into password or confirmPassword,
 * depending on currentType. The next button asks the view model to set or check the password, and
 * the outcome comes back as a YoungPasswordCheckEvent on RxBus, handled according to type.
 */
package com.cylatia.gongduhaoshu.activity.young

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.model.YoungModel
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.databinding.ActivityYoungSetPasswordBinding
import com.cylatia.gongduhaoshu.event.YoungModeChangeEvent
import com.cylatia.gongduhaoshu.event.YoungPasswordCheckEvent
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils

/**
 * 青少年模式设置新密码
 */
class YoungPasswordSettingActivity :
    BaseMVVMActivity<ActivityYoungSetPasswordBinding, YoungModel>() {
    //0:设置密码，1：输入密码，2：关闭青少年模式
    private var type: Int = 0
    /**
     * Filled by checkInputOver only while currentType is 1, and only once all four digits are
     * present, so it is either "" or four characters long.
     */
    private var password: String = ""
    private var confirmPassword: String = ""

    // 1：设置密码，2：确认密码
    private var currentType = 1

    //密码输入编辑框
    private lateinit var numViewList: MutableList<TextView>

    // 密码错误次数
    private var passwordErrorNum: Int = 0

    // 密码是否错误次数过多
    private var isErrorMax = false

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so a limit stored earlier still blocks checks when the screen
        // is opened again.
        isErrorMax = SharedPUtils.getYoungModePasswordErrorMax()
    }

    override fun initView() {
        // A missing extra falls back to 0, the set-password flow.
        type = intent.getIntExtra("type", 0)
        numViewList = arrayListOf()
        mBinding?.apply {
            numViewList.add(etCode1)
            numViewList.add(etCode2)
            numViewList.add(etCode3)
            numViewList.add(etCode4)
            editEt.requestFocus()
            // 延迟显示键盘
            Handler(Looper.getMainLooper()).postDelayed({
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editEt, InputMethodManager.SHOW_IMPLICIT)
            }, 200)

            titleView.backIv.setOnClickListener {
                // During the confirmation step, back returns to the first step instead of closing
                // the screen.
                if (currentType == 2) {
                    // Clearing editEt fires the watcher, which blanks all four views, so the first
                    // password's digits are written back afterwards.
                    editEt.setText("")
                    currentType = 1
                    confirmPassword = ""
                    subTitleTv.text = "设置密码"
                    nextBtn.text = "下一步"
                    // Guards the indexing: password is "" if the first step never completed.
                    if (password.length == 4) {
                        etCode1.text = password[0].toString()
                        etCode2.text = password[1].toString()
                        etCode3.text = password[2].toString()
                        etCode4.text = password[3].toString()
                    }
                    // With currentType back at 1, this also re-stores password from the restored
                    // views and restyles the button.
                    checkInputOver(currentType)
                } else {
                    finish()
                }
            }
            when (type) {
                1 -> {
                    subTitleTv.text = "输入密码"
                    descTv.text = "监护人输入密码后，继续使用APP"
                    forgetPasswordTv.visibility = View.VISIBLE
                    nextBtn.text = "确定"
                }

                2 -> {
                    subTitleTv.text = "关闭青少年模式"
                    descTv.text = "请输入开启青少年模式时设置的密码"
                    forgetPasswordTv.visibility = View.VISIBLE
                    nextBtn.text = "确定"
                }

                else -> {
                    descTv.text = "开启青少年模式，需要先设置独立密码"
                    subTitleTv.text = "设置密码"
                    forgetPasswordTv.visibility = View.GONE
                }
            }
        }
    }

    override fun initData() {
    }

    override fun initObserve() {
        mBinding?.apply {
            editEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    // Mirrors the text into the views; for example, "12" gives "1", "2", "", "",
                    // and any characters past the fourth are not shown.
                    numViewList.forEachIndexed { index, textView ->
                        if (s.length > index) {
                            textView.text = s[index].toString()
                        } else {
                            textView.text = ""
                        }
                    }
                    checkInputOver(currentType)
                }
            })
            nextBtn.setOnClickListener {
                // Besides gating the click, this call stores the current four digits into the
                // field for the current step.
                if (checkInputOver(currentType)) {
                    // The two-step set/confirm sequence applies only to type 0; types 1 and 2 send
                    // a single check.
                    if (type == 0) {
                        if (currentType == 1) {
                            currentType = 2
                            editEt.setText("")
                            subTitleTv.text = "确认密码"
                            nextBtn.text = "开启青少年模式"
                            etCode1.text = ""
                            etCode2.text = ""
                            etCode3.text = ""
                            etCode4.text = ""
                        } else {
                            if (password == confirmPassword) {
                                mVM?.setYoungPassword(password, confirmPassword)
                            } else {
                                GdhsUtils.showToast("两次输入密码不一致，请重试")
                            }
                        }
                    } else {
                        // The limit is checked locally before any request is made.
                        if (isErrorMax) {
                            GdhsUtils.showToast("密码错误次数过多，请明天再试")
                            return@setOnClickListener
                        }
                        // Only password is sent, because in types 1 and 2 currentType stays 1.
                        mVM?.checkYoungPassword(password, type)
                    }
                }
            }
            forgetPasswordTv.setOnClickListener {
                startActivity(YoungForgetPasswordActivity::class.java)
            }
        }

        // The branch follows this screen's type, not anything carried in the event.
        rxBusList.add(RxBus.getDefault().toObservable(YoungPasswordCheckEvent::class.java)
            .subscribe { event ->
                when (type) {
                    1 -> {
                        if (event.isError()) {
                            // Only type 1 failures are counted, and the count starts at 0 for each
                            // activity instance.
                            passwordErrorNum++
                            isErrorMax = passwordErrorNum >= 5
                            // On the fifth failure the flag is set, and the count is saved so that
                            // onResume restores the limit.
                            if (isErrorMax) {
                                SharedPUtils.setYoungModePasswordErrorMax(passwordErrorNum)
                            }
                        } else if (event.isOpen()) {
                            // A correct password lifts the mode, notifies listeners and reports
                            // RESULT_OK to the caller.
                            App.liftYoungModeOnce = true
                            RxBus.getDefault().post(YoungModeChangeEvent(true))
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }

                    2 -> {
                        if (event.isOpen()) {
                            // Turning the mode off clears the lift flag and posts false to
                            // listeners.
                            App.liftYoungModeOnce = false
                            RxBus.getDefault().post(YoungModeChangeEvent(false))
                            GdhsUtils.showToast("关闭成功")
                            finish()
                        }
                    }

                    else -> {
                        // Once the new password is accepted, the main screen opens on tab 0 and
                        // the mode change is broadcast.
                        if (event.isOpen()) {
                            //启动成功
                            val intent = Intent(this, MainActivity::class.java)
                            intent.putExtra("tab_index", 0)
                            startActivity(intent)
                            RxBus.getDefault().post(YoungModeChangeEvent(true))
                            finish()
                        }
                    }
                }

            })

    }

    /**
     * Returns true only when all four views hold a digit, and the button drawable switches between
     * the two backgrounds to match. The parameter named type here is the step (1 = password, 2 =
     * confirmation), not the screen's type field.
     */
    private fun checkInputOver(type: Int = 1): Boolean {
        var isOver = false
        // If the binding is null, nothing is stored and false is returned.
        mBinding?.apply {
            isOver =
                etCode1.text.isNotEmpty() && etCode2.text.isNotEmpty() && etCode3.text.isNotEmpty() && etCode4.text.isNotEmpty()
            nextBtn.background = resources.getDrawable(
                if (isOver) R.drawable.bg_ff0806_r25 else R.drawable.bg_66ff0806_r25, null
            )

            if (isOver) {
                if (type == 1) {
                    password = "${etCode1.text}${etCode2.text}${etCode3.text}${etCode4.text}"
                } else {
                    confirmPassword = "${etCode1.text}${etCode2.text}${etCode3.text}${etCode4.text}"
                }
            }
        }
        return isOver
    }

    companion object {
        /**
         * Starts the screen with the given flow type, which defaults to 0 (set password).
         */
        fun open(content: Context, type: Int = 0) {
            val intent = Intent(content, YoungPasswordSettingActivity::class.java)
            intent.putExtra("type", type)
            content.startActivity(intent)
        }
    }
}
