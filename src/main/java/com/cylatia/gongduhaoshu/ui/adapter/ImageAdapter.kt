/*
 * Shows a fixed list of image strings, one per item_gallery_img row, each passed to Glide to load
 * into the row's img view. getData returns that same list, and the item count is its size.
 */
package com.cylatia.gongduhaoshu.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.cylatia.gongduhaoshu.R

class ImageAdapter(private val imageList: List<String>,
                   val context: Context) :
    RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    fun getData() : List<String>{
        return imageList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_gallery_img, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val imageView = holder.view.findViewById<ImageView>(R.id.img)

        // 使用Glide加载图片
        Glide.with(imageView.context)
            .load(imageList[position])
            .into(imageView)
    }


    override fun getItemCount(): Int = imageList.size

    inner class ImageViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
