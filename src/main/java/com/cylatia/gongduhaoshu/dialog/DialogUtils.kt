/*
 * Builds and shows three bottom-anchored dialogs from companion functions: a list of
 * string-resource items, a row of share targets, and a single text action. Each function creates a
 * new Dialog with the dialog style and makes it cancelable by back press and outside touch. It
 * then makes the window full width and content height, pins it to the bottom with the
 * bottomToTopAnim animation, wires the clicks and shows the dialog. No state is kept between
 * calls, and choices reach the caller only through the nested callback interfaces.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.bean.ShareInfoBean
import com.cylatia.gongduhaoshu.utils.DpUtil
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.ShareUtil

class DialogUtils {

    companion object{
        /**
         * array holds string resource ids, not text, and textColor is a color resource id resolved
         * through the context's resources.
         */
        fun showStringArrayDialog(context: Context, array: Array<Int>, textColor : Int, callback: StringArrayDialogCallback) {
            val dialog = Dialog(context, R.style.dialog)
            dialog.setContentView(R.layout.dialog_string_array)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            val window: Window? = dialog.window
            // Throws if the dialog has no window; the edited attributes are pushed back with
            // setAttributes so width, height and gravity take effect.
            val lp = window!!.attributes
            window.setWindowAnimations(R.style.bottomToTopAnim)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            window.setAttributes(lp)

            val containerLayout = dialog.findViewById<LinearLayout>(R.id.container)

            // Every row shares this listener, so the callback receives the displayed string plus
            // the resource id kept in the tag, and the dialog then closes.
            val clickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val result = (v as TextView).text.toString()
                    val tag = v.tag
                    callback.onItemClick(result, tag as Int)
                    dialog.dismiss()
                }
            }

            // An empty array gives the empty range 0..-1, leaving only the cancel button; three
            // ids give three 50dp rows and two 1dp dividers.
            for (i in 0 .. array.size - 1) {
                val textView = TextView(context)
                textView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpUtil.dp2px(50))
                textView.setTextColor(context.resources.getColor(textColor))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                textView.gravity = Gravity.CENTER
                textView.setText(array[i])
                textView.tag = array[i]
                textView.setOnClickListener(clickListener)
                containerLayout.addView(textView)

                // A divider follows every row except the last, so none trails the list.
                if (i != array.size - 1) {
                    val vH = View(context)
                    vH.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpUtil.dp2px(1))
                    vH.setBackgroundColor(0xFFE5E5E5.toInt())
                    containerLayout.addView(vH)
                }
            }

            val cancelBtn = dialog.findViewById<View>(R.id.btn_cancel)
            cancelBtn.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }

        /**
         * chapterId defaults to empty and is passed on unchanged to ShareUtil; callback is
         * optional, and the reported tags run 1 to 4 for wx, pyq, qq and link.
         */
        fun showBottomShareDialog(context: Context, shareInfo: ShareInfoBean, chapterId:String = "", callback : ShareBottomDialogCallback? = null) {
            val dialog = Dialog(context, R.style.dialog)
            dialog.setContentView(R.layout.dialog_bottom_share)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            val window: Window? = dialog.window
            val lp = window!!.attributes
            window.setWindowAnimations(R.style.bottomToTopAnim)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            window.setAttributes(lp)

            dialog.findViewById<TextView>(R.id.wx_tv).setOnClickListener {
                // An empty url picks the picture share of shareInfo.img; otherwise the whole bean
                // goes to the web-page share. The pyq handler repeats this with 1 where this one
                // passes 0.
                if (TextUtils.isEmpty(shareInfo.url)) {
                    ShareUtil.sharePic(shareInfo.img, 0, chapterId)
                } else {
                    ShareUtil.shareWebPage(shareInfo, 0, chapterId)
                }
                callback?.onItemClick("wx", 1)
                dialog.dismiss()
            }

            dialog.findViewById<TextView>(R.id.pyq_tv).setOnClickListener {
                if (TextUtils.isEmpty(shareInfo.url)) {
                    ShareUtil.sharePic(shareInfo.img, 1, chapterId)
                } else {
                    ShareUtil.shareWebPage(shareInfo, 1, chapterId)
                }
                callback?.onItemClick("pyq", 2)
                dialog.dismiss()
            }

            dialog.findViewById<TextView>(R.id.qq_tv).setOnClickListener {
                callback?.onItemClick("qq", 3)
            }

            dialog.findViewById<TextView>(R.id.link_tv).setOnClickListener {
                // The toast appears only when copyStr returns true, but the callback and the
                // dismissal happen either way.
                if (GdhsUtils.copyStr(context, shareInfo.url)) {
                    GdhsUtils.showToast("链接复制成功!")
                }
                callback?.onItemClick("link", 4)
                dialog.dismiss()
            }

            dialog.findViewById<TextView>(R.id.cancel_tv).setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
        /**
         * body is both the text shown and the value handed back; the cancel row dismisses without
         * calling back.
         */
        fun showBottomDialog(context: Context, body: String, callback : BottomDialogCallback? = null) {
            val dialog = Dialog(context, R.style.dialog)
            dialog.setContentView(R.layout.dialog_bottom_layout)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            val window: Window? = dialog.window
            val lp = window!!.attributes
            window.setWindowAnimations(R.style.bottomToTopAnim)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            window.setAttributes(lp)

            val mbodyTv = dialog.findViewById<TextView>(R.id.body_tv)
            mbodyTv.setText(body)
            mbodyTv.setOnClickListener {
                callback?.onItemClick(body)
                dialog.dismiss()
            }

            dialog.findViewById<TextView>(R.id.cancel_tv).setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * As a fun interface it accepts a Kotlin lambda, whereas the other two callbacks need an
     * object expression.
     */
    fun interface BottomDialogCallback {
        fun onItemClick(type: String)
    }
    interface StringArrayDialogCallback {
        fun onItemClick(text: String, tag: Int)
    }
    interface ShareBottomDialogCallback {
        fun onItemClick(type: String, tag: Int)
    }
}
