package com.valtavia.wxl.bangforum.utils;

import java.io.Serializable;

/**
 * A local audio file offered as a post's background music; songId is set once it is uploaded.
 */
public class Song implements Serializable {
    public String name;
    public String path;
    /** Bytes. */
    public long size;
    public String date;
    public String songId;
    public boolean isSelect;
}
