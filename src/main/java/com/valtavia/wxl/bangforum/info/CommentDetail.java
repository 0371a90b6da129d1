/*
 * Holds one comment record as plain data. Every field is public and also has a matching getter and
 * setter; both paths read and write the same field, and no accessor checks or copies anything. The
 * snake_case field names line up with the keys of the serialized form, and the one Gson annotation
 * renames a nested key. The nested AppContentDTO and SonDTO describe a content entry made of a
 * typed value and a list of styled segments.
 */
package com.valtavia.wxl.bangforum.info;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommentDetail {

    /**
     * Numeric fields use Integer rather than int, so an absent key stays null. Unboxing such a
     * value into an int, for example in arithmetic on zan_num, throws NullPointerException.
     */
    public Integer id;
    public Integer type;
    public Integer invita_id;
    public Integer target_id;
    public Integer reply_uid;
    public Integer source;
    public String music_file;
    public String content;
    public Integer uid;
    public Integer status;
    /**
     * create_time is held as a String while update_time is an Integer, so comparing or sorting the
     * two needs a conversion first.
     */
    public String create_time;
    public Integer is_see;
    public Integer is_at;
    public Integer zan_num;
    public Integer bad_zan_num;
    public Integer floor;
    public Integer update_time;
    public String head_icon;
    public Integer reply_count;
    public Integer is_zan;
    public Integer is_bad_zan;
    public ArrayList<MessageInfo> app_content;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getInvita_id() {
        return invita_id;
    }

    public void setInvita_id(Integer invita_id) {
        this.invita_id = invita_id;
    }

    public Integer getTarget_id() {
        return target_id;
    }

    public void setTarget_id(Integer target_id) {
        this.target_id = target_id;
    }

    public Integer getReply_uid() {
        return reply_uid;
    }

    public void setReply_uid(Integer reply_uid) {
        this.reply_uid = reply_uid;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getMusic_file() {
        return music_file;
    }

    public void setMusic_file(String music_file) {
        this.music_file = music_file;
    }

    /**
     * Returns the stored list itself rather than a copy, so callers that add or remove entries
     * change this object.
     */
    public ArrayList<MessageInfo> getApp_content() {
        return app_content;
    }

    public void setApp_content(ArrayList<MessageInfo> app_content) {
        this.app_content = app_content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Integer getIs_see() {
        return is_see;
    }

    public void setIs_see(Integer is_see) {
        this.is_see = is_see;
    }

    public Integer getIs_at() {
        return is_at;
    }

    public void setIs_at(Integer is_at) {
        this.is_at = is_at;
    }

    public Integer getZan_num() {
        return zan_num;
    }

    public void setZan_num(Integer zan_num) {
        this.zan_num = zan_num;
    }

    public Integer getBad_zan_num() {
        return bad_zan_num;
    }

    public void setBad_zan_num(Integer bad_zan_num) {
        this.bad_zan_num = bad_zan_num;
    }

    public Integer getFloor() {
        return floor;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public Integer getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Integer update_time) {
        this.update_time = update_time;
    }

    public String getHead_icon() {
        return head_icon;
    }

    public void setHead_icon(String head_icon) {
        this.head_icon = head_icon;
    }

    public Integer getReply_count() {
        return reply_count;
    }

    public void setReply_count(Integer reply_count) {
        this.reply_count = reply_count;
    }

    public Integer getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(Integer is_zan) {
        this.is_zan = is_zan;
    }

    public Integer getIs_bad_zan() {
        return is_bad_zan;
    }

    public void setIs_bad_zan(Integer is_bad_zan) {
        this.is_bad_zan = is_bad_zan;
    }

    /**
     * Pairs a numeric type with a string value and an optional list of SonDTO segments; none of
     * these members is checked against or derived from another.
     */
    public static class AppContentDTO {

        public Integer type;
        public String value;

        public List<SonDTO> son;

        public List<SonDTO> getSon() {
            return son;
        }

        public void setSon(List<SonDTO> son) {
            this.son = son;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public static class SonDTO {
            /**
             * The serialized key is "value" while the Java field is valueX. The field can be
             * renamed freely, but this annotation must stay for the key to keep matching.
             */
            @SerializedName("value")
            public String valueX;
            /**
             * The three style flags are Integer rather than boolean, so they take numeric values
             * and stay null when the key is missing.
             */
            public Integer is_bold;
            public Integer is_italic;
            public Integer is_del_line;
        }
    }
}
