/*
 * Base activity that inflates its view binding and creates its view model from the subclass's two
 * generic type arguments. It sets the content view, applies the immersive status bar, and then
 * calls initView, initObserve and initData. It also offers a reusable loading dialog, login checks
 * against App.token, Class-based startActivity helpers, and a list of Rx subscriptions that are
 * unsubscribed in onDestroy. getResources swaps in a default configuration whenever the font scale
 * isn't 1, so text size ignores the system setting.
 */
package com.cylatia.gongduhaoshu.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.gyf.immersionbar.ImmersionBar
import rx.Subscription
import java.lang.reflect.ParameterizedType

abstract class BaseMVVMActivity<VB: ViewBinding,VM:ViewModel> : FragmentActivity() {

    var mBinding: VB?=null
    var mVM:VM?=null
    var mContext: Context? =null
    var mActivity: Activity?=null
    /**
     * clearSubscription unsubscribes each entry that is still active when the activity is
     * destroyed.
     */
    var rxBusList= arrayListOf<Subscription>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        mActivity = this
        val type = javaClass.genericSuperclass as ParameterizedType
        val vbClass = type.actualTypeArguments[0] as Class<VB>
        // The one-argument inflate overload is used because the root becomes the whole content
        // view and has no parent.
        val vbMethod = vbClass.getMethod("inflate", LayoutInflater::class.java)
        mBinding = vbMethod.invoke(null, layoutInflater) as VB
        val subClass = type.actualTypeArguments[1] as Class<VM>
        mVM = ViewModelProvider(this).get(subClass)
        setContentView(mBinding!!.root) //设置视图，这里要在setFullWindow()方法前面
        setFullWindow(isFullWindow(), statusBarDarkFont()) //设置是否全面屏显示，是否激活黑色字体的手机栏
        initView()
        initObserve()
        initData()
    }

    /**
     * 页面是否需要全屏显示
     */
    open fun isFullWindow() = true
    /**
     * 代表是否是激活（黑色）还是没激活（白色），false没激活，true激活
     * */
    open fun statusBarDarkFont() = true

    /**
     * When isFull is false nothing is applied, and the system bars keep their theme styling.
     */
    open fun setFullWindow(isFull:Boolean,isDark:Boolean){
        if(isFull){
            ImmersionBar.with(this).statusBarDarkFont(isDark).init()
        }
    }

    /**
     * @param isGoLogin 是否要用于有登录跳转
     * */
    open fun checkIsLogin(isGoLogin:Boolean = false):Boolean{
        // The method returns whether a token is set. With isGoLogin true and no token, it also
        // opens LoginActivity but still returns false.
        if(isGoLogin && TextUtils.isEmpty(App.token)){
            startActivity(LoginActivity::class.java)
        }
        return !TextUtils.isEmpty(App.token)
    }



    /**
     * One dialog is created lazily and reused, and isCancel is applied only when it is created, so
     * later calls can't change it.
     */
    var loadingDialog: Dialog? =null
    open fun showLoading(str:String = "加载中...",isCancel:Boolean = false){
        // A call while the dialog is showing is ignored, including its new text.
        if(loadingDialog!=null && loadingDialog!!.isShowing) {return}
        if (loadingDialog == null) {
            loadingDialog = Dialog(this, R.style.dialog)
            loadingDialog!!.setContentView(R.layout.dialog_loading)
            loadingDialog!!.setCanceledOnTouchOutside(isCancel)
        }
        loadingDialog!!.findViewById<TextView>(R.id.content_tv).text = str
        loadingDialog!!.findViewById<ImageView>(R.id.loading_iv)
            .startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_anim))
        loadingDialog!!.show()
    }

    open fun hiddenLoading(){
        // Dismiss is skipped once the activity is destroyed, because onDestroy has already
        // dismissed the dialog itself.
        if(!isDestroyed) {
            loadingDialog?.dismiss()
        }
    }

    fun<T> startActivity(other:Class<T>){
        startActivity(Intent(this, other))
    }
    fun<T> startActivity(other: Class<T>,b:Bundle){
        startActivity(Intent(this, other).putExtras(b))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources runs getResources, which resets the scale before the framework handles
        // the change.
        if (newConfig.fontScale != 1f) {
            resources
        }
        super.onConfigurationChanged(newConfig)
    }


    override fun getResources(): Resources {
        var resources = super.getResources()
        // For example, a system font scale of 1.3 fails this check, so a default Configuration
        // with scale 1.0 is applied and text renders at normal size.
        if (resources.configuration.fontScale != 1f) {
            val configuration = Configuration()
            configuration.setToDefaults() //设置默认
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    abstract fun initView()

    abstract fun initObserve()

    abstract fun initData()

    /**
     * The loading dialog is dismissed before the window goes away, and the binding and
     * subscriptions are released after the super call.
     */
    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
        mBinding=null
        clearSubscription()
    }

    open fun clearSubscription(){
        for (sx in rxBusList){
            if(!sx.isUnsubscribed){
                sx.unsubscribe()
            }
        }
    }

}
