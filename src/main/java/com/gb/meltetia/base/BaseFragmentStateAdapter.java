package com.gb.meltetia.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, with optional page titles for a tab strip. Only
 * the current page is resumed, so BaseLazyFragment's visibility callbacks follow the paging.
 */
public class BaseFragmentStateAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> fragments;
    private final String[] titles;

    public BaseFragmentStateAdapter(List<? extends Fragment> fragments, FragmentManager fm) {
        this(fragments, fm, (String[]) null);
    }

    public BaseFragmentStateAdapter(List<? extends Fragment> fragments, FragmentManager fm, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    public BaseFragmentStateAdapter(List<? extends Fragment> fragments, FragmentManager fm,
                                    String title1, String title2, String title3, String title4) {
        this(fragments, fm, new String[]{title1, title2, title3, title4});
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
