package com.valtavia.wxl.bangforum.info;

/**
 * One reminder. type 1 post liked, 2 comment liked, 3 post commented, 4 comment replied,
 * 5 new fans; number is how many users.
 */
public class TixingInfo {
    public Integer id;
    public Integer type;
    public Integer target_id;
    public Integer is_see;
    public String title;
    public int number;
    public String create_date;
}
