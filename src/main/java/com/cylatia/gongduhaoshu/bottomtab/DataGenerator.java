/*
 * Supplies the bottom tab bar: three parallel arrays indexed by tab position 0 to 3 hold icons and
 * titles. getFragments builds one fragment per position in that same order, and getTabView
 * inflates the cell for one position, so all four must stay aligned.
 */
package com.cylatia.gongduhaoshu.bottomtab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylatia.gongduhaoshu.R;
import com.cylatia.gongduhaoshu.ui.BenefitFragment;
import com.cylatia.gongduhaoshu.ui.MainFragment;
import com.cylatia.gongduhaoshu.ui.MineFragment;
import com.cylatia.gongduhaoshu.ui.StackFragment;

import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    public static final int[] mTabRes = new int[]{R.mipmap.ic_tab_index_unchecked, R.mipmap.ic_tab_stack_unchecked, R.mipmap.ic_tab_benefit_unckecked, R.mipmap.ic_tab_mine_unchecked};
    public static final int[] mTabResPressed = new int[]{R.mipmap.ic_tab_index, R.mipmap.ic_tab_stack, R.mipmap.ic_tab_benefit, R.mipmap.ic_tab_mine};
    public static final String[] mTabTitle = new String[]{"首页", "书库", "福利", "我的"};

    /**
     * The index does not pick a fragment. It reaches only the fourth fragment, as argument
     * "mine_tab_index", and each call returns a new list of new instances.
     */
    public static List<Fragment> getFragments(int index) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        fragments.add(new StackFragment());
        fragments.add(new BenefitFragment());
        MineFragment mineFragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mine_tab_index", index);
        mineFragment.setArguments(bundle);
        fragments.add(mineFragment);
        return fragments;
    }

    /**
     * Shows the unchecked icon only, and a position outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException. With a null parent, the item root's layout_* attributes are
     * not applied at inflation.
     */
    public static View getTabView(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_tab, null);
        ImageView img = view.findViewById(R.id.tab_content_image);
        img.setImageResource(mTabRes[position]);
        TextView text = view.findViewById(R.id.tab_content_text);
        text.setText(mTabTitle[position]);
        return view;
    }

}
