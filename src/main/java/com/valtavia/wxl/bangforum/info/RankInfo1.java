/*
 * Plain data with public fields; every field except id is a String.
 */
package com.valtavia.wxl.bangforum.info;

public class RankInfo1 {
    public int id;
    public String integrals;
    public String loses;
    public String name;
    public String win_rate;
    public String wins;
}
