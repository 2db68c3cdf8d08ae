/*
 * Provides a bottom-anchored comment input dialog that shows the keyboard when attached and passes
 * the typed text to an OnSendClickListener. Typing toggles the send button, and either the IME
 * send action or the button delivers the text; only the button path trims before its empty check
 * and then closes the dialog. show() installs a layout listener that compares visible window
 * heights against a first recorded value and dismisses when the visible area grows. dismiss()
 * resets that value, hides the keyboard and clears the input.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import cn.dreamtobe.kpswitch.util.KeyboardUtil

class CommentDialog : Dialog {

    private var rootView: LinearLayout? = null
    private var input: EditText? = null
    private var commentSendTv:TextView? = null
    /**
     * Visible window height captured by the first layout pass after show(); 0 means it has not
     * been captured yet.
     */
    private var rootViewVisibleHeight: Int = 0
    var type: Int = 1
    var position: Int = 0

    private var onSendListener: OnSendClickListener? = null

    constructor(context: Context) : this(context, R.style.dialog)

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        // Views are looked up directly in the constructor, so the fields are set before initDialog
        // wires listeners to them.
        setContentView(R.layout.dialog_comment)
        rootView = findViewById<LinearLayout>(R.id.rootView)
        input = findViewById<EditText>(R.id.input_et)
        commentSendTv = findViewById<TextView>(R.id.comment_send_tv)

        setCanceledOnTouchOutside(true)
        initDialog(context)
    }

    /**
     * 初始化 Dialog 基础属性
     */
    private fun initDialog(context: Context) {
        // A transparent background, full width and bottom gravity make the layout sit as a bar
        // along the bottom of the screen.
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
        }
        initListener()
    }

    /**
     * 键盘发送点击事件监听
     */
    private fun initListener() {
        input?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // The send button stays hidden while the field is empty.
                    if (s.length > 0) {
                        commentSendTv?.visibility = View.VISIBLE
                    } else {
                        commentSendTv?.visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        input?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Unlike the button, this check does not trim, so text made only of spaces is
                // sent, and the dialog stays open after sending.
                if (TextUtils.isEmpty(input?.getText().toString())) {
                    GdhsUtils.showToast("请输入内容")
                    return@setOnEditorActionListener true
                }
                onSendListener?.onSend(input?.text.toString())
                return@setOnEditorActionListener true
            }
            false
        }
        commentSendTv?.setOnClickListener {
            if (TextUtils.isEmpty(input?.getText().toString().trim())) {
                GdhsUtils.showToast("请输入内容")
                return@setOnClickListener
            }
            onSendListener?.onSend(input?.text.toString())
            dismiss()
            input?.text?.clear()
        }
    }

    /**
     * 监听键盘隐藏作用
     */
    override fun show() {
        // With a first recorded height of 1200 px, a later 1200 or 900 is ignored and 2000
        // dismisses the dialog; only growth past the first value counts as the keyboard going
        // away.
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener {
            val r = Rect()
            rootView?.getWindowVisibleDisplayFrame(r)
            val visibleHeight: Int = r.height()
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight
                return@addOnGlobalLayoutListener
            }
            // 一般情况下不会为0，只有拿不到的时候为0
            if (rootViewVisibleHeight == visibleHeight) {
                return@addOnGlobalLayoutListener
            }
            if (visibleHeight > rootViewVisibleHeight) {
                dismiss()
            }
        }
        super.show()
    }


    /**
     * 隐藏输入法
     */
    private fun hideInput() {
        // The window token comes from whatever view holds focus; with no focused view, nothing is
        // hidden.
        if (currentFocus != null) {
            if (input?.isFocused == false) {
                input?.requestFocus()
            }
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val imm: InputMethodManager = manager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * 显示键盘
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Focus and keyboard are requested 200 ms after attachment, posted to the main thread
        // rather than run synchronously.
        Handler(Looper.getMainLooper()).postDelayed({
            input?.requestFocus()
            KeyboardUtil.showKeyboard(input)
        },200)

    }

    override fun dismiss() {
        // Resetting to 0 lets the next show() capture a fresh baseline.
        rootViewVisibleHeight = 0
        hideInput()
        input?.text!!.clear()
        super.dismiss()
    }

    /**
     * 发送监听回调
     */
    fun setOnSendListener(onSendListener: CommentDialog.OnSendClickListener) {
        this.onSendListener = onSendListener
    }

    interface OnSendClickListener {
        fun onSend(msg: String)
    }

}
