package com.valtavia.wxl.bangforum.info;

/**
 * One reply in a reply list, with its author (user) and the post it answers (info).
 */
public class ReplayInfo {
    public int id;
    public Integer invita_id;
    public int list_page;
    public String content;
    public String create_date;
    public Integer create_time;
    public int is_zan;
    public int zan_num;
    public int bad_zan_num;
    public Integer is_at;
    /** 1, 2 or 3: where the reply was made. */
    public Integer source;
    public String other_username;
    public User user;
    public Info info;

    public Integer getInvita_id() {
        return invita_id;
    }

    public static class User {
        public int id;
        public String username;
        public String head_icon;
        public int vip_grade;
        public int post_num;
    }

    public static class Info {
        public String content;
    }
}
