/*
 * Runs a help-and-feedback screen where the user picks one category tag, enters a phone number and
 * a message, and may attach up to nine images before submitting. initView wires the title, the
 * counters, the tags and the image grid, and initObserve attaches text watchers. Every input
 * change goes through checkIsCanCommit, which both restyles the submit button and reports whether
 * submission is allowed. Picked or captured images are uploaded at once, and the returned URLs are
 * kept in selectedImages. The grid is rebuilt from that list by initSelectImage, and
 * checkPhotoIsAll then appends or removes the add-photo tile.
 */
package com.cylatia.gongduhaoshu.activity.setting

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import coil.load

import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.UploadFileResultBean
import com.cylatia.gongduhaoshu.databinding.ActivityHelpBinding
import com.cylatia.gongduhaoshu.dialog.DialogUtils
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.http.UploadFileManager
import com.cylatia.gongduhaoshu.interf.PermissionResultListener
import com.cylatia.gongduhaoshu.permission.PermissionCheck
import com.cylatia.gongduhaoshu.ui.model.MineFragmentModel
import com.cylatia.gongduhaoshu.utils.DpUtil
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.PictureSelectorUtil
import com.google.android.flexbox.FlexboxLayout
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import org.json.JSONObject

/**
 * Views come from the ActivityHelpBinding in mBinding, and the feedback request goes through the
 * MineFragmentModel in mVM. Clicks on the back icon, the tags and the submit button all go to
 * onClick.
 */
class HelpActivity : BaseMVVMActivity<ActivityHelpBinding, MineFragmentModel>(), View.OnClickListener {
    /**
     * 0 means no category is chosen yet, and that blocks submission. setSelectTag sets it to the
     * tag's position in tagList plus one, so oneTag gives 1, fourTag 2, fiveTag 3 and sixTag 4.
     */
    private var type = 0 //反馈类型
    /**
     * Holds uploaded image URLs, not local paths. uploadPic keeps it at nine entries or fewer.
     */
    private lateinit var selectedImages: ArrayList<String>//选中的图片

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Must be assigned before initSelectImage runs at the end of initView, because the
        // lateinit list is read there.
        selectedImages = ArrayList()
        mBinding?.run {
            titleView.titleTv.text = "帮助与反馈"
            titleView.backIv.setOnClickListener(this@HelpActivity)

            // inputTextNum is still 0 here, since property initializers run at construction. The
            // count fills the placeholder in the max_text_200 string.
            mBinding?.max200?.text = resources.getString(R.string.max_text_200).format(inputTextNum.toString())

            setPhotoNum(0)

            commitTv.setOnClickListener(this@HelpActivity)

        }

        initTagType()

        initSelectImage()
    }

    /**
     * Mirrors the current length of tellMeEt and is updated on every edit.
     */
    private var inputTextNum = 0

    /**
     * 设置图片数量
     */
    @SuppressLint("SetTextI18n")
    private fun setPhotoNum(selectPicNum: Int) {
        mBinding?.picNum?.text = resources.getString(R.string.max_img_9).format(selectPicNum.toString())
    }

    /**
     * The order of this list decides the numeric type sent with the feedback.
     */
    private val tagList = mutableListOf<TextView>()

    @SuppressLint("ResourceAsColor")
    private fun initTagType() {
        mBinding?.run {
            //tag列表
            tagList.add(oneTag)
            tagList.add(fourTag)
            tagList.add(fiveTag)
            tagList.add(sixTag)

            //tag点击事件
            oneTag.setOnClickListener(this@HelpActivity)
            fourTag.setOnClickListener(this@HelpActivity)
            fiveTag.setOnClickListener(this@HelpActivity)
            sixTag.setOnClickListener(this@HelpActivity)
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun setSelectTag(view: View?) {
        // A null view changes nothing. A view not in tagList leaves type unchanged but resets
        // every tag to the unselected style.
        view?.let {
            for (index in 0 until tagList.size) {
                // The loop restyles every tag, so exactly one tag looks selected after a click on
                // one of them.
                if (tagList[index] == view) type = index + 1
                tagList[index].setTextColor(
                    resources.getColor(
                        if (tagList[index] == view) R.color.c_ff2442 else R.color.c_121212
                    )
                )
                tagList[index].setBackgroundResource(
                    if (tagList[index] == view) R.drawable.bg_26ff2442_r4
                    else R.drawable.bg_ededed_r4
                )
            }
        }
    }

    /**
     * Both watchers call checkIsCanCommit, so the submit button's look follows each edit.
     */
    override fun initObserve() {
        mBinding?.phoneNumEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkIsCanCommit()
            }
        })
        mBinding?.run {
            tellMeEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    inputTextNum = s.length
                    mBinding?.max200?.text = resources.getString(R.string.max_text_200).format(inputTextNum.toString())
                    checkIsCanCommit()
                }
            })
        }
    }

    override fun onClick(p0: View?) {
        // The branches compare the clicked view by equality with the bound views. A null binding
        // matches no branch.
        when (p0) {
            mBinding?.titleView?.backIv -> {
                finish()
            }

            mBinding?.oneTag, mBinding?.fourTag, mBinding?.fiveTag, mBinding?.sixTag -> {
                setSelectTag(p0)
                checkIsCanCommit()
            }

            mBinding?.commitTv -> {
                // Validation runs again on tap. The phone format check comes only after the
                // non-empty checks pass.
                if (checkIsCanCommit()) {
                    val phoneNum = mBinding?.phoneNumEt?.text.toString()
                    if (!GdhsUtils.checkPhoneNum(mBinding?.phoneNumEt?.text.toString())) {
                        GdhsUtils.showToast("手机号码输入有误")
                        return
                    }

                    //图片Url拼接可以反馈了
                    val tellMe = mBinding?.tellMeEt?.text.toString()
                    // The URLs are joined with commas, so two images give "url1,url2". With no
                    // images an empty string is sent.
                    val imagesStr = if (selectedImages.isNotEmpty()) TextUtils.join(",", selectedImages) else ""

                    mVM?.feedBack(type, phoneNum, imagesStr, tellMe, object : ResponseCallback<String> {
                        override fun success(clazz: String) {
                            // Only a JSON body whose "result" is true shows the success toast and
                            // closes the screen. optBoolean yields false when the key is absent,
                            // which leaves the screen open with no message.
                            if (JSONObject(clazz).optBoolean("result")) {
                                GdhsUtils.showToast("反馈成功！")
                                finish()
                            }
                        }

                        override fun fail(code: Int, msg: String) {
                            GdhsUtils.showToast(msg)
                        }
                    })
                }
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun checkIsCanCommit(): Boolean {
        // Submission needs a chosen category, a non-empty phone field and a non-empty message.
        // Without all three the button gets the grey background and text.
        var canCommit = false

        //反馈类型已选择,手机号码和反馈内容也已填写
        if (type != 0 && !TextUtils.isEmpty(mBinding?.phoneNumEt?.text.toString()) && !TextUtils.isEmpty(mBinding?.tellMeEt?.text.toString())) {
            canCommit = true
        }

        mBinding?.commitTv?.setBackgroundResource(
            if (canCommit) R.drawable.bg_ff2442_r24
            else R.drawable.bg_ededed_r24
        )

        mBinding?.commitTv?.setTextColor(resources.getColor(if (canCommit) R.color.white else R.color.c_999999))

        return canCommit
    }


    private var addPhotoView: View? = null
    //图片选择和展示
    @SuppressLint("InflateParams")
    private fun initSelectImage() {
        setPhotoNum(selectedImages.size)

        mBinding?.flexBoxLayout2?.visibility = View.VISIBLE
        mBinding?.flexBoxLayout2?.removeAllViews()
        // Sizes four square tiles per row: window width minus 64dp of padding minus three 6dp
        // gaps, divided by four. For a 1080px window at density 3 that is (1080 - 192 - 54) / 4 =
        // 208px.
        val width = (GdhsUtils.getWindowWidth(this) - DpUtil.dp2px(64) - DpUtil.dp2px(6) * 3) / 4
        // Every call rebuilds all image tiles from selectedImages. removeAllViews also detaches
        // the add tile, which checkPhotoIsAll then re-adds because indexOfChild returns -1.
        for (index in 0 until selectedImages.size) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val contentView = LayoutInflater.from(this).inflate(
                R.layout.item_photo_display, mBinding?.flexBoxLayout2, false
            )

            val photoIv = contentView.findViewById<ImageView>(R.id.photo_iv)

            photoIv.load(selectedImages[index])

            val delIv = contentView.findViewById<ImageView>(R.id.del_iv)
            // The URL stored as the tag identifies which entry to delete. remove drops only the
            // first matching entry, and the whole grid is then rebuilt so counts and margins stay
            // right.
            delIv.tag = selectedImages[index]
            delIv.setOnClickListener {
                if (selectedImages.contains(it.tag)) {
                    selectedImages.remove(it.tag)
                }
                mBinding?.flexBoxLayout2?.removeView(contentView)
                initSelectImage()
            }

            params.height = width
            params.width = width
            // The first tile of each row of four (index 0, 4, 8) gets no left margin, so rows
            // start flush.
            params.leftMargin = if (index % 4 == 0) 0 else DpUtil.dp2px(6)
            params.bottomMargin = DpUtil.dp2px(6)
            contentView.layoutParams = params
            mBinding?.flexBoxLayout2?.addView(contentView)
        }

        // Called after the image tiles are added, so the add tile, when shown, sits in the last
        // slot.
        checkPhotoIsAll()
    }


    /**
     * 检测图片是否选满，选满是否去掉添加图片按钮
     */
    @SuppressLint("InflateParams")
    private fun checkPhotoIsAll() {
        // Below nine images the add tile is shown. It is inflated once and reused, and its layout
        // params and click listener are reassigned on each call.
        if (selectedImages.size < 9) {
            if (addPhotoView == null)
                addPhotoView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_add_photo, mBinding?.flexBoxLayout2, false
                )
            val params = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val width = (GdhsUtils.getWindowWidth(this) - DpUtil.dp2px(64) - DpUtil.dp2px(6) * 3) / 4
            params.height = width
            params.width = width
            // The margin is computed as if the tile were the next image. With 4 images, 4 % 4 == 0
            // gives no margin and the tile starts a new row.
            params.leftMargin = if (selectedImages.size % 4 == 0) 0 else DpUtil.dp2px(6)

            addPhotoView!!.layoutParams = params
            addPhotoView!!.setOnClickListener {
                // Camera is always requested. On Android 13 and above READ_MEDIA_IMAGES is added,
                // and below it the read and write external storage permissions are added.
                val permissions = mutableListOf(Manifest.permission.CAMERA)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                PermissionCheck.checkPermission(mContext!!, permissions,
                    object : PermissionResultListener {
                        override fun allow(allow: Boolean) {
                            if (allow) {
                                // Nothing happens when the permission check reports denial.
                                addPhotoViewClick()
                            }
                        }
                    }
                )
            }
            if ((mBinding!!.flexBoxLayout2 as ViewGroup).indexOfChild(addPhotoView!!) == -1) {
                mBinding?.flexBoxLayout2?.addView(addPhotoView)
            }
        } else {
            if (addPhotoView != null && (mBinding!!.flexBoxLayout2 as ViewGroup).indexOfChild(
                    addPhotoView!!
                ) != -1
            ) mBinding!!.flexBoxLayout2.removeView(addPhotoView!!)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addPhotoViewClick() {
        DialogUtils.showStringArrayDialog(
            this, arrayOf(R.string.camera, R.string.alumb), R.color.c_121212,
            object : DialogUtils.StringArrayDialogCallback {
                override fun onItemClick(text: String, tag: Int) {
                    // The album branch runs only when the tapped item's text equals "相册". Any
                    // other item opens the camera.
                    if (text == "相册") {
                        // The picker limit is the remaining capacity, so with 6 images at most 3
                        // more can be picked.
                        PictureSelectorUtil.pickerImage(
                            this@HelpActivity, 9 - selectedImages.size,
                            object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    if (!result.isNullOrEmpty()) {
                                        uploadPic(result)
                                    }
                                }

                                override fun onCancel() {

                                }
                            })
                    } else {
                        PictureSelectorUtil.takePhoto(this@HelpActivity,
                            object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    if (!result.isNullOrEmpty()) {
                                        uploadPic(result)
                                    }
                                }

                                override fun onCancel() {

                                }
                            })
                    }
                }
            })
    }

    //上传图片
    private fun uploadPic(picList: ArrayList<LocalMedia>) {
        if (picList.isEmpty()) return
        // Uploads run independently and may finish in any order. Each callback adds one entry
        // here, a URL on success or an empty placeholder on failure. The grid is rebuilt once,
        // when the entry count equals the batch size. For example, if one of three picks fails,
        // the rebuild happens on the third callback.
        val cacheImageList = arrayListOf<String>()
        for (pic in picList.indices) {
            UploadFileManager.uploadImage(picList[pic].realPath, object : ResponseCallback<UploadFileResultBean> {
                override fun success(clazz: UploadFileResultBean) {
                    // Only the first element of the result list is used. Once nine URLs are held,
                    // further successes are counted but not kept.
                    if (this@HelpActivity.selectedImages.size < 9) {
                        this@HelpActivity.selectedImages.add(clazz.list[0].oss_url)
                    }
                    cacheImageList.add(clazz.list[0].oss_url)
                    //所有图片都已返回结果，刷新界面
                    if (cacheImageList.size == picList.size) {
                        initSelectImage()
                    }
                }

                override fun fail(code: Int, msg: String) {
                    cacheImageList.add("")
                    //所有图片都已返回结果，刷新界面
                    if (cacheImageList.size == picList.size) {
                        initSelectImage()
                    }
                    // The message reports the failed picture's 1-based position within this batch.
                    GdhsUtils.showToast("第${pic + 1}图片上传失败！")
                }
            })

        }
    }

    override fun initData() {
    }

}
