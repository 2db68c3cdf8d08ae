/*
 * Shows a comment thread as sections: each top-level comment is a section header, its loaded
 * replies are item rows, and a footer row appears when it has replies. All display state lives on
 * the CommentParentBean objects in comments. isSpread is 1 when collapsed, 2 when every reply is
 * shown and 3 when more replies can be fetched. no_more_data puts the end-of-list hint on a
 * header, and children_no_more_data puts it on a footer. The host feeds data in through the add
 * and del methods, and it receives taps through OnCommentListener and OnLookMoreListener.
 */
package com.cylatia.gongduhaoshu.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.bean.CommentParentBean
import com.cylatia.gongduhaoshu.bean.ReplyCommentBean
import com.cylatia.gongduhaoshu.databinding.DialogCommentChildItemBinding
import com.cylatia.gongduhaoshu.databinding.DialogCommentParentItemBinding
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils

/**
 *@description: 评论弹框adapter
 */
class CommentDialogAdapter(
    var context: Context,
    var onSpreadAndPackUpListener: OnLookMoreListener,
    var onCommentListener: OnCommentListener,
    var objectType: Int = 3
) : SectionedRecyclerViewAdapter<CommentDialogAdapter.ParentViewHolder, CommentDialogAdapter.ChildrenViewHolder, CommentDialogAdapter.FooterViewHolder>() {
    /**
     * The beans are the caller's own objects, and setSpread and the view holders change them in
     * place. A section index is a position in this list.
     */
    var comments: MutableList<CommentParentBean> = mutableListOf()

    /**
     * The new comment goes on top. If the list was empty, it is also the last section, so it
     * carries the end hint in its header.
     */
    fun addSendData(commentParentBean: CommentParentBean) {
        if (comments.size == 0) {
            commentParentBean.no_more_data = true
        }
        comments.add(0, commentParentBean)
        notifyDataSetChanged()
    }

    /**
     * Replaces the list without calling setSpread, so isSpread and children_page stay as stored in
     * the beans.
     */
    fun addCacheData(parentData: List<CommentParentBean>) {
        comments.clear()
        comments.addAll(parentData)
        notifyDataSetChanged()
    }

    /**
     * Appends after setSpread collapses each bean that has replies and resets its children_page to
     * 1.
     */
    fun addParentData(parentData: List<CommentParentBean>) {
        setSpread(parentData)
        comments.addAll(parentData)
        notifyDataSetChanged()
    }

    fun delComment(index: Int) {
        // When the last section holds the end hint, the hint moves to the new last section. It
        // goes to that section's header if it has no loaded replies, because then it has no
        // footer. Otherwise it goes to the footer. Example: with 3 sections, deleting index 2
        // moves the hint to section 1. comments.size > 1 guards index - 1.
        if (index == comments.size - 1 && comments.size > 1 && (comments[index].no_more_data || comments[index].children_no_more_data)) {
            if (comments[index - 1].reply_list.size == 0) {
                comments[index - 1].no_more_data = true
            } else {
                comments[index - 1].children_no_more_data = true
            }
        }
        comments.removeAt(index)
        notifyDataSetChanged()
        notifyItemRangeChanged(index + 1, itemCount - 1)
    }

    /**
     * Removes the first reply of section position whose reply_id matches, then stops. If position
     * is out of range or no reply_id matches, nothing changes.
     */
    fun delReplyComment(position: Int, reply_id: String) {
        if (comments.size > position) {
            val replyList = comments[position].reply_list
            for (i in replyList.indices) {
                if (replyList[i].reply_id == reply_id) {
                    // Removing the only reply of the last section leaves it without a footer (see
                    // hasFooterInSection), so the end hint moves to its header.
                    if (replyList.size == 1 && comments.size - 1 == position) {
                        comments[position].no_more_data = true
                    }
                    replyList.removeAt(i)
                    notifyDataSetChanged()
                    notifyItemRangeInserted(i, replyList.size - 1)
                    break
                }
            }
        }
    }

    /**
     * Appends without rebuilding the whole list. For example, 10 rows before and 14 after notifies
     * 4 rows inserted at 10.
     */
    fun addParentMoreData(parentData: List<CommentParentBean>) {
        setSpread(parentData)

        val start = itemCount
        comments.addAll(parentData)
        LogUtils.e("itemCount:" + itemCount + "=== list:" + parentData.size)

        notifyItemRangeInserted(start, itemCount - start)
    }

    /**
     * Appends a reply under section position. isSpread becomes 3 if reply_count still exceeds the
     * loaded replies and 2 otherwise. For example, reply_count 5 with 3 loaded gives 3.
     */
    fun addReplyComment(comment: ReplyCommentBean, position: Int) {
        comments[position].reply_list.add(comment)
        if (comments[position].reply_count > comments[position].reply_list.size) {
            comments[position].isSpread = 3
        } else {
            comments[position].isSpread = 2
        }
        // The last section now has a footer, so its end hint moves from the header to the footer.
        if (position == comments.size - 1 && comments[position].no_more_data) {
            comments[position].no_more_data = false
            comments[position].children_no_more_data = true
        }
        notifyDataSetChanged()
        notifyItemRangeInserted(
            comments[position].reply_list.size + 1,
            comments[position].reply_list.size + 1
        )
    }

    /**
     * 设置展开item，默认为1
     * @param listData List<CommentParentBean>
     */
    private fun setSpread(listData: List<CommentParentBean>) {
        for (i in listData.indices) {
            // Only beans with replies are collapsed; a bean with reply_count 0 keeps its isSpread.
            if (listData[i].reply_count != 0) {
                listData[i].isSpread = 1
            }
            listData[i].children_page = 1
        }
    }

    fun getCommentData(): List<CommentParentBean> {
        return comments
    }

    override fun getSectionCount(): Int {
        return comments.size
    }

    /**
     * A section gets a footer only when replies are loaded, whatever reply_count says.
     */
    override fun hasFooterInSection(section: Int): Boolean =
        comments[section].reply_list.size != 0

    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    /**
     * A collapsed section (isSpread 1) shows no reply rows even if replies are loaded. In any
     * other state, all loaded replies are shown.
     */
    override fun getItemCountForSection(section: Int): Int {
        return if (comments[section].isSpread == 1 || comments[section].reply_list.size <= 0) 0
        else {
            comments[section].reply_list.size
        }
    }

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup, sectionType: Int) =
        ParentViewHolder(DialogCommentParentItemBinding.inflate(layoutInflater, parent, false))

    override fun onCreateSectionFooterViewHolder(parent: ViewGroup, sectionFooterType: Int) =
        FooterViewHolder(layoutInflater.inflate(R.layout.item_comment_footer_item, parent, false))

    override fun onCreateItemViewHolder(parent: ViewGroup, session: Int) =
        ChildrenViewHolder(DialogCommentChildItemBinding.inflate(layoutInflater, parent, false))

    /**
     * The section index is passed to the holders as position and comes back through the listener
     * callbacks.
     */
    override fun onBindSectionHeaderViewHolder(holder: ParentViewHolder, session: Int) {
        holder.bind(session, objectType, comments[session], onCommentListener)
    }

    override fun onBindItemViewHolder(holder: ChildrenViewHolder, session: Int, index: Int) {
        holder.bind(session, comments[session].reply_list[index], onCommentListener)
    }

    override fun onBindSectionFooterViewHolder(holder: FooterViewHolder, session: Int) {
        holder.bind(comments[session], session, onSpreadAndPackUpListener)
    }

    class ParentViewHolder(var binding: DialogCommentParentItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        @SuppressLint("SetTextI18n")
        fun bind(
            position: Int,
            objectType: Int,
            t: CommentParentBean,
            onCommentListener: OnCommentListener
        ) {
            // Coil loads the avatar and shows the default head while loading and on error.
            binding.userAvatar.load(t.user_data.avatar) {
                placeholder(R.mipmap.ic_default_head)
                error(R.mipmap.ic_default_head)
            }
            binding.nameTv.text = t.user_data.nickname
            // The tag shows for any nonzero reply_flag.
            binding.tagTv.visibility = if (t.reply_flag == 0) View.GONE else View.VISIBLE
            binding.contentTv.text = t.content
            // This runs while the previous bind's listener may still be attached; the isPressed
            // check in that listener ignores this change.
            binding.likeCb.isChecked = t.is_digg == 1
            binding.likeNumTv.text = t.like_count

            binding.noMoreTv.visibility = if (t.no_more_data) View.VISIBLE else View.GONE
            // A tap on the comment body reports type 2 with the section index and the comment's
            // ids.
            binding.bodyLl.setOnClickListener {
                // 点击评论item
                onCommentListener.onComment(position, t.comment_id, t.uid, 2)
            }
            // Deletion is offered only when the comment's uid matches the current user or is_del
            // is 1. The lambda returns true in every case, so the long press is consumed even when
            // nothing is offered.
            binding.bodyLl.setOnLongClickListener {
                if (
                    SharedPUtils.getUid() == t.uid || t.is_del == 1
                ) {
                    // 所长按的ID与当前用户ID相同，可删除
                    onCommentListener.commentOnLongClick(
                        1,
                        t.business_type,
                        t.comment_id,
                        position
                    )
                }
                true
            }
            binding.timeTv.text = GdhsUtils.getTimeStatus(t.create_time)
            binding.likeCb.setOnCheckedChangeListener { _, isChecked ->
                if (!binding.likeCb.isPressed) {
                    // 编程改变状态
                    return@setOnCheckedChangeListener
                }
                if (!GdhsUtils.isFastClick()) {
                    // 点赞相应
                    var likeNum = t.like_count.toInt()
                    if (isChecked) {
                        likeNum++
                        binding.likeNumTv.text = likeNum.toString()
                    } else {
                        likeNum = if (likeNum == 0) {
                            0
                        } else {
                            likeNum - 1
                        }
                        binding.likeNumTv.text = likeNum.toString()
                    }
                    t.is_digg = if (isChecked) 1 else 2
                    t.like_count = likeNum.toString()
                    onCommentListener.onLikeClickChange(
                        objectType,
                        t.comment_id,
                        isChecked,
                        position
                    )
                } else {
                    // A tap that isFastClick rejects is undone by flipping the box back.
                    binding.likeCb.isChecked = !isChecked
                }
            }
        }
    }

    class ChildrenViewHolder(var binding: DialogCommentChildItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int, t: ReplyCommentBean, onCommentListener: OnCommentListener) {
            // Reply rows have no tap listener; only a long press is handled.
            binding.userAvatar.load(t.user_data.avatar) {
                placeholder(R.mipmap.ic_default_head)
                error(R.mipmap.ic_default_head)
            }
            binding.nameTv.text = t.user_data.nickname
            binding.contentTv.text = t.content
            binding.timeTv.text = GdhsUtils.getTimeStatus(t.create_time)
            binding.bodyLl.setOnLongClickListener {
                if (
                    SharedPUtils.getUid() == t.uid || t.is_del == 1
                ) {
                    // 所长按的ID与当前用户ID相同，可删除
                    onCommentListener.commentOnLongClick(
                        2,
                        t.business_type,
                        t.reply_id,
                        position
                    )
                }
                true
            }
        }
    }

    /**
     * Declared inner so the click handler can call the adapter's notifyDataSetChanged.
     */
    inner class FooterViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            t: CommentParentBean,
            position: Int,
            onLookListener: OnLookMoreListener
        ) {

            // 已经到底了
            view.findViewById<TextView>(R.id.noMoreTv).visibility =
                if (t.children_no_more_data) View.VISIBLE else View.GONE

            when (t.isSpread) {
                1 -> {
                    //表示未展开
                    val childrenNum =
                        if (t.reply_count == 0) t.reply_list.size else t.reply_count
                    view.findViewById<TextView>(R.id.tips).text = "展开" + childrenNum + "回复"
                    view.findViewById<ImageView>(R.id.arrow)
                        .setBackgroundResource(R.mipmap.ic_down_comment)
                }

                2 -> {
                    // 表示已经展开全部
                    view.findViewById<TextView>(R.id.tips).text = "收起"
                    view.findViewById<ImageView>(R.id.arrow)
                        .setBackgroundResource(R.mipmap.ic_unfold_comment)
                }

                else -> {
                    // 表示展开部分
                    view.findViewById<TextView>(R.id.tips).text = "展开更多回复"
                    view.findViewById<ImageView>(R.id.arrow)
                        .setBackgroundResource(R.mipmap.ic_down_comment)
                }
            }

            // The branch is chosen by the label: "收起" is set only in state 2. Collapsing sets the
            // state to 1. From 1, the loaded replies are expanded locally with no fetch, to state
            // 2 if all are loaded or 3 if not. From 3, the host is asked to load more. This
            // adapter does not advance children_page itself.
            view.findViewById<LinearLayout>(R.id.lookMore).setOnClickListener {
                // 点击展开更多
                if (view.findViewById<TextView>(R.id.tips).text == "收起") {
                    // 条目数据更改了，加载到adapter中
                    t.isSpread = 1
                    notifyDataSetChanged()
                } else {
                    // 展开更多回复
                    if (t.isSpread == 1) {
                        // 更改状态，展开成功之前
                        t.isSpread = if (t.reply_count <= t.reply_list.size) 2 else 3
                        notifyDataSetChanged()
                    } else {
                        onLookListener.onLookMore(position, t.children_page, t.comment_id)
                    }
                }
            }

        }
    }

    /**
     * Host callbacks for comment rows; every position argument is a section index.
     */
    interface OnCommentListener {
        /**
         * 评论
         * @param position
         * @param comment_id
         * @param reply_uid
         * @param type
         */
        fun onComment(
            position: Int, comment_id: String, reply_uid: String, type: Int
        )

        /**
         * 评论点赞之后状态更改
         * @param object_type
         * @param comment_id
         * @param isChecked
         * @param position
         */
        fun onLikeClickChange(object_type: Int, comment_id: String, isChecked: Boolean, position: Int)

        /**
         * 评论长按事件
         * @param type 1：点击标头  2：点击了子item
         * @param object_type 评论类型
         * @param comment_id
         * @param position
         */
        fun commentOnLongClick(type: Int, object_type: Int, comment_id: String, position: Int)
    }

    /**
     * Called only from a footer in partial state 3, to request the next page of replies for that
     * section.
     */
    interface OnLookMoreListener {
        /**
         * 展开回复
         * @param position 位置
         * @param childrenPage 回复子页数
         * @param comment_id
         */
        fun onLookMore(
            position: Int, childrenPage: Int, comment_id: String
        )
    }
}
