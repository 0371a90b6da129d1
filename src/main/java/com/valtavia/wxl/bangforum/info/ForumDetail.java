package com.valtavia.wxl.bangforum.info;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A post as the detail endpoint returns it: the post itself (info) and its author (user_info).
 */
public class ForumDetail {
    public ListBean info;
    public UserInfoBean user_info;

    public static class UserInfoBean {
        public int id;
    }

    /** The post. Serializable, because the editor receives it as the "forumInfo" extra. */
    public static class ListBean implements Serializable {
        public int id;
        public String title;
        public int type;
        public Integer typeid;
        public Integer is_collect;
        /** 3 means content is HTML; otherwise app_content holds the blocks. */
        public Integer source;
        public String content;
        public String music_file;
        public String share_url;
        public ArrayList<MessageInfo> app_content = new ArrayList<>();
        public ArrayList<DirectoryBean> directory_list = new ArrayList<>();

        /** A chapter of a post with a table of contents. */
        public static class DirectoryBean implements Serializable {
            public String title;
            public String icon;
            /** Local: expanded in the list. */
            public boolean isSelect;
            public ArrayList<SonListDTO> son_list = new ArrayList<>();

            public static class SonListDTO implements Serializable {
                public int id;
                public String title;
                public boolean isSelect;
            }
        }
    }
}
