package com.valtavia.wxl.bangforum.info;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One content block of a post or reply (type 1 text, 2 image, 3 video, 4 audio), also used as a
 * plain id/title item in pickers and lists. Drafts store lists of it as JSON.
 */
public class MessageInfo implements Serializable {
    public int id;
    public int type;
    public String title;
    public String value;
    public String url;
    /** Seconds, as text. */
    public String duration;
    public int is_bold;
    public int is_italic;
    public int is_del_line;
    public String jiacu_content;
    /** Styled runs of a text block (drafts may hold null). */
    public ArrayList<SonInfo> son = new ArrayList<>();
    /** Selected flag in pickers. */
    public int status;
    /** Font-size multiplier offered in the settings. */
    public float ziti;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** One run of text with its own style. */
    public static class SonInfo implements Serializable {
        public String value;
        public int is_bold;
        public int is_italic;
        public int is_del_line;
    }
}
