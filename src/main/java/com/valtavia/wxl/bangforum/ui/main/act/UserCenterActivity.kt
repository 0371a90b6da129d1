/*
 * Shows one user's profile page. A header is filled from the user-center request, and one shared
 * RecyclerView switches between three tabs: posts, replies and collections. Every request goes to
 * HttpUtil.postJson with a request code and this activity's handler, and handler() picks its
 * branch by msg.what, parses the JSON body and updates the views. Click listeners write status,
 * position, type, target_type and target_id before a request, and the response branch reads them
 * again, so they must still describe the clicked tab and row when the reply arrives. Each tab
 * switch builds a fresh list and adapter before its request is sent.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.util.TypedValue
import android.view.View
import com.google.gson.reflect.TypeToken
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiUserCenterBinding
import com.valtavia.wxl.bangforum.info.ReplayInfo
import com.valtavia.wxl.bangforum.info.TypeIndex
import com.valtavia.wxl.bangforum.info.UserInfo
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity
import com.valtavia.wxl.bangforum.ui.main.adapter.CenterCollectionAdapter
import com.valtavia.wxl.bangforum.ui.main.adapter.CenterForumAdapter
import com.valtavia.wxl.bangforum.ui.main.adapter.CenterReplayAdapter
import com.valtavia.wxl.bangforum.ui.message.act.SixinActivity
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.ImageUtil
import org.json.JSONObject
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Reads the profile to show from the "other_uid" int extra. When that uid equals Share.getUid, the
 * page treats it as the user's own profile.
 */
class UserCenterActivity : ProActivity() {
    lateinit var databing: UiUserCenterBinding
    /**
     * There is one adapter per tab, created only when that tab is built. handler() dereferences
     * them with !!, so a tab's response must not arrive before its adapter exists.
     */
    var adapterCollection: CenterCollectionAdapter? = null
    var adapterForum: CenterForumAdapter? = null
    var adapterReplay: CenterReplayAdapter? = null
    /**
     * Sent as "page" with the posts request. A value of 1 makes the posts response go to
     * updateDataClear instead of updateData.
     */
    var page: Int = 1
    /**
     * Row index parsed from the clicked view's tag. The ADD_STATUS branch uses it to find the
     * liked item and the row to refresh.
     */
    var position: Int = 0
    /**
     * Action code sent by postJoin and checked again in the ADD_STATUS response: 3 is set for a
     * like on a row, 5 for the follow button.
     */
    var type = 0
    /**
     * Set to 1 for a post row, 2 for a reply row and 3 for the followed user.
     */
    var target_type = 0
    /**
     * Id of the post, reply or user being acted on, copied from the row's id or from info.id.
     */
    var target_id = 0
    // 1 = posts tab, 2 = replies tab, 3 = collection tab
    var status = 1
    /**
     * Each list is replaced with a new empty list whenever its tab's adapter is rebuilt. The like
     * handling reads items from these lists at position.
     */
    var collectListForum = arrayListOf<TypeIndex.ListBean>()
    var collectListReplay = arrayListOf<ReplayInfo>()
    var collectListCollection = arrayListOf<TypeIndex.ListBean>()
    /**
     * Every HTTP response arrives here with msg.what set to the request code given to postJson.
     * Each branch first dismisses the loading dialog that the request method showed, then acts
     * only when the body's "code" is 200. A what value that matches no branch is ignored.
     */
    override fun handler(msg: Message) {
        // The cast assumes every message carries a String body. Any other obj type throws
        // ClassCastException before any branch runs.
        var json = msg.obj as String
        if (msg.what == Config.USER_CENTER_CODE) {
            loadingDialog!!.dismiss()
            var jsonObject = JSONObject(json)
            // On a non-200 code the header is left as it was. On the first load info then stays
            // uninitialized, which is why the click listeners check it.
            if (jsonObject.optInt("code") == 200) {
                json = jsonObject.optString("data")
                // This is the only place info is assigned.
                info = gson!!.fromJson(json, UserInfo.UserinfoBean::class.java)
                // The same head_icon is loaded twice: blurred into imageIcon as the header
                // background, and round into imageHead.
                ImageUtil.getInstance()
                    .loadBlurImage(this, databing.imageIcon, info.head_icon, 0, 50)
                ImageUtil.getInstance()
                    .loadRoundCircleImage(this, databing.imageHead, info.head_icon)

                // is_follow of 0 shows the follow prompt on the cf363c_6 background. A null or any
                // other value shows the followed label.
                if (info.is_follow != null && info.is_follow == 0) {
                    databing.textFollow.text = "+ 关注"
                    databing.textFollow.setBackgroundResource((R.drawable.cf363c_6))
                } else {
                    databing.textFollow.text = "已关注"
                    databing.textFollow.setBackgroundResource((R.drawable.btn_white_line6))
                }
                // On your own profile both buttons are hidden. On another profile the follow
                // button shows, and the message button hides when is_open_sms is 0. Only when
                // messages are open does other_uid 1 hide both buttons, so other_uid 1 with
                // is_open_sms 0 still shows the follow button.
                if (other_uid == Share.getUid(this)) {
                    databing.textFollow.visibility = View.GONE
                    databing.textSixin.visibility = View.GONE
                } else {
                    databing.textFollow.visibility = View.VISIBLE
                    if (info.is_open_sms != null && info.is_open_sms == 0) {
                        databing.textSixin.visibility = View.GONE
                    } else {
                        if (other_uid == 1) {
                            databing.textFollow.visibility = View.GONE
                            databing.textSixin.visibility = View.GONE
                        } else {
                            databing.textSixin.visibility = View.VISIBLE
                        }
                    }
                }
                databing.textUserName.text = info.username
                // vip_grade is turned into a resource name: grade 3 looks up "lv3" through
                // getResource. A grade of 0 or less hides the badge.
                if (info.vip_grade > 0) {
                    databing.imageLv.visibility = View.VISIBLE
                    databing.imageLv.setImageResource(getResource("lv${info.vip_grade}"))
                } else {
                    databing.imageLv.visibility = View.GONE
                }
                // An empty city_str shows a placeholder. Otherwise the text is city and county
                // joined by a dash, so city "A" and county "B" give "A-B". county_str is not
                // checked, so it can be empty after the dash.
                if (info.city_str == "") {
                    databing.textAddress.text = "未设置"
                } else {
                    databing.textAddress.text = info.city_str + "-" + info.county_str
                }
                databing.textForumNum.text = info.post_num.toString()
                databing.textZanNum.text = info.zan_num.toString()
                databing.textFansNum.text = info.fans_num.toString()
            }
        } else if (msg.what == Config.FORUM_LIST_CODE) {
            loadingDialog!!.dismiss()
            var jsonObject = JSONObject(json)
            var code = jsonObject.optInt("code")
            // Refresh and load-more are finished for every code, so the spinners stop on errors
            // too. resetNoMoreData clears the earlier no-more state before this response decides
            // it again.
            databing.refreshLayout!!.finishRefresh()
            databing.refreshLayout!!.finishLoadMore()
            databing.refreshLayout!!.resetNoMoreData()
            if (code == 200) {
                var json = jsonObject.optString("data")
                // an empty image list may come as "" instead of an array
                var json1 = json.replace("\"imgarr\":\"\"", "\"imgarr\":[]")
                var list = gson!!.fromJson<ArrayList<TypeIndex.ListBean>>(
                    json1,
                    object : TypeToken<ArrayList<TypeIndex.ListBean>>() {
                    }.type
                )
                // Any empty page, first or later, marks load-more as finished with no more data.
                if (list.size == 0) {
                    databing.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                // Page 1 goes to updateDataClear and sets the empty panel and list visibility.
                // Later pages go to updateData and leave visibility alone.
                if (page == 1) {
                    if (list.size == 0) {
                        databing.linearNoData.textStatus.text = "暂无数据"
                        databing.linearNoData.linearNoData.visibility = View.VISIBLE
                        databing.recyclerList.visibility = View.GONE
                    } else {
                        databing.linearNoData.linearNoData.visibility = View.GONE
                        databing.recyclerList.visibility = View.VISIBLE
                    }
                    adapterForum!!.updateDataClear(list)
                } else {
                    adapterForum!!.updateData(list)
                }
            } else {
                // A failed response shows the empty panel with whatever text textStatus already
                // had.
                databing.linearNoData.linearNoData.visibility = View.VISIBLE
                databing.recyclerList.visibility = View.GONE
            }
        } else if (msg.what == Config.ADD_STATUS_CODE) {
            loadingDialog!!.dismiss()
            var jsonObject = JSONObject(json)
            if (jsonObject.optInt("code") == 200) {
                // The list and adapter are chosen by status: 1 is posts, 3 is collections, and any
                // other value is replies. The toggle follows the local is_zan, not the server
                // body. For example, is_zan 0 with zan_num 4 becomes 1 and 5, and a second like
                // response turns it back to 0 and 4.
                if (type == 3) {
                    if (status == 1) {
                        if (collectListForum.get(position).is_zan == 0) {
                            var bean = collectListForum.get(position)
                            bean.is_zan = 1
                            bean.zan_num = bean.zan_num.toInt() + 1
                            showToastShort("点赞成功")
                        } else {
                            var bean = collectListForum.get(position)
                            bean.is_zan = 0
                            bean.zan_num = bean.zan_num.toInt() - 1
                            showToastShort("取消点赞成功")
                        }
                        // Only the row at position is rebound, with "notify" passed as the change
                        // payload.
                        adapterForum!!.notifyItemChanged(position, "notify")
                    } else if (status == 3) {
                        if (collectListCollection.get(position).is_zan == 0) {
                            var bean = collectListCollection.get(position)
                            bean.is_zan = 1
                            bean.zan_num = bean.zan_num.toInt() + 1
                            showToastShort("点赞成功")
                        } else {
                            var bean = collectListCollection.get(position)
                            bean.is_zan = 0
                            bean.zan_num = bean.zan_num.toInt() - 1
                            showToastShort("取消点赞成功")
                        }
                        adapterCollection!!.notifyItemChanged(position, "notify")
                    } else {
                        if (collectListReplay.get(position).is_zan == 0) {
                            var bean = collectListReplay.get(position)
                            bean.is_zan = 1
                            bean.zan_num = bean.zan_num.toInt() + 1
                            showToastShort("点赞成功")
                        } else {
                            var bean = collectListReplay.get(position)
                            bean.is_zan = 0
                            bean.zan_num = bean.zan_num.toInt() - 1
                            showToastShort("取消点赞成功")
                        }
                        adapterReplay!!.notifyItemChanged(position, "notify")
                    }
                    // Re-fetches the header after every like, which shows the loading dialog again
                    // and refreshes the counts.
                    requestUserCenter()
                } else if (type == 5) {
                    if (info.is_follow != null && info.is_follow == 0) {
                        info.is_follow = 1
                        showToastShort("关注成功")
                        databing.textFollow.text = "已关注"
                        databing.textFollow.setBackgroundResource((R.drawable.a28a6a_line6))
                        databing.textFollow.setTextColor(Color.parseColor("#A28A6A"))
                    } else {
                        info.is_follow = 0
                        databing.textFollow.text = "+ 关注"
                        databing.textFollow.setBackgroundResource((R.drawable.cf363c_6))
                        showToastShort("取消关注成功")
                    }
                }
            }
        } else if (msg.what == Config.MY_COLLECTION_CODE) {
            loadingDialog!!.dismiss()
            var jsonObject = JSONObject(json)
            if (jsonObject.optInt("code") == 200) {
                json = jsonObject.optString("data")
                var list = gson!!.fromJson<ArrayList<TypeIndex.ListBean>>(
                    json,
                    object : TypeToken<java.util.ArrayList<TypeIndex.ListBean>>() {
                    }.type
                )
                // The whole collection list is replaced; there is no paging.
                adapterCollection!!.updateDataClear(list)
                if (list.size == 0) {
                    databing.linearNoData.textStatus
                        .text = "暂无收藏"
                    databing.linearNoData.linearNoData.visibility = View.VISIBLE
                    databing.recyclerList.visibility = View.GONE
                } else {
                    databing.linearNoData.linearNoData.visibility = View.GONE
                    databing.recyclerList.visibility = View.VISIBLE
                }
            }
        } else if (msg.what == Config.MY_REPLY_CODE) {
            loadingDialog!!.dismiss()
            var jsonObject = JSONObject(json)
            var code = jsonObject.optInt("code")
            databing.refreshLayout!!.finishRefresh()
            databing.refreshLayout!!.finishLoadMore()
            if (code == 200) {
                json = jsonObject.optString("data")
                var list = gson!!.fromJson<ArrayList<ReplayInfo>>(
                    json,
                    object : TypeToken<ArrayList<ReplayInfo>>() {
                    }.type
                )
                adapterReplay!!.updateDataClear(list)
                if (list.size == 0) {
                    databing.linearNoData.textStatus
                        .text = "暂无数据"
                    databing.linearNoData.linearNoData.visibility = View.VISIBLE
                    databing.recyclerList.visibility = View.GONE
                } else {
                    databing.linearNoData.linearNoData.visibility = View.GONE
                    databing.recyclerList.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Reading this before the user-center response succeeds throws
     * UninitializedPropertyAccessException, hence the isInitialized checks in the listeners.
     */
    lateinit var info: UserInfo.UserinfoBean

    /**
     * initSwipeBackFinish runs before super.onCreate. The binding must be inflated and set before
     * initView, initData and initListener, because all three use databing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiUserCenterBinding.inflate(layoutInflater);
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
        // The empty panel starts visible until a posts response sets the panel and list
        // visibility.
        databing.linearNoData.linearNoData.visibility = View.VISIBLE
    }

    /**
     * Styles the posts tab as selected and the other two as unselected. Selected means indicator
     * visible, dark text, bold font and the qb_sp_18 size; unselected means indicator gone,
     * lighter text, medium font and qb_sp_16. The three tab listeners repeat this styling, so
     * changes must be made in all four places.
     */
    fun initView() {
        databing.viewForum.visibility = View.VISIBLE
        databing.textForum.setTextColor(Color.parseColor("#4F3321"))
        databing.textForum.typeface = Typeface.createFromAsset(assets, "fonts/bold.TTF")
        databing.textForum.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.qb_sp_18))
        databing.viewReplay.visibility = View.GONE
        databing.textReplay.setTextColor(Color.parseColor("#89796F"))
        databing.textReplay.typeface = Typeface.createFromAsset(assets, "fonts/medium.TTF")
        databing.textReplay.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.qb_sp_16))
        databing.viewCollection.visibility = View.GONE
        databing.textCollection.setTextColor(Color.parseColor("#89796F"))
        databing.textCollection.typeface = Typeface.createFromAsset(assets, "fonts/medium.TTF")
        databing.textCollection.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.qb_sp_16))
    }

    /**
     * Stays 0 until initData reads the extra, and also stays 0 when the extra is missing.
     */
    var other_uid = 0
    /**
     * other_uid must be read before requestUserCenter and getForum, since both send it. The posts
     * adapter must exist before the posts response is handled.
     */
    fun initData() {
        setTranslucentForImageView(true, databing.relativeTop)
        titleBar!!.setBackgroundColor(Color.parseColor("#00000000"));
        titleBar!!.setLineColor(Color.parseColor("#00000000"))
        titleBar!!.setTitle("个人主页")
        other_uid = intent.getIntExtra("other_uid", 0)
        initAdapterForum()
        requestUserCenter()
        getForum()
    }

    override fun onResume() {
        super.onResume()
    }

    fun initListener() {
        databing.imageHead.setOnClickListener(View.OnClickListener {
            // The preview needs head_icon, which exists only after a successful user-center
            // response.
            if (!::info.isInitialized) {
                return@OnClickListener
            }
            var photoPreviewIntentBuilder =
                BGAPhotoPreviewActivity.IntentBuilder(Apps.appContext).saveImgDir(null)
            photoPreviewIntentBuilder.previewPhoto(info.head_icon)
            startActivity(photoPreviewIntentBuilder.build())
        })
        databing.textFollow.setOnClickListener(View.OnClickListener {
            // When the stored token is the empty string, the login screen opens instead and the
            // click stops.
            if (Share.getToken(this) == "") {
                startActivity(
                    Intent(
                        this,
                        PhoneOneActivity::class.java
                    )
                )
                return@OnClickListener
            }
            if (!::info.isInitialized) {
                return@OnClickListener
            }
            // Follow uses action type 5 on target type 3, with the viewed user's id from info.
            type = 5
            target_id = info.id.toInt()
            target_type = 3
            postJoin()
        })
        databing.textSixin.setOnClickListener(View.OnClickListener {
            if (Share.getToken(this) == "") {
                startActivity(
                    Intent(
                        this, PhoneOneActivity::class.java
                    )
                )
                return@OnClickListener
            }
            var intent = Intent(this, SixinActivity::class.java)
            // The messaging screen receives the viewed user's uid as "receive_uid".
            intent.putExtra("receive_uid", other_uid)
            startActivity(intent)
        })

        // Collections tab: after restyling, the adapter is rebuilt and status set to 3 before the
        // request, so a later like response is routed to the collection list.
        databing.relativeCollection.setOnClickListener(View.OnClickListener {
            databing.viewCollection.visibility = View.VISIBLE
            databing.textCollection.setTextColor(Color.parseColor("#4F3321"))
            databing.textCollection.typeface = Typeface.createFromAsset(
                assets,
                "fonts/bold.TTF"
            )
            databing.textCollection.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.qb_sp_18)
            )
            databing.viewForum.visibility = View.GONE
            databing.textForum.setTextColor(Color.parseColor("#89796F"))
            databing.textForum.typeface = Typeface.createFromAsset(
                assets,
                "fonts/medium.TTF"
            )
            databing.textForum.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.qb_sp_16)
            )
            databing.viewReplay.visibility = View.GONE
            databing.textReplay.setTextColor(Color.parseColor("#89796F"))
            databing.textReplay.typeface = Typeface.createFromAsset(
                assets,
                "fonts/medium.TTF"
            )
            databing.textReplay.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.qb_sp_16)
            )
            initAdapterCollection()
            status = 3
            getCollection()
        })
        // Replies tab: status 2 routes like responses to the replies list and adapterReplay.
        databing.relativeReplay.setOnClickListener(View.OnClickListener {
            databing.viewReplay.visibility = View.VISIBLE
            databing.textReplay.setTextColor(Color.parseColor("#4F3321"))
            databing.textReplay.typeface = Typeface.createFromAsset(
                assets,
                "fonts/bold.TTF"
            )
            databing.textReplay.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.qb_sp_18)
            )
            databing.viewForum.visibility = View.GONE
            databing.textForum.setTextColor(Color.parseColor("#89796F"))
            databing.textForum.typeface = Typeface.createFromAsset(
                assets,
                "fonts/medium.TTF"
            )
            databing.textForum.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.qb_sp_16)
            )
            databing.viewCollection.visibility = View.GONE
            databing.textCollection.setTextColor(Color.parseColor("#89796F"))
            databing.textCollection.typeface = Typeface.createFromAsset(
                assets,
                "fonts/medium.TTF"
            )
            databing.textCollection.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.qb_sp_16)
            )
            initAdapterReplay()
            status = 2
            getList()
        })
        // Posts tab: page is reset to 1 so the response replaces the list instead of appending to
        // it.
        databing.relativeForum.setOnClickListener(View.OnClickListener {
            databing.viewForum.visibility = View.VISIBLE
            databing.textForum.setTextColor(Color.parseColor("#4F3321"))
            databing.textForum.typeface = Typeface.createFromAsset(
                assets,
                "fonts/bold.TTF"
            )
            databing.textForum.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.qb_sp_18)
            )
            databing.viewReplay.visibility = View.GONE
            databing.textReplay.setTextColor(Color.parseColor("#89796F"))
            databing.textReplay.typeface = Typeface.createFromAsset(
                assets,
                "fonts/medium.TTF"
            )
            databing.textReplay.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.qb_sp_16)
            )
            databing.viewCollection.visibility = View.GONE
            databing.textCollection.setTextColor(Color.parseColor("#89796F"))
            databing.textCollection.typeface = Typeface.createFromAsset(
                assets,
                "fonts/medium.TTF"
            )
            databing.textCollection.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.qb_sp_16)
            )
            initAdapterForum()
            status = 1
            page = 1
            getForum()
        })
    }

    /**
     * user_type 1 means your own profile and sends no other_uid. For another user, user_type 2 is
     * sent together with other_uid. "type" is always 1 here.
     */
    private fun getForum() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("type", 1)
        json.put("page", page)
        if (other_uid == Share.getUid(this)) {
            json.put("user_type", 1)
        } else {
            json.put("user_type", 2)
            json.put("other_uid", other_uid)
        }
        HttpUtil.getInstance()
            .postJson(
                Config.FORUM_LIST_URL,
                json.toString(),
                Config.FORUM_LIST_CODE, "", handler
            )
        // The dialog opened here is closed by the FORUM_LIST_CODE branch of handler().
        loadingDialog!!.show()
    }

    private fun getCollection() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        // other_uid is sent only when viewing another user's collections.
        if (other_uid != Share.getUid(this)) {
            json.put("other_uid", other_uid)
        }
        HttpUtil.getInstance()
            .postJson(
                Config.MY_COLLECTION_URL,
                json.toString(),
                Config.MY_COLLECTION_CODE, "", handler
            )
        loadingDialog!!.show()
    }

    private fun getList() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        // Unlike getCollection, this always sends other_uid, even for your own profile.
        json.put("other_uid", other_uid)
        HttpUtil.getInstance()
            .postJson(
                Config.MY_REPLY_URL,
                json.toString(),
                Config.MY_REPLY_CODE, "", handler
            )
        loadingDialog!!.show()
    }

    /**
     * Loads the header data. It runs from initData and again after every like response.
     */
    private fun requestUserCenter() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("other_uid", other_uid)
        HttpUtil.getInstance()
            .postJson(
                Config.USER_CENTER_URL,
                json.toString(),
                Config.USER_CENTER_CODE, "", handler
            )
        loadingDialog!!.show()
    }

    /**
     * Sends the three action fields as they stand, so callers must set type, target_type and
     * target_id first. Liking post id 42 sends type 3, target_type 1 and target_id 42.
     */
    private fun postJoin() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("target_id", target_id)
        json.put("type", type)
        json.put("target_type", target_type)
        HttpUtil.getInstance()
            .postJson(
                Config.ADD_STATUS_URL,
                json.toString(),
                Config.ADD_STATUS_CODE, "", handler
            )
        loadingDialog!!.show()
    }

    /**
     * Each call creates a new list, a new adapter and a new layout manager. The clicked view's tag
     * carries the row index as text, so tag 2 sets position to 2. Only clicks on linearZan send a
     * like.
     */
    private fun initAdapterForum() {
        collectListForum = arrayListOf()
        databing.recyclerList.layoutManager = LinearLayoutManager(this)
        adapterForum = CenterForumAdapter(this, collectListForum, View.OnClickListener {
            position = it.tag.toString().toInt()
            if (it.id == R.id.linearZan) {
                type = 3
                target_type = 1
                target_id = collectListForum.get(position).id.toInt()
                postJoin()
            }
        })
        databing.recyclerList.adapter = adapterForum
        adapterForum!!.getListener(object : ItemClickListener {
            // This position parameter shadows the field, so opening a post does not change the
            // field.
            override fun onItemClick(position: Int) {
                var intent = Intent(this@UserCenterActivity, ForumDetailActivity::class.java)
                intent.putExtra("id", collectListForum.get(position).id.toInt())
                startActivity(intent)
            }

            override fun onLongClick(position: Int) {
            }

        })
    }

    /**
     * Reply likes use target_type 2. Row clicks and long clicks do nothing on this tab.
     */
    private fun initAdapterReplay() {
        collectListReplay = arrayListOf()
        databing.recyclerList.layoutManager = LinearLayoutManager(this)
        adapterReplay = CenterReplayAdapter(this, collectListReplay, View.OnClickListener {
            position = it.tag.toString().toInt()
            if (it.id == R.id.linearZan) {
                type = 3
                target_type = 2
                target_id = collectListReplay.get(position).id.toInt()
                postJoin()
            }
        })
        databing.recyclerList.adapter = adapterReplay
        adapterReplay!!.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {
            }

            override fun onLongClick(position: Int) {
            }
        })
    }

    /**
     * Only clicks on linearAll act, opening the post detail for that row. This click listener
     * sends no request.
     */
    private fun initAdapterCollection() {
        collectListCollection = arrayListOf()
        databing.recyclerList.layoutManager = LinearLayoutManager(this)
        adapterCollection = CenterCollectionAdapter(this, collectListCollection, View.OnClickListener {
            position = it.tag.toString().toInt()
            if (it.id == R.id.linearAll) {
                var intent = Intent(this, ForumDetailActivity::class.java)
                intent.putExtra("id", collectListCollection.get(position).id.toInt())
                startActivity(intent)
            }
        })
        databing.recyclerList.adapter = adapterCollection
        adapterCollection!!.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {
            }

            override fun onLongClick(position: Int) {
            }
        })
    }


}
