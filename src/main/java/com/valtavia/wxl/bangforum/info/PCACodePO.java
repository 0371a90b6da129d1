package com.valtavia.wxl.bangforum.info;

import java.util.ArrayList;
import java.util.List;

/**
 * A province with its cities (two_list), each with its counties (three_list).
 */
public class PCACodePO {
    public int id;
    public String title;
    public List<City> two_list = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public static class City {
        public int id;
        public String title;
        public List<AddressInfoPO> three_list = new ArrayList<>();
    }
}
