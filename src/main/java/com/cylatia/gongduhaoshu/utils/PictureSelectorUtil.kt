/*
 * Opens the PictureSelector gallery or camera for still images and hands the picked LocalMedia to
 * the caller's listener. Each call builds a new selector, so nothing is kept between calls. The
 * gallery draws its thumbnails, covers and previews through GlideEngine, one shared object. The
 * camera path sets no image engine.
 */
package com.cylatia.gongduhaoshu.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Image picking and photo taking through PictureSelector. activity must be a FragmentActivity.
 */
object PictureSelectorUtil {

    /**
     * maxNum goes straight to setMaxSelectNum, and the result reaches listener through forResult.
     */
    fun pickerImage(activity: Activity, maxNum: Int, listener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine)
            .setMaxSelectNum(maxNum)
            .forResult(listener)
    }

    /**
     * Only the camera is opened. The photo comes back through listener, the same way as a gallery
     * pick.
     */
    fun takePhoto(activity: Activity, listener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .forResult(listener)
    }

    /**
     * The gallery's thumbnails and previews, loaded with Glide.
     */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        /**
         * override has Glide decode at no more than maxWidth by maxHeight, so a large photo is not
         * loaded at full size for a preview.
         */
        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        /**
         * centerCrop fills the view and cuts off the overflow, so covers of different aspect
         * ratios line up.
         */
        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        /**
         * Pause and resume act on Glide's requests for this context. Loads paused here stay paused
         * until resumeRequests runs with the same context.
         */
        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}
