package com.valtavia.wxl.bangforum.info;

import java.util.ArrayList;

/**
 * One month of the viewing history with the posts seen in it.
 */
public class HistoryInfo {
    public String month;
    public ArrayList<Item> son_list = new ArrayList<>();

    public static class Item {
        public int history_id;
        public int id;
        public String title;
        public String create_date;
        public String type_title;
        public String username;
        public String head_icon;
        public int vip_grade;
        public ArrayList<String> imgarr = new ArrayList<>();
    }
}
