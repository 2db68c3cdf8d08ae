/*
 * BaseQuickAdapter whose view holders carry a view binding. onCreateViewHolder reads the binding
 * class from the subclass's second type argument, inflates it into the parent without attaching,
 * and wraps it in VBViewHolder, with the reflection repeated for every new holder.
 */
package com.cylatia.gongduhaoshu.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter
import java.lang.reflect.ParameterizedType

abstract class BaseVBAdapter<T : Any, VB: ViewBinding> : BaseQuickAdapter<T, BaseVBAdapter.VBViewHolder<VB>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        val type = javaClass.genericSuperclass as ParameterizedType
        val vbClass = type.actualTypeArguments[1] as Class<VB>
        val vbMethod = vbClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java, Boolean::class.java
        )
        val mBinding = vbMethod.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
        return VBViewHolder(mBinding)
    }

    /**
     * It exposes the binding so item views are reached through its fields.
     */
    class VBViewHolder<VBM: ViewBinding>(val mBinding: VBM): RecyclerView.ViewHolder(mBinding.root)

}
