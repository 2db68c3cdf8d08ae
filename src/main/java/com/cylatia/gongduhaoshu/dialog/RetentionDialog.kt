/*
 * Shows a non-cancelable retention dialog with up to three book covers loaded by Coil, and
 * forwards its close and pay taps to a DialogClickListener. Neither tap dismisses the dialog
 * itself, so the listener decides what happens next. While no listener is set, the taps do
 * nothing.
 */
package com.cylatia.gongduhaoshu.dialog

import coil.imageLoader
import coil.request.ImageRequest
import com.cylatia.gongduhaoshu.base.BaseDialogFragment
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.databinding.DialogRetentionBinding

class RetentionDialog(private val list : ArrayList<String> = arrayListOf()) : BaseDialogFragment<DialogRetentionBinding, BaseVM>() {

    private var dialogClickListener: DialogClickListener? = null
    fun setDialogClickListener(dialogClickListener: DialogClickListener) {
        this.dialogClickListener = dialogClickListener
    }

    /**
     * 设置前3本书的封面
     */
    private fun setBookList(list : ArrayList<String>){
        // Maps list positions 0 to 2 onto book1 to book3. For example, five URLs load only the
        // first three, and a single URL leaves book2 and book3 untouched.
        for((index,it) in list.withIndex()){
            when(index){
                0 -> {
                    // When mBinding is null the cover is skipped silently. Otherwise the request
                    // is enqueued asynchronously with the view as its target.
                    mBinding?.book1?.let { view->
                        val loader = view.context.imageLoader
                        val request = ImageRequest.Builder(view.context)
                            .data(it)
                            .target(view)
                            .build()
                        loader.enqueue(request)
                    }
                }
                1 -> {
                    mBinding?.book2?.let { view->
                        val loader = view.context.imageLoader
                        val request = ImageRequest.Builder(view.context)
                            .data(it)
                            .target(view)
                            .build()
                        loader.enqueue(request)
                    }
                }
                2 -> {
                    mBinding?.book3?.let { view->
                        val loader = view.context.imageLoader
                        val request = ImageRequest.Builder(view.context)
                            .data(it)
                            .target(view)
                            .build()
                        loader.enqueue(request)
                    }
                }
            }
        }
    }

    override fun initObserve() {

    }

    override fun initView() {
        // Blocks the back press and outside taps, leaving the listener callbacks as the only way
        // out.
        isCancelable = false
        mBinding?.closeIv?.setOnClickListener { dialogClickListener?.cancelClick() }
        mBinding?.payIv?.setOnClickListener { dialogClickListener?.commitClick() }
        setBookList(list)
    }

    override fun initData() {

    }

    interface DialogClickListener{
        fun commitClick()
        fun cancelClick()
    }
}
