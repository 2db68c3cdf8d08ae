/*
 * Base for dialog fragments that builds the view binding and view model from the subclass's two
 * generic type arguments by reflection. It then calls initView, initObserve and initData in that
 * order before returning the binding root. onCreate sets a title-less style and closes any copy
 * restored from saved state.
 */
package com.cylatia.gongduhaoshu.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.cylatia.gongduhaoshu.R
import java.lang.reflect.ParameterizedType

abstract class BaseDialogFragment<VB: ViewBinding, VM: BaseVM>: DialogFragment() {

    var mBinding: VB?=null
    var mVM:VM?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        // The system rebuilds a showing dialog after a restart without its owner's arguments and
        // listener. That copy closes; the owner shows a new one when it is asked again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This works only when the concrete subclass extends this class directly with both type
        // arguments given; otherwise the casts fail.
        val type = javaClass.genericSuperclass as ParameterizedType
        val vbClass = type.actualTypeArguments[0] as Class<VB>
        val vbMethod = vbClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java, Boolean::class.java
        )
        // The static inflate runs with attachToParent false, so the container only supplies layout
        // params.
        mBinding = vbMethod.invoke(null, inflater, container, false) as VB //反射调用
        val subClass = type.actualTypeArguments[1] as Class<VM>
        mVM = ViewModelProvider(this).get(subClass)
        initView()
        initObserve()
        initData()
        return mBinding!!.root
    }

    abstract fun initView()

    abstract fun initObserve()

    abstract fun initData()

}
