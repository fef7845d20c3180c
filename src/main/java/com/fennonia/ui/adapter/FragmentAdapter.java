/*
 * Pager adapter over a fixed list of fragments. Page titles come from whichever title source the
 * constructor received.
 */
package com.fennonia.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @类名：FragmentAdapter
 * @描述：Fragment的pager适配器
 */

public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titleArr;
    /**
     * Each constructor fills at most one of titleArr and strings; the other stays null.
     */
    private String[] strings;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] strings) {
        super(fm);
        this.fragments = fragments;
        this.strings = strings;
    }

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titleArr) {
        super(fm);
        this.fragments = fragments;
        this.titleArr = titleArr;
    }

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from fragments, so a title source shorter than it throws for
        // the later positions.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-empty titleArr wins over strings. With neither one, the base PagerAdapter gives
        // null.
        if (titleArr != null && titleArr.size() !=0){
            return titleArr.get(position);
        }else if (strings != null && strings.length != 0){
            return strings[position];
        }else {
            return super.getPageTitle(position);
        }
    }
}
