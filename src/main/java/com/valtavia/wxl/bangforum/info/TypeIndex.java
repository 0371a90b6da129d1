package com.valtavia.wxl.bangforum.info;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A forum section (info) with one page of its posts (list). Post lists elsewhere (my posts,
 * drafts, collections, search) are lists of ListBean alone.
 */
public class TypeIndex {
    public InfoBean info;
    public ArrayList<ListBean> list = new ArrayList<>();

    public static class InfoBean {
        public String icon;
        public String title;
        public int invitation_num;
        public Integer person_num;
        /** null or 0 not joined, 1 joined. */
        public Integer is_join;
    }

    /** One post in a list. Serializable, because the editor receives it as the "forumInfo" extra. */
    public static class ListBean implements Serializable {
        public Integer id;
        public Integer uid;
        public String title;
        public String username;
        public String head_icon;
        public String user_head_icon;
        public String user_username;
        public String create_date;
        public String follow_create_date;
        public String type_title;
        public int comment_num;
        public Integer zan_num;
        public int is_zan;
        public Integer vip_grade;
        public Integer source;
        public ArrayList<String> imgarr = new ArrayList<>();
        /** Local: the search words to highlight. */
        public String keywords;

        public Integer getId() {
            return id;
        }

        public String getHead_icon() {
            return head_icon;
        }

        public Integer getVip_grade() {
            return vip_grade;
        }
    }
}
