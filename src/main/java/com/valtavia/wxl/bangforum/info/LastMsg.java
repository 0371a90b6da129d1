/*
 * Holds a list of message sessions plus an overall unread count, with each session kept as a
 * MsgListBean that can be sorted by time and named for display. The total is stored on its own,
 * and nothing here sums the sessions' unreadNum values into it. Callers that change one must
 * update the other themselves.
 */
package com.valtavia.wxl.bangforum.info;

import java.io.Serializable;
import java.util.List;

public class LastMsg {

    private int unreadTotalNum;
    private List<MsgListBean> msgList;

    public int getUnreadTotalNum() {
        return unreadTotalNum;
    }

    public void setUnreadTotalNum(int unreadTotalNum) {
        this.unreadTotalNum = unreadTotalNum;
    }

    public List<MsgListBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MsgListBean> msgList) {
        this.msgList = msgList;
    }

    /**
     * Serializable applies only to this nested class and not to the enclosing LastMsg; all its
     * fields are Strings or an int.
     */
    public static class MsgListBean implements Serializable, Comparable<MsgListBean> {

        private String arg;
        private String headUrl;
        private String companyName;
        private int unreadNum;
        private String msg;
        private String time;
        private String sendState;
        private String workerName;

        public MsgListBean(String arg, String headUrl, String companyName, int unreadNum, String msg, String time, String sendState, String workerName) {
            this.arg = arg;
            this.headUrl = headUrl;
            this.companyName = companyName;
            this.unreadNum = unreadNum;
            this.msg = msg;
            this.time = time;
            this.sendState = sendState;
            this.workerName = workerName;
        }

        public String getArg() {
            return arg;
        }

        public void setArg(String arg) {
            this.arg = arg;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSendState() {
            return sendState;
        }

        public void setSendState(String sendState) {
            this.sendState = sendState;
        }

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        // Newest first
        @Override
        public int compareTo(MsgListBean o) {
            // Parses both time strings as longs and compares them in reverse argument order, so
            // the larger value sorts first. With this.time "100" and o.time "200",
            // Long.compare(200, 100) is 1, so this entry goes after o. A null or non-numeric time
            // throws NumberFormatException during sorting.
            return Long.compare(Long.parseLong(o.getTime()), Long.parseLong(this.time));
        }

        /**
         * Returns the first non-null, non-empty value of companyName, then workerName. Otherwise
         * it falls back to arg without checking it, so the result can be null or empty. For
         * example, an empty companyName with a set workerName returns workerName.
         */
        public String getSessionName() {
            if (getCompanyName() != null) {
                if (!getCompanyName().isEmpty()) {
                    return getCompanyName();
                }
            }
            if (getWorkerName() != null) {
                if (!getWorkerName().isEmpty()) {
                    return getWorkerName();
                }
            }
            return getArg();
        }
    }
}
