/*
 * Shows a three-button prompt: goOnWatchTv just closes the dialog, while goQuitTv and changeOneTv
 * are forwarded to an optional ContinueWatchAdClickListener.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.databinding.DialogGoOnAdBinding

class ContinueWatchAdDialog(context: Context) :
    Dialog(context, R.style.dialog) {
    private lateinit var binding: DialogGoOnAdBinding
    private var listener: ContinueWatchAdClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogGoOnAdBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.goOnWatchTv.setOnClickListener {
            dismiss()
        }
        binding.goQuitTv.setOnClickListener {
            // Neither listener call dismisses the dialog, and with no listener set these two
            // buttons do nothing.
            listener?.qoQuitClick()
        }
        binding.changeOneTv.setOnClickListener { listener?.changeAdClick() }
    }

    /**
     * May be called before or after show, because the click handlers read the field at click time.
     */
    fun setContinueWatchAdClickListener(listener: ContinueWatchAdClickListener) {
        this.listener = listener
    }

    interface ContinueWatchAdClickListener {
        fun changeAdClick()
        fun qoQuitClick()
    }
}
