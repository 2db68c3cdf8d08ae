/*
 * A settings dialog that lets the user pick one of six playback speeds and one of three quality
 * levels. onCreate inflates the layout, sizes the window, gathers the option views into
 * index-ordered lists, restores the saved choices and then wires the clicks. setSpeed and setHd
 * highlight the chosen view and store its index under "SPEED" or "HD" in SharedPUtils. On a click,
 * the listener gets the speed as a float read from VideoConfigUtil.speedTypeList at the same
 * index, or the quality as the raw index.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.databinding.DialogVideoSettingBinding
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.utils.VideoConfigUtil

class VideoSettingDialog(context: Context, var listener: VideoSettingChangeListener) : Dialog(context, R.style.dialog) {

    private lateinit var binding: DialogVideoSettingBinding
    private lateinit var speedList: List<TextView>
    private lateinit var hdList: List<TextView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding = DialogVideoSettingBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.let {
            GdhsUtils.setFullWidthDialog(context, it, 200)
        }
        // The position in each list is the index that gets stored and used to look up
        // speedTypeList, so reordering these views changes the meaning of saved values.
        speedList = mutableListOf(
            binding.speedOne,
            binding.speedTwo,
            binding.speedThree,
            binding.speedFour,
            binding.speedFive,
            binding.speedSix
        )
        hdList = mutableListOf(
            binding.hdOne,
            binding.hdTwo,
            binding.hdThree
        )
        // initView must run after both lists are assigned, because setSpeed and setHd iterate them
        // and an unset lateinit list would throw.
        initView()
        initClick()
    }

    private fun initClick() {
        speedList.forEachIndexed { index, item ->
            item.setOnClickListener {
                setSpeed(index)
                // setSpeed runs first, so the new index is already saved when the listener is
                // told.
                listener.speedChange(VideoConfigUtil.speedTypeList[index].toFloat())
            }
        }
        hdList.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                setHd(index)
                listener.hdChange(index)
            }
        }
    }

    private fun initView() {
        // With nothing stored, index 1 is selected, the second view in each list; a stored index
        // outside the list's range leaves every view unhighlighted and saves nothing.
        setSpeed(SharedPUtils.getInt("SPEED", 1))
        setHd(SharedPUtils.getInt("HD", 1))
    }

    /**
     * Only the matching view is highlighted and saved. For example, speed 2 turns the third view
     * white on the red background and stores SPEED=2, while the other five get dark text and no
     * background.
     */
    private fun setSpeed(speed: Int) {
        speedList.forEachIndexed { index, textView ->
            if (speed==index) {
                textView.setTextColor(context.resources.getColor(R.color.white))
                textView.background = context.resources.getDrawable(R.drawable.bg_ff2442_4)
                SharedPUtils.putInt("SPEED",index)
            } else {
                textView.setTextColor(context.resources.getColor(R.color.c_121212))
                textView.background = null
            }
        }
    }

    private fun setHd(hd: Int) {
        hdList.forEachIndexed { index, textView ->
            if (index==hd) {
                textView.setTextColor(context.resources.getColor(R.color.white))
                textView.background = context.resources.getDrawable(R.drawable.bg_ff2442_4)
                SharedPUtils.putInt("HD",index)
            } else {
                textView.setTextColor(context.resources.getColor(R.color.c_121212))
                textView.background = null
            }
        }
    }

}
