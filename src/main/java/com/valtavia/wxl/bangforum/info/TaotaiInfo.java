/*
 * Plain data: a title with a list of DataDTO rows, each holding two contestant names, their scores
 * and level ids.
 */
package com.valtavia.wxl.bangforum.info;

import java.util.ArrayList;
import java.util.List;

public class TaotaiInfo {
    public String title;
    /**
     * Starts as an empty list, so a new instance can be iterated before any rows are added.
     */
    public List<DataDTO> data = new ArrayList<>();

    public static class DataDTO {
        public String contestant_a_name;
        public String contestant_b_name;
        public int eliminate_level;
        public int game_id;
        public int group_id;
        public int id;
        public int level_id;
        public int score_a;
        public int score_b;
        public int status;
        public int type;
    }
}
