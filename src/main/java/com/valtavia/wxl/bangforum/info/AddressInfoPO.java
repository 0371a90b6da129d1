package com.valtavia.wxl.bangforum.info;

/**
 * An area in the province/city/county picker. The picker shows toString(), the title.
 */
public class AddressInfoPO {
    public int id;
    public String title;

    public AddressInfoPO(int id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
