/*
 * Shows the signed-in user's invite posters in a gallery and lets them share, save or copy the
 * invite code. The poster URL chosen in the gallery is kept in posterUrl, and the share and save
 * buttons read it when clicked. initData picks between the logged-out hint and the poster views,
 * loads posters through the view model and is run again on each LoginEvent. A separate coroutine
 * path downloads a background and a QR image with Coil, draws them into an offscreen layout and
 * puts the resulting bitmap into posterIv.
 */
package com.cylatia.gongduhaoshu.ui

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.cylatia.gongduhaoshu.base.BaseMVVMFragment
import com.cylatia.gongduhaoshu.bean.InvitePosterBean
import com.cylatia.gongduhaoshu.databinding.FragmentInviteBinding
import com.cylatia.gongduhaoshu.databinding.LayoutInvitePosterBinding
import com.cylatia.gongduhaoshu.event.LoginEvent
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.interf.PermissionResultListener
import com.cylatia.gongduhaoshu.permission.PermissionCheck
import com.cylatia.gongduhaoshu.ui.model.MineFragmentModel
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SavePicResultListener
import com.cylatia.gongduhaoshu.utils.ShareUtil
import com.cylatia.gongduhaoshu.view.gallery.GalleryView
import com.ralsanex.newhouse.agent.view.permission.PermissionExplainPop
import kotlinx.coroutines.launch

class InviteFragment : BaseMVVMFragment<FragmentInviteBinding, MineFragmentModel>() {

    private var pop: PermissionExplainPop? = null
    private var posterBitmap: Bitmap? = null
    private var imageUrl: String? = null
    private var inviteCode = ""
    /**
     * Set only by the gallery selection listener; until an item is selected it stays empty, and
     * the share and save buttons then do nothing.
     */
    var posterUrl = ""

    override fun initView() {
        pop = PermissionExplainPop(requireContext())

        mBinding?.run {
            // Both share buttons send the same selected URL and differ only in the second
            // argument, 0 here and 1 for pyqIv.
            wxIv.setOnClickListener {
                if (!TextUtils.isEmpty(posterUrl)) {
                    ShareUtil.sharePic(posterUrl, 0)
                }

            }
            pyqIv.setOnClickListener {
                if (!TextUtils.isEmpty(posterUrl)) {
                    ShareUtil.sharePic(posterUrl, 1)
                }
            }
            downloadIv.setOnClickListener {
                val permisslits = mutableListOf<String>()
                // From API 33 (TIRAMISU) one media-images permission is requested; older releases
                // ask for both external-storage permissions instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permisslits.add(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    permisslits.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    permisslits.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                PermissionCheck.checkPermission(requireContext(), permisslits, object : PermissionResultListener {
                    override fun allow(isAllow: Boolean) {
                        // The download starts only if the permission was granted and a poster is
                        // selected at the moment the result arrives.
                        if (isAllow && !TextUtils.isEmpty(posterUrl)) {
                            GdhsUtils.downLoadPic(requireContext(), posterUrl, object : SavePicResultListener {
                                override fun success() {
                                    GdhsUtils.showToast("保存成功！")
                                }

                                override fun failed() {
                                    GdhsUtils.showToast("保存失败，请重试！")
                                }

                            })
                        }
                    }

                })
            }
            copyIv.setOnClickListener {
                // inviteCode stays empty until a poster response with a non-empty list arrives, so
                // copying is silently skipped before that.
                if (TextUtils.isEmpty(inviteCode)) return@setOnClickListener
                if (GdhsUtils.copyStr(requireContext(), inviteCode)) {
                    GdhsUtils.showToast("复制成功！")
                }
            }

            // 设置选中监听器
            galleryView!!.setOnItemSelectedListener(object : GalleryView.OnItemSelectedListener {
                override fun onItemSelected(position: Int, url: String) {
                    posterUrl = url;
                    LogUtils.e("GalleryExample当前选中位置: $position")
                }
            })
        }
    }

    override fun initObserve() {
        // Each login event reloads the data, so the fragment switches from the logged-out hint to
        // the poster views without being recreated; the subscription is kept in rxBusList.
        rxBusList.add(RxBus.getDefault().toObservable(LoginEvent::class.java).subscribe {

            initData()
        })
    }

    override fun initData() {
        // Logged in shows the gallery and share row and hides inviteTv; logged out does the
        // opposite and sends no request.
        if (checkIsLogin()) {
            mBinding?.inviteTv?.visibility = View.GONE
            mBinding?.galleryView?.visibility = View.VISIBLE
            mBinding?.shareLl?.visibility = View.VISIBLE

            mVM?.getInvitePoster(object : ResponseCallback<InvitePosterBean> {
                override fun success(clazz: InvitePosterBean) {
                    // An empty poster list leaves both the gallery images and the stored invite
                    // code unchanged.
                    if (!clazz.poster_list.isEmpty()) {
                        mBinding?.galleryView?.setImageList(clazz.poster_list)
                        inviteCode = clazz.invite_code
                    }
                }

                override fun fail(code: Int, msg: String) {
                }

            })
        } else {
            mBinding?.inviteTv?.visibility = View.VISIBLE
            mBinding?.galleryView?.visibility = View.GONE
            mBinding?.shareLl?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun downloadInvitePic(qrUrl: String, posterUrl: String) {
        lifecycleScope.launch {
            // 1. 构建图片请求
            val request = ImageRequest.Builder(context!!)
                .data(posterUrl)
                .allowHardware(false)
                .build()

            try {
                // 2. 同步获取图片（使用execute而不是enqueue）
                val result = Coil.imageLoader(context!!).execute(request)

                // 3. 转换为Bitmap
                if (result is SuccessResult) {
                    (result.drawable as BitmapDrawable).bitmap
                }

            } catch (e: Exception) {
                // 处理错误
                Log.e("Coil", "加载失败", e)
            }
        }
    }

    private fun createPoster(inviteCode: String, qrUrl: String, posterUrl: String) {
        // Both requests turn hardware bitmaps off because the images are drawn onto a software
        // Canvas later, which hardware bitmaps cannot be.
        lifecycleScope.launch {
            // 1. 构建图片请求
            val posterRequest = ImageRequest.Builder(context!!)
                .data(posterUrl)
                .allowHardware(false)
                .build()

            // 1. 构建图片请求
            val qrRequest = ImageRequest.Builder(context!!)
                .data(qrUrl)
                .allowHardware(false)
                .build()

            // execute suspends inside lifecycleScope, so the two downloads run one after the other
            // and stop if the fragment's lifecycle ends.
            try {
                val imageLoader = Coil.imageLoader(context!!)

                // 2. 同步获取图片（使用execute而不是enqueue）
                val posterResult = imageLoader.execute(posterRequest)

                // 3. 转换为Bitmap
                if (posterResult !is SuccessResult) return@launch
                // The background is fetched first; if it fails, the method returns before the QR
                // request is sent.
                val posterBitmap = (posterResult.drawable as BitmapDrawable).bitmap

                val qrResult = imageLoader.execute(qrRequest)
                if (qrResult is SuccessResult) {
                    val qrBitmap = (qrResult.drawable as BitmapDrawable).bitmap
                    // Calls the Bitmap overload, which does the drawing.
                    createPoster(inviteCode, qrBitmap, posterBitmap)
                }

            } catch (e: Exception) {
                // 处理错误
                Log.e("Coil", "加载失败", e)
            }
        }
    }

    /**
     * Builds the poster without attaching the layout to any window: inflate, fill in text and
     * images, force a size, then draw it into a new bitmap.
     */
    private fun createPoster(inviteCode: String, qrBitmap: Bitmap, bgBitmap: Bitmap) {
        // 创建布局
        val inflater = LayoutInvitePosterBinding.inflate(LayoutInflater.from(context))

        // 设置邀请码
        inflater.inviteCodeTv.text = "邀请码 $inviteCode"

        // 设置背景图片
        inflater.posterIv.setImageBitmap(bgBitmap)

        // 设置二维码
        inflater.qrIv.setImageBitmap(qrBitmap)

        // 测量和布局
        val widthPx = GdhsUtils.dip2px(375f)
        // The size is fixed in dp; with a density of 3 and plain scaling this would be 1125 x 2010
        // px, so the ARGB_8888 bitmap takes about 9 MB.
        val heightPx = GdhsUtils.dip2px(670f)
        // An unattached view has no size, so measure and layout must both run before draw or
        // nothing would be drawn.
        inflater.root.measure(
            View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.EXACTLY)
        )
        inflater.root.layout(0, 0, widthPx, heightPx)

        // 转换为Bitmap
        posterBitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        // The new bitmap replaces the field's previous one and is then shown in posterIv.
        val canvas = Canvas(posterBitmap!!)
        inflater.root.draw(canvas)
        mBinding?.posterIv?.setImageBitmap(posterBitmap)
    }

    fun reMeasureHeight() {
        // Posting to the view's queue defers the work until after the pending layout pass, when
        // the view's width is known.
        view?.post {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(requireView().width, View.MeasureSpec.EXACTLY)
            // An UNSPECIFIED height lets the content report its full height instead of being
            // limited to the current one.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // 重新测量
            requireView().measure(widthSpec, heightSpec)
            // 更新View的布局参数
            val params = requireView().layoutParams
            // Writing the measured height into the layout params and then requesting layout makes
            // the parent give the view that height.
            params.height = requireView().measuredHeight
            // 请求布局重绘
            requireView().requestLayout()
        }
    }

}
