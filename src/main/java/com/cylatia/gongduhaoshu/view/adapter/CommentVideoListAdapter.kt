/*
 * Shows a video's comments in a RecyclerView, optionally followed by one "no more data" footer
 * row. Callers change the list through addAll, add, remove and removeAt, and each issues the
 * matching insert or remove notification. setShowFooter adds or drops the footer row and refreshes
 * the whole list. Binding fills a comment row and wires a like button that sends a request through
 * VideoPlayModel; on success it updates the bean's count and flag in place. Long presses go to an
 * optional listener.
 */
package com.cylatia.gongduhaoshu.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.bean.CommentBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.databinding.ItemCommentBinding
import com.cylatia.gongduhaoshu.databinding.ItemNoMoreDataBinding
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.ui.model.VideoPlayModel
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils

/**
 * The footer, when shown, is never backed by dataList, so positions below dataList.size map
 * directly to comment indices.
 */
class CommentVideoListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onLongClickListener: OnItemLongClickListener? = null
    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_FOOTER = 1
    }

    private var showFooter = false
    private val dataList = mutableListOf<CommentBean>()
    fun addAll(collection: List<CommentBean>) {
        if (collection.isNullOrEmpty()) {
            return
        }
        // The old size is where the new block starts, e.g. 5 existing plus 3 new gives an inserted
        // range of positions 5 to 7.
        val positionStart = dataList.size
        val result = dataList.addAll(collection)
        if (result) {
            notifyItemRangeInserted(positionStart, collection.size)
        }
    }

    fun add(position: Int, data: CommentBean) {
        // The upper bound is inclusive, so position == size appends at the end; anything else is
        // only logged and ignored.
        if (position in 0..dataList.size) {
            dataList.add(position, data)
            notifyItemInserted(position)
        } else {
            LogUtils.e("position: $position. size:${dataList.size}")
        }
    }

    fun remove(data: CommentBean) {
        // indexOf matches by equals, so only the first matching comment is removed.
        val position = dataList.indexOf(data)
        if (position == -1) {
            return
        }
        removeAt(position)
    }

    fun removeAt(position: Int) {
        if (position >= dataList.size) {
            throw IndexOutOfBoundsException("position: $position. size:${dataList.size}")
        }
        dataList.removeAt(position)
        notifyItemRemoved(position)
    }

    fun isShowFootView() = showFooter

    fun setOnItemLongClickListener(onItemLongClickListener: OnItemLongClickListener) {
        this.onLongClickListener = onItemLongClickListener
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is the last position and only when enabled, e.g. 3 comments with the footer
        // on give itemCount 4, and position 3 is the footer.
        return if (position + 1 == itemCount && showFooter) TYPE_FOOTER else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_FOOTER) {
            NoMoreDataViewHolder(
                ItemNoMoreDataBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

        } else {
            ItemViewHolder(
                ItemCommentBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

        }
    }

    override fun getItemCount(): Int {
        return if (showFooter) dataList.size + 1 else dataList.size
    }

    fun setShowFooter(value: Boolean) {
        this.showFooter = value
        // A full refresh is used here because toggling the footer changes itemCount by one at the
        // end.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                val bean = dataList[position]
                // The avatar falls back to the default header image both while loading and on
                // error.
                Coil.imageLoader(holder.mBinding.headerIv.context)
                    .enqueue(ImageRequest.Builder(holder.mBinding.headerIv.context).data(bean.user_img).target(holder.mBinding.headerIv).apply {
                        this.placeholder(R.mipmap.ic_default_header)
                        this.error(R.mipmap.ic_default_header)
                    }.build())
                holder.mBinding.nicknameTv.text = bean.user_name
                holder.mBinding.authorTv.visibility =
                    if (bean.user_id == App.uid) View.VISIBLE else View.GONE
                holder.mBinding.contentTv.text = bean.content
                holder.mBinding.timeTv.text = bean.relative_time
                holder.mBinding.likeCb.setImageResource(
                    if (bean.is_like) {
                        R.drawable.ic_heart_small
                    } else {
                        R.drawable.ic_heart_small_default
                    }
                )
                holder.mBinding.likeNumTv.text = bean.like_count
                holder.mBinding.likeCb.setOnClickListener {
                    // When isFastClick reports a repeat tap, a toast is shown and no request is
                    // sent.
                    if (GdhsUtils.isFastClick(2000)) {
                        GdhsUtils.showToast("请勿频繁操作！")
                        return@setOnClickListener
                    }
                    // Action 2 is sent when the comment is already liked, and 1 otherwise.
                    VideoPlayModel.getCommentLike(bean.comment_id, if (bean.is_like) 2 else 1, object : ResponseCallback<ResultBean> {
                        override fun success(clazz: ResultBean) {
                            // Identity check: the holder may have been recycled for another
                            // comment before the response arrives, so views are touched only if it
                            // still shows this bean.
                            val bound = dataList.getOrNull(holder.adapterPosition) === bean
                            if (clazz.result && bound) holder.mBinding.likeCb.setImageResource(
                                if (bean.is_like) {
                                    R.drawable.ic_heart_small_default
                                } else {
                                    R.drawable.ic_heart_small
                                }
                            )
                            if (bean.is_like) {
                                GdhsUtils.showToast("${if (clazz.result)"取消点赞!" else "取消失败！"}")
                                // The count is stored as a string and is parsed, changed and
                                // written back, e.g. "12" becomes "11" on a successful unlike.
                                if (clazz.result) bean.like_count = (bean.like_count.toInt() - 1).toString()
                            } else {
                                GdhsUtils.showToast("${if (clazz.result)"点赞成功!" else "点赞失败！"}")
                                if (clazz.result) bean.like_count = (bean.like_count.toInt() + 1).toString()
                            }
                            if (bound) holder.mBinding.likeNumTv.text = bean.like_count
                            // The flag is flipped last, because the branches above choose icon,
                            // toast and count direction from the state before the request.
                            if (clazz.result) bean.is_like = !bean.is_like
                        }

                        override fun fail(code: Int, msg: String) {
                            GdhsUtils.showToast("点赞失败!")
                        }

                    })
                }
                holder.mBinding.root.setOnLongClickListener {
                    // adapterPosition is read at press time, so it reflects any inserts or
                    // removals made after binding.
                    onLongClickListener?.onLongClick(bean, holder.adapterPosition)
                    true
                }
            }
            is NoMoreDataViewHolder -> {

            }
        }
    }

    class ItemViewHolder(val mBinding: ItemCommentBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    class NoMoreDataViewHolder(val mBinding: ItemNoMoreDataBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    /**
     * Receives the pressed comment and its current adapter position.
     */
    interface OnItemLongClickListener {
        fun onLongClick(itemBean: CommentBean, position: Int)
    }
}
