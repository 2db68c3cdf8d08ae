/*
 * Lays children out as a horizontal LinearLayoutManager and, after each layout pass and scroll
 * step, restyles every child by its distance from the manager's horizontal center. A centered
 * child is full size, opaque, raised and not shifted. A child 0.6 of its own width or more away is
 * drawn at 0.85 scale and 0.8 alpha and is pushed down 10dp. Layout params built here size items
 * to the total width minus two 80dp side strips, with half of a 12dp gap as the margin on each
 * side.
 */
package com.cylatia.gongduhaoshu.view.gallery

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 画廊布局管理器
 * 负责控制中间项放大、两侧项部分显示的布局逻辑
 */
class GalleryLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * These bound the linear interpolation in updateScale: a factor of 0 gives the MAX values and
     * a factor of 1 gives the MIN values.
     */
    companion object {
        private const val MAX_SCALE = 1f
        private const val MIN_SCALE = 0.85f
        private const val MAX_ALPHA = 1f
        private const val MIN_ALPHA = 0.8f
    }

    private val density = context.resources.displayMetrics.density
    private val sideVisibleWidth = (80 * density).toInt() // 两侧可见部分宽度
    private val itemSpacing = (12 * density).toInt() // 项目间距

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        updateScale()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        updateScale()
        return scrolled
    }

    /**
     * 更新所有子项的缩放效果
     * 中间项放大，两侧项缩小，距离中心越远缩小越明显
     */
    fun updateScale() {
        val midPoint = width / 2f

        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue

            // 计算项目中心到屏幕中心的距离
            val childCenterX = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            val distanceFromCenter = abs(childCenterX - midPoint)
            // Worked example: a 600px-wide child centered 180px from the middle has maxDistance
            // 360 and factor 0.5, giving scale 0.925, alpha 0.9 and a translationY of 5dp. From
            // 360px out the factor stays clamped at 1, and only a factor below 0.2 earns the fixed
            // 10px translationZ.
            val maxDistance = child.width * 0.6f // 影响范围的最大距离

            // 根据距离中心的远近，计算缩放因子
            val factor = minOf(1f, distanceFromCenter / maxDistance)

            // 应用缩放效果
            val scale = MAX_SCALE - (MAX_SCALE - MIN_SCALE) * factor
            child.scaleX = scale
            child.scaleY = scale

            // 设置透明度
            val alpha = MAX_ALPHA - (MAX_ALPHA - MIN_ALPHA) * factor
            child.alpha = alpha

            // 设置Y轴偏移，中间项稍微突出一点
            val translationY = 10 * factor * density
            child.translationY = translationY

            // 添加轻微的阴影效果
            child.translationZ = if (factor < 0.2f) 10f else 0f
        }
    }

    /**
     * 生成布局参数
     * 宽度为总宽度减去两侧可见部分，无法计算时为-1（填满父布局）
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // Before the first measure the width is 0, so the item width falls back to MATCH_PARENT.
        // Example: a view 1080px wide at density 3 gives 1080 - 2*240 = 600px items, with 18px
        // margins on each side.
        val itemWidth = if (width > 0) width - 2 * sideVisibleWidth else 0
        val finalWidth = if (itemWidth > 0) itemWidth else ViewGroup.LayoutParams.MATCH_PARENT

        return RecyclerView.LayoutParams(finalWidth, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            leftMargin = itemSpacing / 2
            rightMargin = itemSpacing / 2
        }
    }

    /**
     * 生成指定的布局参数
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        // Ignores lp entirely and builds the same params as generateDefaultLayoutParams.
        val itemWidth = if (width > 0) width - 2 * sideVisibleWidth else 0
        val finalWidth = if (itemWidth > 0) itemWidth else ViewGroup.LayoutParams.MATCH_PARENT

        return RecyclerView.LayoutParams(finalWidth, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            leftMargin = itemSpacing / 2
            rightMargin = itemSpacing / 2
        }
    }

    /**
     * 检查布局参数
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // Any non-null params pass, so RecyclerView keeps the params an item view already has. The
        // computed width then applies only to views that arrive without params.
        return lp != null
    }

    /**
     * 返回额外的布局空间
     * 用于预加载两侧的项目
     */
    override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
        // Lays out 160dp beyond the visible area, so neighbouring items are already attached, and
        // styled by updateScale, before they scroll in.
        return 2 * sideVisibleWidth
    }

    /**
     * 允许水平滚动
     */
    override fun canScrollHorizontally(): Boolean {
        return true
    }

    /**
     * 不允许垂直滚动
     */
    override fun canScrollVertically(): Boolean {
        return false
    }

    /**
     * 布局完成后调用
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Restyles again once the whole layout pass has fixed the final child positions.
        updateScale()
    }
}
