/*
 * Base fragment that inflates its view binding and view model from the subclass's two generic type
 * arguments in onCreateView, then calls initView, initObserve and initData. autoGetData runs when
 * the fragment resumes while not hidden, and each time it is shown again through onHiddenChanged,
 * so subclasses refresh data there. It also carries a loading dialog, login checks, startActivity
 * helpers and Rx subscriptions, which are released in onDestroyView.
 */
package com.cylatia.gongduhaoshu.base

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.gyf.immersionbar.ImmersionBar
import rx.Subscription
import java.lang.reflect.ParameterizedType

abstract class BaseMVVMFragment<VB: ViewBinding,VM:ViewModel>: Fragment(){

    var mBinding: VB?=null
    var mVM:VM?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This keeps the instance across configuration changes, so fields outlive the view, while
        // onCreateView still builds a fresh binding each time.
        retainInstance=true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val type = javaClass.genericSuperclass as ParameterizedType
        val vbClass = type.actualTypeArguments[0] as Class<VB>
        val vbMethod = vbClass.getMethod("inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java, Boolean::class.java)
        // The binding is inflated against the container without attaching, because the fragment
        // manager adds the returned root itself.
        mBinding = vbMethod.invoke(null, inflater, container, false) as VB//反射调用
        val subClass = type.actualTypeArguments[1] as Class<VM>
        // The view model is scoped to this fragment rather than to the host activity.
        mVM= ViewModelProvider(this).get(subClass)
        initView()
        initObserve()
        initData()
        return mBinding!!.root
    }
    /**
     * 页面是否需要全屏显示
     */
    open fun isFullWindow() = true
    /**
     * 代表是否是激活（黑色）还是没激活（白色），false没激活，true激活
     * */
    open fun statusBarDarkFont() = true

    open fun setFullWindow(isFull:Boolean,isDark:Boolean){
        if(isFull){
            ImmersionBar.with(this).statusBarDarkFont(isDark).init()
        }
    }

    /**
     * @param isGoLogin 是否要用于有登录跳转
     * */
    open fun checkIsLogin(isGoLogin:Boolean = false):Boolean{
        if(isGoLogin && TextUtils.isEmpty(App.token)){
            startActivity(LoginActivity::class.java)
        }
        return !TextUtils.isEmpty(App.token)
    }

    /**
     * It mirrors the last onHiddenChanged value, so onResume skips autoGetData for a fragment
     * hidden in a show/hide transaction.
     */
    var hidden=false
    open fun<T> startActivity(other:Class<T>){
        // The attached context is used; when the fragment is detached, context is null and nothing
        // starts.
        context?.startActivity(Intent(getContext(), other))
    }
    open fun<T> startActivity(other: Class<T>,b:Bundle){
        context?.startActivity(Intent(getContext(), other).putExtras(b))
    }

    override fun onResume() {
        super.onResume()
        if(!hidden){
            autoGetData()
        }
    }

    /**
     * For example, switching tabs with hide/show calls this with false and refreshes the shown
     * fragment, while a later onResume refreshes only the visible one.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden=hidden
        if(!hidden){
            autoGetData()
        }
    }

    /**
     * It is empty by default; override it to reload data whenever the page becomes visible.
     */
    open fun autoGetData(){

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearSubscription()
        mBinding=null
        // The dialog is set to null so the next showLoading builds one for the current activity.
        loadingDialog?.dismiss()
        loadingDialog=null
    }


    var loadingDialog: Dialog? =null
    open fun showLoading(str:String = "加载中...",isCancel:Boolean = false){
        if(loadingDialog!=null && loadingDialog!!.isShowing){
            return
        }
        if (loadingDialog == null) {
            // The dialog is built on the host activity, so requireActivity throws if this is
            // called while detached.
            loadingDialog = Dialog(requireActivity(), R.style.dialog)
            loadingDialog!!.setContentView(R.layout.dialog_loading)
            loadingDialog!!.setCanceledOnTouchOutside(isCancel)
        }
        loadingDialog!!.findViewById<TextView>(R.id.content_tv).text = str
        loadingDialog!!.findViewById<ImageView>(R.id.loading_iv)
            .startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.rotate_anim))
        loadingDialog!!.show()
    }

    open fun hiddenLoading(){
        loadingDialog?.dismiss()
    }


    var rxBusList= arrayListOf<Subscription>()
    /**
     * This is called from onDestroyView, so subscriptions end with the view even though the
     * retained instance lives on.
     */
    open fun clearSubscription(){
        for (sx in rxBusList){
            if(!sx.isUnsubscribed){
                sx.unsubscribe()
            }
        }
    }

    abstract fun initView()

    abstract fun initObserve()

    abstract fun initData()



}
