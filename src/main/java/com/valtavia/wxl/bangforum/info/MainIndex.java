package com.valtavia.wxl.bangforum.info;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.ArrayList;

/**
 * The home screen: the signed-in user (null when logged out), the banner and the nav groups.
 */
public class MainIndex {
    public User userinfo;
    public ArrayList<BannerBean> banner = new ArrayList<>();
    public ArrayList<NavListBean> nav_list = new ArrayList<>();

    public static class User {
        public String username;
        public String head_icon;
        public int vip_grade;
    }

    /** A slide. linktype 2 section (url = id), 3 post (url = id), 4 web page, 5 goods (url = id). */
    public static class BannerBean extends SimpleBannerInfo {
        public String icon;
        public String title;
        public String url;
        public int linktype;
    }

    /** A titled group of tiles. */
    public static class NavListBean {
        public String title;
        public ArrayList<Son> son_list = new ArrayList<>();

        /** A tile. type 1 opens in the app: section id when jump_id is 0, else post jump_id. */
        public static class Son {
            public int id;
            public String title;
            public String icon;
            public String url;
            public int type;
            public int jump_id;
        }
    }
}
