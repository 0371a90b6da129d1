/*
 * Holds a notice's title, body text and creation time as received.
 */
package com.valtavia.wxl.bangforum.info;

/**
 * One system notice.
 */
public class SystemInfo {
    public String title;
    public String content;
    public String create_time;
}
