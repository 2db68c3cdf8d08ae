/*
 * Edits the signed-in user's profile: avatar, nickname, birthday and area. Changes come from
 * dialogs, the area picker result, a location event on RxBus, or an avatar upload. Each one lands
 * in a view's text or a field and then goes to saveUserInfo. saveUserInfo compares that state with
 * the user info cached in SharedPUtils and calls updateUserInfo, updateCity, or both in turn. A
 * successful city update fires updateLocationResult, which reloads through initData, rewrites the
 * cache and repaints via initUserView. checkChange runs the same comparison to colour the title's
 * save button.
 */
package com.cylatia.gongduhaoshu.activity.setting.profile

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import coil.load
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.UploadFileResultBean
import com.cylatia.gongduhaoshu.bean.UserInfoBean
import com.cylatia.gongduhaoshu.databinding.ActivityProfileBinding
import com.cylatia.gongduhaoshu.dialog.DatePickDialog
import com.cylatia.gongduhaoshu.dialog.DialogUtils
import com.cylatia.gongduhaoshu.dialog.NicknameSettingDialog
import com.cylatia.gongduhaoshu.event.LocationChangeEvent
import com.cylatia.gongduhaoshu.http.GsonUtils
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.http.UploadFileManager
import com.cylatia.gongduhaoshu.interf.PermissionResultListener
import com.cylatia.gongduhaoshu.permission.PermissionCheck
import com.cylatia.gongduhaoshu.ui.model.MineFragmentModel
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.PictureSelectorUtil
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import rx.Subscription
import rx.functions.Action1

/**
 * <p>
 *     简介：个人信息编辑（头像、昵称、生日、地区）
 *</p>
 */
class ProfileActivity : BaseMVVMActivity<ActivityProfileBinding, MineFragmentModel>() {
    /**
     * The avatar waiting to be saved: it starts from the cached value, is replaced after an upload
     * and is reset by initUserView; saveUserInfo and checkChange compare it with the cached
     * avatar.
     */
    private var avatarUrl = SharedPUtils.getUserInfo()?.avatar ?: ""
    private var province: String = ""
    private var city: String = ""
    private var district: String = ""
    /**
     * Only the picker result and the bus event set districtCode, so updateCity can only be sent
     * after an area was chosen on this screen.
     */
    private var districtCode: String = ""

    /**
     * Registered in initObserve, so the area row's click handler depends on initObserve having run
     * first.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun initView() {
        mBinding?.apply {
            this.commonTitleView.titleTv.text = "个人信息"
        }
    }

    override fun initObserve() {
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data// 处理返回的数据
                if (data != null) {
                    // A missing extra keeps the previous value, so a partial result still leaves
                    // the other parts of the area intact.
                    province = data.getStringExtra("province") ?: province
                    city = data.getStringExtra("city") ?: city
                    district = data.getStringExtra("district") ?: district
                    districtCode = data.getStringExtra("districtCode") ?: districtCode
                    // Nothing is shown or saved unless a province is known; if the result carries
                    // no province and none was loaded before, the pick is dropped.
                    if (!TextUtils.isEmpty(province)) {
                        mBinding?.areaTv?.text = "$province-$city-$district"
                        saveUserInfo()
                    }
                }
            }
        }
        mBinding?.apply {

            this.commonTitleView.backIv.setOnClickListener {
                this@ProfileActivity.finish()
            }

            this.birthdayLl.setOnClickListener {
                val birthday = SharedPUtils.getUserInfo()?.birthday ?: ""
                // The dialog opens on the cached birthday; the picked date is written as plain
                // numbers, e.g. 2024, 3, 5 gives "2024-3-5", and that text is what saveUserInfo
                // compares and sends.
                DatePickDialog(
                    this@ProfileActivity,
                    birthday,
                    object : DatePickDialog.DateSelectListener {
                        override fun dateSelect(year: Int, month: Int, day: Int, dialog: Dialog) {
                            this@apply.birthdayTv.text = "$year-$month-$day"
                            saveUserInfo()
                            dialog.dismiss()
                        }
                    }).show()
            }
            this.nicknameLl.setOnClickListener {
                val nickname = SharedPUtils.getUserInfo()?.nickname ?: ""
                // The new nickname goes into the view first, because saveUserInfo reads the
                // nickname from userNameTv rather than from a field.
                NicknameSettingDialog(
                    this@ProfileActivity,
                    nickname,
                    object : NicknameSettingDialog.ChangeListener {
                        override fun change(str: String, dialog: Dialog) {
                            this@apply.userNameTv.text = str
                            saveUserInfo()
                            dialog.dismiss()
                        }
                    }).show()
            }

            this.areaLl.setOnClickListener {
                resultLauncher.launch(Intent(this@ProfileActivity, EditAreaActivity::class.java))
            }

            this.avatarFl.setOnClickListener {
                // Camera is always requested; on API 33 and above the image-media permission is
                // added, below it the external storage read and write pair, and the picker opens
                // only when the check reports allow as true.
                val list = mutableListOf(Manifest.permission.CAMERA)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    list.add(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                PermissionCheck.checkPermission(mContext!!, list, object : PermissionResultListener {
                    override fun allow(allow: Boolean) {
                        if (allow) {
                            addPhotoViewClick()
                        }
                    }
                })
            }

            // Manual save; it sends nothing when checkChange finds no difference and the basic
            // fields match the cache.
            this.commonTitleView.rightTv.setOnClickListener {
                saveUserInfo()
            }
        }

        // Fires after updateCity succeeds: it resets the save button to grey and reloads, so the
        // cache used for later comparisons matches the server.
        mVM?.updateLocationResult?.observe(this) {
            GdhsUtils.showToast("设置成功！")
            mBinding?.commonTitleView?.rightTv?.setTextColor(Color.parseColor("#ff999999"))
            initData()
        }

        // The subscription is kept in rxBusList with the others held there; each event replaces
        // all four area fields and goes straight to a save.
        @Suppress("UNCHECKED_CAST")
        val mSubscription: Subscription = RxBus.getDefault().toObservable(
            LocationChangeEvent::class.java
        )
            .subscribe(Action1 { event: LocationChangeEvent ->
                province = event.province
                city = event.city
                district = event.district
                districtCode = event.districtCode

                mBinding?.areaTv?.text = "$province-$city-$district"
                // The result is not used here; the call only recolours the save button.
                checkChange()
                saveUserInfo()
            } as Action1<Any>)

        rxBusList.add(mSubscription)

    }

    /**
     * On success the user_info object is stored as JSON under "userBean" and the screen is
     * repainted from SharedPUtils; a failure leaves the views unchanged.
     */
    override fun initData() {
        mVM?.getUserInfo(object : ResponseCallback<UserInfoBean> {
            override fun success(clazz: UserInfoBean) {
                SharedPUtils.putString("userBean", GsonUtils.objectToJson(clazz.user_info))
                initUserView()
            }

            override fun fail(code: Int, msg: String) {
            }
        })
    }

    /**
     * Example: only the area changed, so nickname, avatar and birthday match the cache and only
     * updateCity is sent, provided districtCode is set; if the nickname changed, updateUserInfo
     * runs first and the city update may follow in its callback.
     */
    private fun saveUserInfo() {
        mBinding?.let {
            if (SharedPUtils.getUserInfo()?.nickname == it.userNameTv.text.toString() &&
                SharedPUtils.getUserInfo()?.avatar == avatarUrl &&
                SharedPUtils.getUserInfo()?.birthday == it.birthdayTv.text.toString()
            ) {
                // 基本信息未变，仅在地区变化时更新地区
                if (!TextUtils.isEmpty(districtCode) && checkChange()) {
                    mVM?.updateCity(
                        city,
                        "中国",
                        district,
                        province,
                        districtCode
                    )
                }
                return
            }
            mVM?.updateUserInfo(it.userNameTv.text.toString(),
                avatarUrl,
                it.birthdayTv.text.toString(),
                object : ResponseCallback<Boolean> {
                    override fun success(clazz: Boolean) {
                        // The cache has not been reloaded yet, so checkChange still sees the
                        // fields that just changed and returns true; the city is therefore sent
                        // whenever districtCode is non-empty.
                        if (!TextUtils.isEmpty(districtCode) && checkChange()) {
                            mVM?.updateCity(
                                city,
                                "中国",
                                district,
                                province,
                                districtCode
                            )
                        } else {
                            // This path never reaches updateLocationResult, so the cache is not
                            // reloaded after a save of the basic fields alone.
                            GdhsUtils.showToast("设置成功！")
                            mBinding?.commonTitleView?.rightTv?.setTextColor(Color.parseColor("#ff999999"))
                        }
                    }

                    override fun fail(code: Int, msg: String) {
                        GdhsUtils.showToast("设置失败！")
                        // Recolours the button so it still shows the unsaved edits.
                        checkChange()
                    }
                })
        }
    }

    private fun addPhotoViewClick() {
        DialogUtils.showStringArrayDialog(
            this, arrayOf(R.string.camera, R.string.alumb),
            R.color.c_121212,
            object : DialogUtils.StringArrayDialogCallback {
                override fun onItemClick(text: String, tag: Int) {
                    // The branch depends on the returned label text: "相册" opens the album limited
                    // to one image, and any other label opens the camera.
                    if (text == "相册") {
                        PictureSelectorUtil.pickerImage(
                            this@ProfileActivity, 1,
                            object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    // A null or empty result, e.g. the picker closing with nothing
                                    // chosen, starts no upload.
                                    if (result.isNullOrEmpty()) return
                                    uploadPic(result)
                                }

                                override fun onCancel() {
                                }
                            })
                    } else {
                        PictureSelectorUtil.takePhoto(
                            this@ProfileActivity,
                            object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    if (result.isNullOrEmpty()) return
                                    uploadPic(result)
                                }

                                override fun onCancel() {

                                }
                            })
                    }
                }
            })
    }

    private fun uploadPic(picList: java.util.ArrayList<LocalMedia>) {
        // Each picked file is uploaded on its own; every success shows and saves the first URL
        // returned, so with one file one save follows.
        if (picList.isEmpty()) return
        (0 until picList.size).forEach { position ->
            UploadFileManager.uploadImage(
                picList[position].realPath,
                object : ResponseCallback<UploadFileResultBean> {
                    override fun success(clazz: UploadFileResultBean) {
                        mBinding?.avatarIv?.load(clazz.list[0].oss_url)
                        avatarUrl = clazz.list[0].oss_url
                        saveUserInfo()
                    }

                    override fun fail(code: Int, msg: String) {
                        GdhsUtils.showToast("图片上传失败！")
                    }
                }
            )
        }
    }

    /**
     * Returns true and paints the save button red when any of the six cached fields differs from
     * the current state, or when no user info is cached, since null then never equals the view
     * text; otherwise it paints it grey and returns false. It also returns false when the binding
     * is null, and districtCode is never compared.
     */
    private fun checkChange(): Boolean {
        mBinding?.apply {
            if (SharedPUtils.getUserInfo()?.nickname == userNameTv.text.toString() &&
                SharedPUtils.getUserInfo()?.avatar == avatarUrl &&
                SharedPUtils.getUserInfo()?.birthday == birthdayTv.text.toString() &&
                SharedPUtils.getUserInfo()?.province == province &&
                SharedPUtils.getUserInfo()?.city == city &&
                SharedPUtils.getUserInfo()?.district == district
            ) {
                commonTitleView.rightTv.setTextColor(Color.parseColor("#ff999999"))
                return false
            }
            commonTitleView.rightTv.setTextColor(Color.parseColor("#ffff2442"))
            return true
        }
        return false
    }

    private fun initUserView() {
        // Any uploaded but unsaved avatar is discarded here in favour of the cached one.
        avatarUrl = SharedPUtils.getUserInfo()?.avatar ?: ""
        mBinding?.apply {
            // Coil shows the default header image if the cached URL is null or fails to load.
            this.avatarIv.load(SharedPUtils.getUserInfo()?.avatar) {
                error(R.mipmap.ic_default_header)
            }
            this.userNameTv.text = SharedPUtils.getUserInfo()?.nickname
            this.birthdayTv.text = SharedPUtils.getUserInfo()?.birthday
            // The area is filled from the cache only when a province is stored; otherwise the
            // current fields and text stay as they are.
            if (!TextUtils.isEmpty(SharedPUtils.getUserInfo()?.province)) {
                province = SharedPUtils.getUserInfo()?.province ?: ""
                city = SharedPUtils.getUserInfo()?.city ?: ""
                district = SharedPUtils.getUserInfo()?.district ?: ""
                this.areaTv.text = "$province-$city-$district"
            }
        }
    }
}
