/*
 * Supplies the main screen's four pages by passing each position, along with the type string given
 * at construction, to FragmentFactory.createForMain.
 */
package com.valtavia.wxl.bangforum.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * 首页滑动标签Pager adapter
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private String type;

    public MainPagerAdapter(@NonNull FragmentManager fm, String type) {
        super(fm);
        this.type = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.createForMain(position, type);
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases in createForMain, or getItem would return null
        // despite its @NonNull contract.
        return 4;
    }
}
