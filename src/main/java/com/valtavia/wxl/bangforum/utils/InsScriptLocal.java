/*
 * Bridge object that a WebView page calls through the onItemClick JavaScript interface to drive
 * the hosting ForumDetailActivity. The page sends a JSON string whose integer "type" picks the
 * action and whose "obj" carries its data. The handler then writes into the activity's public
 * fields, calls its methods, or starts another screen. Each screen opened from here is followed by
 * a call to activity.onref().
 */
package com.valtavia.wxl.bangforum.utils;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.valtavia.wxl.bangforum.info.ForumDetail;
import com.valtavia.wxl.bangforum.ui.login.LoginActivity;
import com.valtavia.wxl.bangforum.ui.main.act.AddForumActivity;
import com.valtavia.wxl.bangforum.ui.main.act.AddReplyActivity;
import com.valtavia.wxl.bangforum.ui.main.act.ForumDetailActivity;
import com.valtavia.wxl.bangforum.ui.main.act.UserCenterActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class InsScriptLocal {

    public ForumDetailActivity activity;

    public InsScriptLocal(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void onItemClick(String message) {
        Log.d("InsScriptLocal", "js 调用原生 ：" + message);
        JSONObject j=null;
        // Malformed JSON is swallowed and leaves j null, so the call is ignored.
        try {
            j=new JSONObject(message);
        }catch (JSONException e){}
        if (j == null) {
            return;
        }
        Intent intent=new Intent();
        // optInt yields 0 when "type" is missing or not numeric, which matches no case, so nothing
        // happens.
        switch (j.optInt("type")){
            case 1://登录
                intent.setClass(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.onref();
                break;
            case 2://点击举报帖子
                activity.getJubao(1,j.optJSONObject("obj").optInt("id"));
                break;
            case 3://点击举报回复
                activity.getJubao(2,j.optJSONObject("obj").optInt("id"));
                break;
            case 4://点击评论回复
                // Replying to a post fills the unsuffixed comment fields, using the same id for
                // both invita_id and commentTarget_id and setting no reply user.
                activity.commentType=1;
                activity.invita_id=j.optJSONObject("obj").optInt("id");
                activity.commentTarget_id=j.optJSONObject("obj").optInt("id");
                activity.reply_uid=0;
                activity.is_comment=false;
                activity.showComment();
                activity.showComment("");
                break;
            case 5://点击评论
                // Replying to a comment fills the separate "1"-suffixed fields instead, taking the
                // post id, comment id and user id from obj; is_comment marks this mode.
                activity.commentType1=2;
                activity.is_comment=true;
                activity.invita_id1=j.optJSONObject("obj").optInt("invita_id");
                activity.commentTarget_id1=j.optJSONObject("obj").optInt("id");
                activity.reply_uid1=j.optJSONObject("obj").optInt("uid");
                activity.showComment();
                activity.showComment(j.optJSONObject("obj").optString("username"));
                break;
            case 6://跳转主页
                intent.setClass(activity, UserCenterActivity.class);
                intent.putExtra("other_uid",j.optJSONObject("obj").optInt("user_id"));
                activity.startActivity(intent);
                activity.onref();
                break;
            case 7://关闭
                activity.finish();
                break;
            case 8://编辑帖子
                activity.is_bian=true;
                intent.setClass(activity, AddForumActivity.class);
                // Here obj is read as a JSON string and mapped by Gson onto ForumDetail.ListBean,
                // which goes to the editor together with type 11.
                String  forumJson=j.optString("obj");
                ForumDetail.ListBean detail =  new Gson().fromJson(forumJson,ForumDetail.ListBean.class);
                intent.putExtra("type",11);
                intent.putExtra("forumInfo", detail);
                activity.startActivity(intent);
                activity.onref();
                break;
            case 9://删除帖子
                activity.showDeleteDialog();
                break;
            case 10://编辑回复
                activity.is_bian=true;
                intent.setClass(activity, AddReplyActivity.class);
                intent.putExtra("id",j.optJSONObject("obj").optInt("id"));
                activity.startActivity(intent);
                activity.onref();
                break;
            case 11://音频播放
                // Here obj is an int flag: 1 starts playback, and any other value, including a
                // missing one read as 0, stops it.
                activity.music=j.optInt("obj");
                if(j.optInt("obj")==1){
                    activity.startPlayer();
                }else {
                    activity.stopPlayer();
                }
                break;
            case 12://大图显示
                activity.bigImage(j.optString("obj"));
                break;
            case 13://关闭
                activity.finish();
                break;
            case 14://键盘处理
                Log.d("InsScriptLocal", "onItemClick: ---------"+j.optInt("obj"));
                // Same flag scheme: 1 calls setGoneVisi, and anything else calls setViewVisi.
                if(j.optInt("obj")==1){
                    activity.setGoneVisi();
                }else {
                    activity.setViewVisi();
                }
                break;
        }

    }
}
