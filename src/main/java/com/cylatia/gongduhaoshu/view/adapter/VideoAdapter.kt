/*
 * Binds each VideoBean to a row holding an AliPlayerView and a ShortVideoControllerView, and
 * passes the adapter-wide type to both. Their callbacks go back to one host
 * VideoOptionsClickListener: player errors that match the token-expired code, episode taps and
 * comment taps are sent on with the bound position or item. The player's clear-screen callback
 * hides or shows the controller. Playback stops whenever a row leaves the window, so a recycled
 * row does not keep playing.
 */
package com.cylatia.gongduhaoshu.view.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.source.VidSts
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.base.BaseVBAdapter
import com.cylatia.gongduhaoshu.bean.VideoBean
import com.cylatia.gongduhaoshu.databinding.ItemAliPlayerBinding
import com.cylatia.gongduhaoshu.interf.VideoPlayerEventListener
import com.cylatia.gongduhaoshu.view.AliPlayerView
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView

/**
 * type is read on every bind, so changing it affects rows bound afterwards, not rows already on
 * screen.
 */
class VideoAdapter (var type:Int) : BaseVBAdapter<VideoBean, ItemAliPlayerBinding>(){

    private var sts: VidSts? = null

    /**
     * Each forward below goes through ?., so row events are dropped until a listener has been set.
     */
    private var videoOptionsClickListener: VideoOptionsClickListener? = null

    fun setSTS(sts: VidSts) {
        this.sts = sts
    }

    fun setVideoOptionsClickListener(videoOptionsClickListener: VideoOptionsClickListener) {
        this.videoOptionsClickListener = videoOptionsClickListener
    }


    override fun onBindViewHolder(

        holder: VBViewHolder<ItemAliPlayerBinding>,
        position: Int,
        item: VideoBean?
    ) {
        // A null item binds nothing, so the holder keeps the views and listeners left from its
        // previous item.
        item?.let {
            // Holders are recycled, so every bind replaces the previous listeners. The position
            // and item captured here are those of this bind, so a token-expired report names the
            // row as it was when bound.
            holder.mBinding.aliPlayer.setVideoPlayerEventListener(object : VideoPlayerEventListener {
                override fun onStateChangedListener(playerState: Int) {

                }

                override fun onErrorListener(errorCode: Int) {
                    if (errorCode == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED.value)
                        this@VideoAdapter.videoOptionsClickListener?.videoTokenExpired(position)
                }

            })
            holder.mBinding.aliPlayer.setVideoInfo(item,type)
            holder.mBinding.aliPlayer.setCoverImg(item.oss_video_cover)
            holder.mBinding.controllerView.setVideoType(type)
            holder.mBinding.controllerView.initData(item,type)
            holder.mBinding.controllerView.setShortVideoControllerClickListener(object : ShortVideoControllerView.ShortVideoControllerClickListener{
                override fun episodeClickEvent() {
                    this@VideoAdapter.videoOptionsClickListener?.episodeClickEvent(item)
                }

                override fun commentClickEvent(commentNumTextView: TextView) {
                    this@VideoAdapter.videoOptionsClickListener?.commentClickEvent(item,commentNumTextView)
                }
            })
            holder.mBinding.aliPlayer.setClearScreenCallback(object : AliPlayerView.ClearScreenCallback{
                override fun clearScreen(isClear: Boolean) {
                    if (isClear){
                        holder.mBinding.controllerView.visibility = View.GONE
                    }else{
                        holder.mBinding.controllerView.visibility = View.VISIBLE
                    }
                }

            })


        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The player is looked up by id because the holder is typed here as a plain
        // RecyclerView.ViewHolder.
        val playerView = holder.itemView.findViewById<AliPlayerView>(R.id.ali_player)
        playerView.stopPlay()
    }

    /**
     * Callbacks the host implements. The item variants pass the bound VideoBean, commentClickEvent
     * also passes the controller's comment-count TextView, and videoTokenExpired passes only the
     * position.
     */
    interface VideoOptionsClickListener {
        fun episodeClickEvent(item: VideoBean)
        fun commentClickEvent(item: VideoBean,commentCountView: TextView)
        fun videoTokenExpired(position: Int)
    }
}
