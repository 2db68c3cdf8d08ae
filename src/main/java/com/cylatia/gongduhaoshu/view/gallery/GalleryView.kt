/*
 * Shows a horizontally snapping row of image URLs through GalleryLayoutManager and a
 * PagerSnapHelper, padded 80dp on each side with clipping off so the neighbouring images peek in.
 * Scroll events keep the center styling current. When a scroll comes to rest, the snapped item's
 * position and URL go to the OnItemSelectedListener, but only if the position changed. Touch
 * handling decides for each gesture whether this view or its parent owns it: a dominant horizontal
 * drag this view can still scroll is kept, while vertical drags and horizontal drags past either
 * end are handed back. imageAdapter is lateinit, so setImageList must run before any scroll
 * settles.
 */
package com.cylatia.gongduhaoshu.view.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cylatia.gongduhaoshu.ui.adapter.ImageAdapter

/**
 * 画廊视图组件
 * 提供居中放大、两侧部分显示的画廊效果
 */
class GalleryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private lateinit var galleryLayoutManager: GalleryLayoutManager
    private lateinit var snapHelper: PagerSnapHelper
    private lateinit var imageAdapter: ImageAdapter
    private var onItemSelectedListener: OnItemSelectedListener? = null
    /**
     * Last position reported to the listener. It starts at 0 to match the report that setImageList
     * posts, and it suppresses repeat reports for the same snap.
     */
    private var currentSelectedPosition = 0

    // 触摸事件处理相关变量
    private var startX = 0f
    /**
     * onInterceptTouchEvent and onTouchEvent share startX and startY, so a gesture intercepted
     * from a child is measured from the DOWN recorded during interception.
     */
    private var startY = 0f
    /**
     * Latches the horizontal decision within one gesture, so the direction checks in onTouchEvent
     * run only until scrolling starts. It is reset on DOWN, UP and CANCEL.
     */
    private var isScrolling = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    init {
        setupRecyclerView()
    }

    /**
     * 初始化RecyclerView
     */
    private fun setupRecyclerView() {
        // 设置布局管理器
        galleryLayoutManager = GalleryLayoutManager(context)
        layoutManager = galleryLayoutManager

        // 设置滚动辅助工具
        snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(this)

        // 设置内边距，让两边能看到部分项目
        val sideSpacing = (80 * context.resources.displayMetrics.density).toInt()
        // The padding narrows the area items are laid out in, and clipToPadding set to false lets
        // the neighbours draw into that padding.
        setPadding(sideSpacing, 0, sideSpacing, 0)
        clipToPadding = false

        // 添加滚动监听器，用于更新缩放效果
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Selection is checked only at idle, so the listener fires once per settled snap
                // and not on every frame of a fling.
                if (newState == SCROLL_STATE_IDLE) {
                    galleryLayoutManager.updateScale()
                    checkAndUpdateSelectedPosition()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                galleryLayoutManager.updateScale()
            }
        })
    }

    /**
     * 设置图片列表
     * @param imageList 图片URL列表
     */
    fun setImageList(imageList: List<String>) {
        imageAdapter = ImageAdapter(imageList, context)
        adapter = imageAdapter
        // Posted so the first report runs after this call returns, which lets a listener set right
        // after setImageList still receive position 0. An empty list reports nothing.
        post {
            if (imageList.isNotEmpty()) {
                currentSelectedPosition = 0
                onItemSelectedListener?.onItemSelected(0, imageList[0])
            }
        }
    }

    /**
     * 检查并更新当前选中位置
     */
    private fun checkAndUpdateSelectedPosition() {
        val layoutManager = layoutManager as? LinearLayoutManager ?: return
        // findSnapView gives the child closest to the center. Settling from index 0 onto index 2
        // reports (2, the URL at 2), while settling on 2 again reports nothing.
        snapHelper.findSnapView(layoutManager)?.let { snapView ->
            val position = getChildAdapterPosition(snapView)
            if (position != NO_POSITION && position != currentSelectedPosition) {
                currentSelectedPosition = position
                // currentSelectedPosition is already updated before this bounds check, so a
                // position beyond the adapter's list changes the stored value without reporting
                // it.
                imageAdapter.getData().let { imageList ->
                    if (imageList.size > position) {
                        onItemSelectedListener?.onItemSelected(position, imageList[position])
                    }
                }
            }
        }
    }


    /**
     * Example with a 24px touch slop: a move of 40px left and 10px down counts as horizontal and
     * checks canScrollHorizontally(1), toward the next item. At the last item it returns false
     * without calling super, so the parent can take the drag.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                isScrolling = false
                // RecyclerView 收到DOWN事件时要求父View不要拦截，以便自己进行后续的事件分发
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = Math.abs(e.x - startX)
                val deltaY = Math.abs(e.y - startY)

                // Once isScrolling is set, later moves skip these checks and go straight to
                // RecyclerView's own handling.
                if (!isScrolling) {
                    if (deltaX > touchSlop && deltaX > deltaY) {
                        // 水平滑动，检查是否可以滚动
                        if (canScrollInDirection(e.x - startX)) {
                            isScrolling = true
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // 不能滚动，让父View处理
                            parent.requestDisallowInterceptTouchEvent(false)
                            return false
                        }
                    } else if (deltaY > touchSlop && deltaY > deltaX) {
                        // 垂直滑动，让父View处理
                        parent.requestDisallowInterceptTouchEvent(false)
                        return false
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                isScrolling = false
            }
        }
        return super.onTouchEvent(e)
    }

    /**
     * 检查指定方向是否可以滚动
     */
    private fun canScrollInDirection(deltaX: Float): Boolean {
        // A missing LinearLayoutManager, an empty adapter or a zero delta all count as scrollable.
        // A negative delta (finger moving left) asks about the next item, and a positive one asks
        // about the previous item.
        val layoutManager = this.layoutManager as? LinearLayoutManager ?: return true

        // 如果没有内容，视为可以滚动
        if ((adapter?.itemCount ?: 0) == 0) return true

        // 向左滑动（查看下一项）
        if (deltaX < 0) {
            return canScrollHorizontally(1)
        }
        // 向右滑动（查看上一项）
        else if (deltaX > 0) {
            return canScrollHorizontally(-1)
        }

        return true
    }

    /**
     * Intercepts a dominant horizontal drag only when the view can scroll that way, which moves
     * the gesture from the touched child to onTouchEvent. DOWN and undecided moves fall through to
     * RecyclerView's own interception.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = Math.abs(e.x - startX)
                val deltaY = Math.abs(e.y - startY)

                if (deltaX > touchSlop && deltaX > deltaY) {
                    // 水平滑动
                    if (canScrollInDirection(e.x - startX)) {
                        // 可以滚动，请求父View不要拦截
                        parent.requestDisallowInterceptTouchEvent(true)
                        return true // 拦截事件
                    } else {
                        // 不能滚动，不拦截
                        parent.requestDisallowInterceptTouchEvent(false)
                        return false
                    }
                } else if (deltaY > touchSlop && deltaY > deltaX) {
                    // 垂直滑动，不拦截
                    parent.requestDisallowInterceptTouchEvent(false)
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }


    /**
     * 获取当前选中的位置
     */
    fun getCurrentSelectedPosition(): Int = currentSelectedPosition

    /**
     * 设置项目选择监听器
     */
    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        onItemSelectedListener = listener
    }

    /**
     * 画廊项目选择监听器接口
     */
    interface OnItemSelectedListener {
        /**
         * Receives the selected position and the URL stored at that position.
         */
        fun onItemSelected(position: Int, url: String)
    }
}
