/*
 * Binds each inviter entry into an invite row with avatar, nickname and invite time, and hides the
 * divider below the last row of the list.
 */
package com.cylatia.gongduhaoshu.activity.setting.adapter

import android.view.View

import coil.load

import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.base.BaseVBAdapter
import com.cylatia.gongduhaoshu.bean.InviterInfoBean
import com.cylatia.gongduhaoshu.databinding.ItemInviteBinding

class InviteAdapter : BaseVBAdapter<InviterInfoBean, ItemInviteBinding>() {
    override fun onBindViewHolder(
        holder: VBViewHolder<ItemInviteBinding>,
        position: Int,
        item: InviterInfoBean?
    ) {
        // The same icon is shown while the avatar is loading and stays in place if loading fails.
        holder.mBinding.avatarIv.load(item?.avatar){
            placeholder(R.mipmap.ic_invite_user)
            error(R.mipmap.ic_invite_user)
        }
        holder.mBinding.userNameTv.text = item?.nickname
        holder.mBinding.timeTv.text = item?.invite_time

        holder.mBinding.line.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
    }
}
