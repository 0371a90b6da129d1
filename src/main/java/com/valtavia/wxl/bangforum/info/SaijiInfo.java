/*
 * Plain data with public fields that pairs two contestant names with their int scores score_a and
 * score_b, plus status and type codes.
 */
package com.valtavia.wxl.bangforum.info;

public class SaijiInfo {
    public String contestant_a_name;
    public String contestant_b_name;
    public int game_id;
    public int group_id;
    public int id;
    public int level_id;
    public int score_a;
    public int score_b;
    public int status;
    public String title;
    public int type;
}
