package com.valtavia.wxl.bangforum.base

import android.content.Context
import android.content.SharedPreferences
import com.valtavia.library.utils.toast.ToastManager
import com.valtavia.wxl.bangforum.info.ShareContent
import com.valtavia.wxl.bangforum.ui.shop.wxhelper.WechatHelper
import com.valtavia.wxl.bangforum.ui.shop.wxhelper.share.WechatShare

/**
 * What the app keeps on the device (one preferences file): the login (token, uid, account), the
 * first-run flag, the font multiple, the comment drafts and what the next WeChat callback is
 * for. Also the WeChat share.
 */
class Share {
    companion object {
        private fun sp(ctx: Context): SharedPreferences = ctx.getSharedPreferences("share", Context.MODE_PRIVATE)

        private fun edit(ctx: Context, block: SharedPreferences.Editor.() -> Unit) = sp(ctx).edit().apply(block).apply()

        /** "" when logged out. */
        fun getToken(ctx: Context): String = sp(ctx).getString("token", "")!!
        fun saveToken(ctx: Context, token: String) = edit(ctx) { putString("token", token) }

        /** 0 when logged out. */
        fun getUid(ctx: Context): Int = sp(ctx).getInt("uid", 0)
        fun saveUid(ctx: Context, uid: Int) = edit(ctx) { putInt("uid", uid) }

        /** The phone number of the login. */
        fun getAccount(ctx: Context): String = sp(ctx).getString("account", "")!!
        fun saveAccount(ctx: Context, mobile: String) = edit(ctx) { putString("account", mobile) }

        /** Not "" once the first-run agreement was accepted. */
        fun getFirst(ctx: Context): String = sp(ctx).getString("first", "")!!
        fun saveFirst(ctx: Context, first: String) = edit(ctx) { putString("first", first) }

        /** The font-size multiple; 0 when not chosen yet. */
        fun getMultiple(ctx: Context): Float = sp(ctx).getFloat("multiple", 0f)
        fun saveMultiple(ctx: Context, multiple: Float) = edit(ctx) { putFloat("multiple", multiple) }

        /** The draft of the quick comment box. */
        fun getComment(ctx: Context): String = sp(ctx).getString("comment", "")!!
        fun saveComment(ctx: Context, comment: String) = edit(ctx) { putString("comment", comment) }

        /** The draft reply: a JSON array of MessageInfo, "" when none. */
        fun getReplyDraft(ctx: Context): String = sp(ctx).getString("comment1", "")!!
        fun saveReplyDraft(ctx: Context, json: String) = edit(ctx) { putString("comment1", json) }

        /** What the next WeChat callback answers: 0 login, 1 share, 2 binding the account. */
        fun getIsShareOrLogin(ctx: Context): Int = sp(ctx).getInt("isShareOrLogin", 0)
        fun saveIsShareOrLogin(ctx: Context, type: Int) = edit(ctx) { putInt("isShareOrLogin", type) }

        /** Logs out. */
        fun clearUidOrToken(ctx: Context) = edit(ctx) { remove("token"); remove("uid") }

        /** Shares a web page to a WeChat chat (scene 1) or to the Moments (scene 2). */
        fun shareToWechat(ctx: Context, content: ShareContent, scene: Int) {
            if (!WechatHelper.getInstance().isAvailable) {
                ToastManager.showShortText(ctx, "请先安装微信")
                return
            }
            saveIsShareOrLogin(ctx, 1)
            if (scene == 2) {
                WechatShare.shareLinkToWechatMoments(content.title, content.url)
            } else {
                WechatShare.shareLinkToWechat(content.title, content.url, content.content)
            }
        }
    }
}
