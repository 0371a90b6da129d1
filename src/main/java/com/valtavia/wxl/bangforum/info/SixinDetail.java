package com.valtavia.wxl.bangforum.info;

import java.util.ArrayList;

/**
 * A private conversation: the other user (info) and the messages grouped by time (list).
 */
public class SixinDetail {
    public User info;
    public ArrayList<ListBean> list = new ArrayList<>();

    public static class User {
        public String username;
    }

    public static class ListBean {
        public String show_time;
        public ArrayList<Msg> son_list = new ArrayList<>();

        /** is_position 0 is my own message (shown on the right). */
        public static class Msg {
            public Integer is_position;
            public String content;
            public String head_icon;
        }
    }
}
