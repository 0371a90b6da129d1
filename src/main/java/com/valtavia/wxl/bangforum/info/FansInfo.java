package com.valtavia.wxl.bangforum.info;

/**
 * One row of the fans, follow and new-friends lists.
 */
public class FansInfo {
    /** The fan's id, as text. */
    public String uid;
    /** The followed user's id. */
    public Integer target_id;
    public String username;
    public String head_icon;
    public String create_time;
    /** 0 not followed back, 1 followed. */
    public int is_follow;
    public Integer is_see;
    public int vip_grade;
    public int post_num;
}
