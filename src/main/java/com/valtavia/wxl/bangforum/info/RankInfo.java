/*
 * Serializable plain data with public fields; rank and type are ints, while win, lose, win_rate
 * and rank_integral are Strings.
 */
package com.valtavia.wxl.bangforum.info;

import java.io.Serializable;

public class RankInfo implements Serializable {
    public int game_id;
    public int id;
    public String lose;
    public String name;
    public int rank;
    public String rank_integral;
    public String start_time;
    public String win;
    public String win_rate;
    public int  type;
}
