/*
 * Maps a tab index to a new fragment for the main screen: 0 to MainFragment, 1 to ShopFragment, 2
 * to SaishiFragment and 3 to UserFragment. MainPagerAdapter calls it with each pager position.
 */
package com.valtavia.wxl.bangforum.base;

import androidx.fragment.app.Fragment;

import com.valtavia.wxl.bangforum.ui.main.MainFragment;
import com.valtavia.wxl.bangforum.ui.saishi.SaishiFragment;
import com.valtavia.wxl.bangforum.ui.shop.ShopFragment;
import com.valtavia.wxl.bangforum.ui.user.UserFragment;

public class FragmentFactory {

    public static Fragment createForMain(int type, String bbsGroupCode) {
        // Any type outside 0 to 3 leaves this null, so callers must keep their index in that
        // range.
        Fragment fragment = null;
        switch (type) {
            case 0:
                fragment = new MainFragment();
                break;
            case 1:
                fragment = new ShopFragment();
                break;
            case 2:
                // 赛事
                fragment = new SaishiFragment();
                break;
            case 3:
                // 我的
                fragment = new UserFragment();
                break;

        }
        return fragment;
    }

}
