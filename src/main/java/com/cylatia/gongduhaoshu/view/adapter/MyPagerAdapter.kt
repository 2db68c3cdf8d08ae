/*
 * Supplies four fixed pages to a ViewPager2 through FragmentStateAdapter and keeps a list of their
 * fragments so callers can reach a page by position. The list is filled with four instances at
 * construction, which fixes the page count at four. Each later createFragment call stores its new
 * instance in that position's slot.
 */
package com.cylatia.gongduhaoshu.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cylatia.gongduhaoshu.ui.BuildTogetherFragment
import com.cylatia.gongduhaoshu.ui.CollectionFragment
import com.cylatia.gongduhaoshu.ui.InviteFragment
import com.cylatia.gongduhaoshu.ui.TimeExpertFragment

class MyPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Holds the latest instance created by createFragment for each page.
     */
    private val fragments =  mutableListOf<Fragment>()
    private val collectionFragment = CollectionFragment()

    /**
     * Until ViewPager2 creates a page, getFragment returns these initial instances, not the ones
     * on screen.
     */
    init{
        fragments.add(collectionFragment)
        fragments.add(InviteFragment())
        fragments.add(TimeExpertFragment())
        fragments.add(BuildTogetherFragment())
    }

    override fun getItemCount(): Int = fragments.size
    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> CollectionFragment()
            1 -> InviteFragment()
            2 -> TimeExpertFragment()
            else -> BuildTogetherFragment()
        }
        fragments[position] = fragment
        return fragment
    }

    /**
     * Returns null for positions outside 0..3 instead of throwing.
     */
    fun getFragment(position: Int): Fragment? {
        return if (position >= 0 && position < fragments.size) {
            fragments[position]
        } else {
            null
        }
    }
}
