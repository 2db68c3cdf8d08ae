/*
 * Collects a real name and an ID card number and submits them to /api/v1/User/AddRealAuth. Both
 * text watchers rerun checkInput, which only recolors the confirm button: red when both trimmed
 * fields are non-empty, grey otherwise. The button stays clickable either way, so addRealAuth
 * repeats the checks before sending. On a true server result it toasts, calls the optional
 * AuthResultListener and dismisses, and any failure message is shown as a toast.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.databinding.DialogRealAuthBinding
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class RealAuthDialog(
    context: Context,
    private val authResultListener: AuthResultListener? = null
) : Dialog(context, R.style.dialog) {
    
    /**
     * Inflated at construction rather than in onCreate, so the binding exists before the dialog is
     * shown.
     */
    private val binding: DialogRealAuthBinding =
        DialogRealAuthBinding.inflate(LayoutInflater.from(context))
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupWindow()
        initView()
    }
    
    private fun setupWindow() {
        window?.let { GdhsUtils.setFullWidthDialog(context, it) }
        setCanceledOnTouchOutside(true)
    }
    
    private fun initView() {
        // Called once up front so the button starts grey for empty fields, before any text change
        // fires a watcher.
        checkInput()
        binding.closeIv.setOnClickListener {
            dismiss()
        }
        
        binding.confirmTv.setOnClickListener {
            addRealAuth()
        }
        
        binding.nameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            override fun afterTextChanged(s: Editable?) {
                checkInput()
            }
        })
        
        binding.idNumberEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            override fun afterTextChanged(s: Editable?) {
                checkInput()
            }
        })
    }
    
    /**
     * Returns whether both fields hold non-whitespace text. For example, a name of three spaces
     * counts as empty and leaves the grey background.
     */
    private fun checkInput(): Boolean {
        val name = binding.nameEt.text
        val idNumber = binding.idNumberEt.text
        
        val enabled = !TextUtils.isEmpty(name.toString().trim()) &&
                !TextUtils.isEmpty(idNumber.toString().trim())
        
        binding.confirmTv.background = if (enabled) {
            AppCompatResources.getDrawable(context, R.drawable.bg_ff0806_r25)
        } else {
            AppCompatResources.getDrawable(context, R.drawable.bg_cdcdcd_r25)
        }
        
        return enabled
    }
    
    private fun addRealAuth() {
        val name = binding.nameEt.text
        if (TextUtils.isEmpty(name.toString().trim())) {
            return
        }
        
        val idNumber = binding.idNumberEt.text
        if (TextUtils.isEmpty(idNumber.toString().trim())) {
            return
        }
        
        // Counts the raw, untrimmed text while the request sends the trimmed value. So an 18-digit
        // number plus a trailing space (19 chars) is rejected here.
        if (binding.idNumberEt.length() != 18) {
            GdhsUtils.showToast("请输入正确的身份证号码")
            return
        }
        
        val params = mutableMapOf<String, Any>().apply {
            put("real_name", name.toString().trim())
            put("id_card_number", idNumber.toString().trim())
        }
        
        HttpTaskManager.doPost("/api/v1/User/AddRealAuth", params, ResultBean::class.java,
            object : ResponseCallback<ResultBean> {
                override fun success(clazz: ResultBean) {
                    // A false result shows nothing and keeps the dialog open, so the user can edit
                    // and retry.
                    if (clazz.result) {
                        GdhsUtils.showToast("认证成功")
                        authResultListener?.authSuccess()
                        dismiss()
                    }
                }
                
                override fun fail(code: Int, msg: String) {
                    GdhsUtils.showToast(msg)
                }
            })
    }
    
    /**
     * Only authSuccess is reported. Failures surface as toasts inside the dialog.
     */
    interface AuthResultListener {
        fun authSuccess()
    }
}
