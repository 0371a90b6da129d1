/*
 * Holds one row of pdf_table with getters and setters: an id, a title, a creation time and an
 * image URL kept as strings, and filePath for the downloaded file. uid can only be set, because no
 * getter reads it back.
 */
package com.valtavia.wxl.bangforum.pdf;

/**
 * A downloaded file of a brand in the local file store (pdf_table).
 */
public class InformationBean extends ProBean {
    private int id;
    private int uid;
    private String title;
    /**
     * Kept as the string it was stored as; nothing here parses it.
     */
    private String create_time;
    private String imgurl;
    private String filePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
