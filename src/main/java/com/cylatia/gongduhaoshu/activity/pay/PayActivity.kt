/*
 * Shows a goods payment screen. initData reads goodsId from the intent and asks the view model for
 * goods info; the observer fills the title and price labels and keeps the image list. Tapping pay,
 * or confirming the retention dialog, requests pay info, and the observer hands it to
 * PayUtils.wxPay. The payment outcome comes back as a PayResultEvent over RxBus rather than
 * through the view model, and success moves the user to MainActivity.
 */
package com.cylatia.gongduhaoshu.activity.pay

import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.model.PayModel
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.GoodsInfoBean
import com.cylatia.gongduhaoshu.databinding.ActivityPayBinding
import com.cylatia.gongduhaoshu.dialog.RetentionDialog
import com.cylatia.gongduhaoshu.event.PayResultEvent
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.PayUtils
import com.cylatia.gongduhaoshu.utils.RxBus

class PayActivity : BaseMVVMActivity<ActivityPayBinding, PayModel>() {
    /**
     * Stays null when the intent has no goodsId extra; then both the pay icon and the dialog's
     * confirm button do nothing.
     */
    var goodsId: String? = null
    override fun initView() {
        mBinding?.apply {
            title.backIv.setOnClickListener {
                showRetentionDialog()
            }
            payIv.setOnClickListener {
                goodsId?.let {
                    mVM?.getPayInfo(it)
                }
            }
        }
    }

    override fun initObserve() {
        // The system back and the title back icon both go to the retention dialog. Before goods
        // info arrives, bookList is null and back closes the screen.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showRetentionDialog()
            }
        })
        mVM?.goodsInfoResult?.observe(this) {
            initPayInfo(it.goods_info)
            bookList = it.img_list
        }

        // Each emitted pay info starts a new wxPay call, so a second tap on pay after a result
        // starts a second payment attempt.
        mVM?.payInfoResult?.observe(this) {
            PayUtils.wxPay(it!!, this)
        }

        val subscribe = RxBus.getDefault()
            .toObservable(PayResultEvent::class.java)
            .subscribe { t ->
                if (t.resultCode == 0) {
                    GdhsUtils.showToast("支付成功！")
                    // The tab_index extra of 3 asks MainActivity for its fourth tab.
                    startActivity(
                        Intent(
                            this@PayActivity,
                            MainActivity::class.java
                        ).putExtra("tab_index", 3)
                    )
                    finish()
                } else {
                    GdhsUtils.showToast("支付失败！")
                }
            }
        // Kept in rxBusList together with the activity's other subscriptions.
        rxBusList.add(subscribe)
    }

    private var bookList: ArrayList<String>? = null
    private fun initPayInfo(goodsInfoBean: GoodsInfoBean) {
        mBinding?.apply {
            title.titleTv.text = goodsInfoBean.title
            // Prices arrive as strings. A value that doesn't parse as an Int, or is zero or below,
            // shows "0"; otherwise it goes to GdhsUtils.divide with 100 and 2. Unlike the original
            // price, this label gets no "￥" prefix.
            if (goodsInfoBean.price.toIntOrNull()?:0 > 0) {
                priceTv.text = GdhsUtils.divide(goodsInfoBean.price.toIntOrNull()?:0, 100, 2)
            } else {
                priceTv.text = "0"
            }
            if (goodsInfoBean.original_price.toIntOrNull()?:0 > 0) {
                originalTv.text = "￥" + GdhsUtils.divide(goodsInfoBean.original_price.toIntOrNull()?:0, 100, 2)
            } else {
                originalTv.text = "0"
            }

            // The discount uses the raw price strings, not the parsed ints, so it does not get the
            // zero fallback used for the two labels above.
            val subtractWithPrecision = GdhsUtils.subtractWithPrecision(
                goodsInfoBean.original_price,
                goodsInfoBean.price
            )
            discountTv.text = "-￥" + GdhsUtils.fenToYuan(subtractWithPrecision)
        }
    }

    override fun initData() {
        goodsId = intent.getStringExtra("goodsId")
        goodsId?.let { mVM?.getGoodsInfo(it) }
    }

    companion object {
        /**
         * goodsId is the only extra set, under the same key initData reads.
         */
        fun open(context: Context, goodsId: String) {
            val intent = Intent(context, PayActivity::class.java)
            intent.putExtra("goodsId", goodsId)
            context.startActivity(intent)
        }
    }

    private fun showRetentionDialog() {
        if (bookList == null) {
            finish()
            return
        }
        bookList?.let {
            val dialog = RetentionDialog(it)
            dialog.show(supportFragmentManager, "RetentionDialog")
            // Cancel closes both the dialog and the screen. Commit requests pay info again and
            // only dismisses the dialog, so the screen stays open for the wxPay observer and the
            // result event.
            dialog.setDialogClickListener(object : RetentionDialog.DialogClickListener {
                override fun cancelClick() {
                    dialog.dismiss()
                    finish()
                }

                override fun commitClick() {
                    goodsId?.let {
                        mVM?.getPayInfo(it)
                    }
                    dialog.dismiss()
                }
            })
        }
    }
}
