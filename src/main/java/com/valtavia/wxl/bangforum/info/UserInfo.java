/*
 * Data holder filled from a profile reply. The fields are public, and the getters expose only some
 * of the nested bean's values, mostly those the profile editing needs.
 */
package com.valtavia.wxl.bangforum.info;

/**
 * A profile: the user (userinfo) and the service phone shown in the settings (kf_mobile).
 */
public class UserInfo {
    public UserinfoBean userinfo;
    public String kf_mobile;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public static class UserinfoBean {
        public int id;
        public String username;
        public String head_icon;
        public String head_icon_url;
        /**
         * Boxed, so an absent value stays null rather than 0, and callers must check for null
         * before unboxing.
         */
        public Integer sex;
        public String birthday;
        public String area;
        /**
         * Province, city and county ids are boxed and may be null when the reply leaves them out;
         * city_str and county_str carry the matching names.
         */
        public Integer province_id;
        public Integer city_id;
        public Integer county_id;
        public String city_str;
        public String county_str;
        public int fans_num;
        public int follow_num;
        public int post_num;
        public int zan_num;
        public int vip_grade;
        /** null or 1 followed, 0 not followed. */
        public Integer is_follow;
        /**
         * Boxed like is_follow, while is_open_info is a primitive that reads 0 when never
         * assigned.
         */
        public Integer is_open_sms;
        public int is_open_info;
        public String qq_openid;
        public String wx_openid;

        public String getUsername() {
            return username;
        }

        public String getHead_icon_url() {
            return head_icon_url;
        }

        public Integer getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getArea() {
            return area;
        }

        public Integer getProvince_id() {
            return province_id;
        }

        public Integer getCity_id() {
            return city_id;
        }

        public Integer getCounty_id() {
            return county_id;
        }
    }
}
