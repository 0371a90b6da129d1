/*
 * Plain data for one record, with mirrored fields for contestant a and contestant b plus shared
 * group, type and time fields.
 */
package com.valtavia.wxl.bangforum.info;

public class RecordInfo {
    public String contestant_a_after_integral;
    public String contestant_a_before_integral;
    public String contestant_a_bf;
    /**
     * The change is an int while the before and after values are Strings, and nothing here checks
     * that after equals before plus change.
     */
    public int contestant_a_change_integral;
    public int contestant_a_id;
    public String contestant_a_name;
    public String contestant_b_after_integral;
    public String contestant_b_before_integral;
    public String contestant_b_bf;
    public int contestant_b_change_integral;
    public int contestant_b_id;
    public String contestant_b_name;
    public String group_name;
    public int contestant_id;
    public int eliminate_level;
    public int id;
    public String rival_info;
    public String start_time;
    public String type_name;
    public int type;
}
