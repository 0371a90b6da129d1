/*
 * Plain data for a named entry with game_id and lower_limit, holding child entries that each carry
 * an id, level_id and name.
 */
package com.valtavia.wxl.bangforum.info;

import java.util.List;

public class FenduanInfo {
    public int game_id;
    public int id;
    public int lower_limit;
    public String name;
    public List<ChildrenDTO> children;
    public static class ChildrenDTO {
        public int id;
        public int level_id;
        public String name;
    }
}
