/*
 * Presents a bottom-anchored episode list for one book. The constructor inflates the layout, sizes
 * the window and looks up the views. setData then binds the cover, title and VIP tag, and it loads
 * the list asynchronously through VideoPlayModel. Until setData supplies a VideoBean, item is null
 * and both init helpers do nothing, so content appears only once setData has run. A tapped episode
 * is marked selected and then forwarded by position or used to open VideoPlayerActivity, and the
 * dialog dismisses in both cases.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.bean.BookInfoBean
import com.cylatia.gongduhaoshu.bean.VideoBean
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.ui.adapter.EpisodeListAdapter
import com.cylatia.gongduhaoshu.ui.model.VideoPlayModel
import com.cylatia.gongduhaoshu.utils.LogUtils

class EpisodeListDialog : Dialog {

    private var episodeRecyclerView: RecyclerView? = null
    private var episodeBookCoverIv: ImageView? = null
    private var episodeDescTv: TextView? = null
    private var vipTagIv: ImageView? = null
    private var episodePopCloseIv: ImageView? = null
    private lateinit var dialogContext: Context

    /**
     * Falls back to the dialog2 style when no theme is given.
     */
    constructor(context: Context) : this(context, R.style.dialog2)

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        dialogContext = context
        setContentView(R.layout.dialog_episode_list)

        // Adjust the dialog window settings here
        window!!.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        // Reassigning the edited attributes goes through the Window setter, which applies the
        // full-width, bottom-gravity layout.
        window!!.attributes = window!!.attributes
        setCanceledOnTouchOutside(true)
        initView()
    }

    fun setData(videoBean: VideoBean, episodeItemClickListener: EpisodeItemClickListener) {
        this.episodeItemClickListener = episodeItemClickListener
        this.item = videoBean
        // Only an is_vip_watch value of exactly 1 shows the VIP tag; any other value hides it.
        if (videoBean.book_info.is_vip_watch == 1) {
            vipTagIv?.setVisibility(View.VISIBLE)
        } else {
            vipTagIv?.setVisibility(View.GONE)
        }
        initEpisodeListView()
        initEpisodeListRecyclerView()
    }

    private var item: VideoBean? = null
    private var episodeItemClickListener: EpisodeItemClickListener? = null

    interface EpisodeItemClickListener {
        fun episodeItemClick(position: Int)
    }

    private fun initView() {
        episodeRecyclerView = findViewById(R.id.episode_recycler_view)
        episodeBookCoverIv = findViewById(R.id.book_cover_iv)
        episodeDescTv = findViewById(R.id.book_name_tv)
        episodePopCloseIv = findViewById(R.id.close_iv)
        vipTagIv = findViewById(R.id.vip_tag_iv)
    }

    private fun initEpisodeListView() {
        item?.let { item ->
            episodeBookCoverIv?.let { imageView ->
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(item.book_info.cover)
                        .target(imageView)
                        .build()
                )
            }
            episodeDescTv?.text = item.book_info.book_title
            episodePopCloseIv?.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun initEpisodeListRecyclerView() {
        item?.let { item ->
            //目录列表
            val layoutManager = LinearLayoutManager(dialogContext, RecyclerView.VERTICAL, false)
            episodeRecyclerView?.setLayoutManager(layoutManager)
            // Each setData call builds a new adapter and sends a new request, so a second call
            // replaces the earlier list.
            val adapter = EpisodeListAdapter()
            episodeRecyclerView?.setAdapter(adapter)
            //获取目录数据
            VideoPlayModel.getBookVideoList(item, object :
                ResponseCallback<BookInfoBean> {
                override fun success(clazz: BookInfoBean) {
                    // The chapter named by play_chapter_id is highlighted, and the click handling
                    // is attached only now, once the BookInfoBean it needs has arrived.
                    adapter.submitList(clazz.video_list)
                    adapter.setSelectedItem(clazz.play_chapter_id)
                    initEpisodeItemClickListener(adapter, clazz)
                }

                // On failure the error is only logged and the list stays empty.
                override fun fail(code: Int, msg: String) {
                    LogUtils.e("getBookVideoList code:$code msg：$msg")
                }

            })
        }
    }

    internal fun initEpisodeItemClickListener(episodeListAdapter: EpisodeListAdapter, clazz: BookInfoBean) {
        episodeListAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            item?.let {
                episodeListAdapter.setSelectedItem(it.chapter_id)
            }

            // Inside VideoPlayerActivity the position goes back through the listener instead of
            // starting that activity again. From any other context the activity is opened with the
            // loaded book and the tapped position.
            if (dialogContext is VideoPlayerActivity) {
                episodeItemClickListener?.episodeItemClick(position)
            } else {
                VideoPlayerActivity.openVideoPlayerActivity(dialogContext, clazz, position)
            }
            dismiss()
        }
    }
}
