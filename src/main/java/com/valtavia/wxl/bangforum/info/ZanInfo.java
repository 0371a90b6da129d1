/*
 * Groups a show_time string with two nested objects, like_info and info. Each nested object is a
 * bean with private fields, reached only through getters and setters that store and return values
 * unchanged. LikeInfoBean and InfoBean share id, head_icon and head_icon_url, and InfoBean adds
 * title, media, zan_num and target fields.
 */
package com.valtavia.wxl.bangforum.info;

import java.util.List;

public class ZanInfo {

    private String show_time;
    private LikeInfoBean like_info;
    private InfoBean info;

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public LikeInfoBean getLike_info() {
        return like_info;
    }

    public void setLike_info(LikeInfoBean like_info) {
        this.like_info = like_info;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class LikeInfoBean {

        private Integer id;
        /**
         * head_icon is an Integer kept apart from the String head_icon_url; nothing here derives
         * one from the other.
         */
        private Integer head_icon;
        private String username;
        /**
         * Wrapper Integer fields stay null when unset, so unboxing vip_grade or post_num into an
         * int throws NullPointerException.
         */
        private Integer vip_grade;
        private Integer post_num;
        private String head_icon_url;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getHead_icon() {
            return head_icon;
        }

        public void setHead_icon(Integer head_icon) {
            this.head_icon = head_icon;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Integer getVip_grade() {
            return vip_grade;
        }

        public void setVip_grade(Integer vip_grade) {
            this.vip_grade = vip_grade;
        }

        public Integer getPost_num() {
            return post_num;
        }

        public void setPost_num(Integer post_num) {
            this.post_num = post_num;
        }

        public String getHead_icon_url() {
            return head_icon_url;
        }

        public void setHead_icon_url(String head_icon_url) {
            this.head_icon_url = head_icon_url;
        }
    }

    /**
     * Repeats several LikeInfoBean fields but is a separate type, so a change to one class's
     * fields does not carry over to the other.
     */
    public static class InfoBean {

        private Integer id;
        private Integer head_icon;
        private String username;
        private Integer post_num;
        private String title;
        private String head_icon_url;
        private String video_url;
        private Integer return_id;
        /**
         * target_type is a primitive int, so it defaults to 0 when never set, unlike the Integer
         * fields around it, which default to null. A 0 here cannot be told apart from a missing
         * value.
         */
        private int target_type;
        private Integer zan_num;

        public Integer getZan_num() {
            return zan_num;
        }

        public void setZan_num(Integer zan_num) {
            this.zan_num = zan_num;
        }

        /**
         * With a wildcard element type, the setter accepts a list of anything and readers get
         * Object elements that need a cast. The getter returns the stored list itself, so edits
         * through it change this bean.
         */
        private List<?> imgarr_url;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getHead_icon() {
            return head_icon;
        }

        public void setHead_icon(Integer head_icon) {
            this.head_icon = head_icon;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Integer getPost_num() {
            return post_num;
        }

        public void setPost_num(Integer post_num) {
            this.post_num = post_num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHead_icon_url() {
            return head_icon_url;
        }

        public void setHead_icon_url(String head_icon_url) {
            this.head_icon_url = head_icon_url;
        }

        public List<?> getImgarr_url() {
            return imgarr_url;
        }

        public void setImgarr_url(List<?> imgarr_url) {
            this.imgarr_url = imgarr_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public Integer getReturn_id() {
            return return_id;
        }

        public void setReturn_id(Integer return_id) {
            this.return_id = return_id;
        }

        public int getTarget_type() {
            return target_type;
        }

        public void setTarget_type(int target_type) {
            this.target_type = target_type;
        }
    }
}
