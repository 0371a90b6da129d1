package com.valtavia.wxl.bangforum.info;

import java.util.ArrayList;

/**
 * One of my feedback entries. check_status 0 pending, 1 answered (check_reason).
 */
public class FeedbackInfo {
    public int check_status;
    public String check_reason;
    public String content;
    public String create_time;
    public String type_title;
    public ArrayList<Img> imgarr = new ArrayList<>();

    public static class Img {
        public String imgurl;
    }
}
