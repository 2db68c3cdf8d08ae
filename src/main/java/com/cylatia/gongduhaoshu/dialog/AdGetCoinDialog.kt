/*
 * Shows a reward result from an AdRewardBean, sets the coin count and the button label, and plays
 * a coin sound when created. Each control reports a code through OnBtnClickListener and then
 * dismisses. The MediaPlayer created in onCreate is stopped and released when the window detaches.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.bean.AdRewardBean
import com.cylatia.gongduhaoshu.databinding.DialogAdBenefitBinding
import com.cylatia.gongduhaoshu.utils.LogUtils

class AdGetCoinDialog(context: Context, val bean: AdRewardBean, val isShowNext:Boolean, val listener: OnBtnClickListener) :
    Dialog(context, R.style.dialog) {


    private lateinit var binding: DialogAdBenefitBinding
    private var mediaPlayer:MediaPlayer?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAdBenefitBinding.inflate(LayoutInflater.from(context))

        setContentView(binding.root)
        // The coin count is set only when award_type is 2; other types keep the layout's default
        // text.
        if(bean.award_type == 2){
            binding.coinNumTv.text=bean.gold_num
        }

        // Offering another ad needs both the bean's next_ad flag and the caller's isShowNext.
        if(bean.next_ad && isShowNext){
            binding.btTextTv.text="再看一个"
            binding.getHighCoinTv.text=bean.gold_text
        }else{
            binding.getHighCoinTv.visibility= View.GONE
            binding.btTextTv.text="关闭"
            binding.closeTv.visibility=View.GONE
        }
        binding.closeTv.setOnClickListener {
            listener.onClick(0)
            dismiss()
        }
        binding.closeIv.setOnClickListener {
            listener.onClick(0)
            dismiss()
        }
        binding.btnLl.setOnClickListener {

            // The button's own label decides the code: "关闭" reports 0, the same as the close
            // controls, and any other label reports 1.
            listener.onClick(if(binding.btTextTv.text == "关闭") 0 else 1)
            dismiss()
        }

        startSound()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtils.e("AdGetCoinDialog onDetachedFromWindow-------")
        // Stopping and releasing frees the player, and setting the field to null prevents a second
        // release.
        mediaPlayer?.let {
            it.stop()
            it.release()
            mediaPlayer =null
        }
    }

    private fun startSound() {
        mediaPlayer = MediaPlayer.create(context, R.raw.coin_sound)
        mediaPlayer?.start()
    }


    interface OnBtnClickListener {
        fun onClick(goType: Int)
    }

}
