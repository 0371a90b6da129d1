package com.valtavia.wxl.bangforum.info;

/**
 * One conversation in the message centre. uid started it; the unread count for me is is_see_num
 * when I am uid, else reply_is_see_num. other_uid is the other side, conversation_id the thread.
 */
public class SixinInfo {
    public int conversation_id;
    public Integer uid;
    public int other_uid;
    public String username;
    public String head_icon;
    public String content;
    public String show_time;
    /** 1 pinned. */
    public int is_top;
    public Integer is_see_num;
    public Integer reply_is_see_num;
}
