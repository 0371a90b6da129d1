/*
 * Shows the signed-in user's profile page: header stats from a user-index request, a message
 * badge, and one list under three tabs. The list holds either the user's forum posts, which are
 * paged, or one of two kinds of replies, which are unpaged and selected by type_reply. Requests
 * are sent either by reading Unit-typed getter properties such as forum and list or by calling
 * small post functions; each passes its Config code together with the shared handler. The
 * handler's branches on msg.what parse the JSON reply and update the views. The page field doubles
 * as the tab mode: 0 means a reply tab, and 1 or more is the forum page number. Click listeners
 * store the chosen row and target ids in fields that the later response branch reads, so those
 * fields have to stay the same between request and response.
 */
package com.valtavia.wxl.bangforum.ui.user

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProV4Fragment
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.FragmentUserBinding
import com.valtavia.wxl.bangforum.info.ReplayInfo
import com.valtavia.wxl.bangforum.info.TypeIndex
import com.valtavia.wxl.bangforum.info.UserInfo
import com.valtavia.wxl.bangforum.ui.main.act.AddForumActivity
import com.valtavia.wxl.bangforum.ui.main.act.AddReplyActivity
import com.valtavia.wxl.bangforum.ui.main.act.ForumDetailActivity
import com.valtavia.wxl.bangforum.ui.message.act.SixinListActivity
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderListAct
import com.valtavia.wxl.bangforum.ui.user.act.AddFeedbackActivity
import com.valtavia.wxl.bangforum.ui.user.act.CaogaoActivity
import com.valtavia.wxl.bangforum.ui.user.act.CollectionActivity
import com.valtavia.wxl.bangforum.ui.user.act.EditActivity
import com.valtavia.wxl.bangforum.ui.user.act.FansActivity
import com.valtavia.wxl.bangforum.ui.user.act.FollowActivity
import com.valtavia.wxl.bangforum.ui.user.act.HistoryActivity
import com.valtavia.wxl.bangforum.ui.user.act.MyForumActivity
import com.valtavia.wxl.bangforum.ui.user.act.SettingActivity
import com.valtavia.wxl.bangforum.ui.user.act.ZanActivity
import com.valtavia.wxl.bangforum.ui.user.adapter.UserForumAdapter
import com.valtavia.wxl.bangforum.ui.user.adapter.UserReplayAdapter
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.ImageUtil
import com.wt.weiutils.utils.ValuesUtils
import org.json.JSONObject
import q.rorbin.badgeview.QBadgeView

class UserFragment : ProV4Fragment() {
    lateinit var databing: FragmentUserBinding
    /**
     * Holds 0 while a reply tab is shown, and load more is then refused. A value of 1 or more is
     * the forum page requested last; load more raises it, and it is rolled back by one when a
     * later page fails.
     */
    var page = 1
    /**
     * Set only by a successful USER_INDEX_CODE response; because it is lateinit, reading it before
     * then throws.
     */
    lateinit var info: UserInfo
    /**
     * Null until showSystem runs; the message-index branch updates it only when it is present.
     */
    var myMessageBadge2: QBadgeView? = null
    /**
     * Rows of the forum tab, handed to UserForumAdapter; click handlers and the like and delete
     * responses index it with position.
     */
    var collectList: ArrayList<TypeIndex.ListBean> = ArrayList()
    /**
     * Rows of the reply tabs, handed to UserReplayAdapter and indexed with position in the same
     * way as collectList.
     */
    var collectList1: ArrayList<ReplayInfo> = ArrayList()
    var adapter: UserForumAdapter? = null
    var adapter1: UserReplayAdapter? = null
    /**
     * Sent as the type of the reply request: 1 from the first reply tab and 2 from the second,
     * staying 0 until one of them is tapped.
     */
    var type_reply = 0
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Marks the view as built so that the isPrepared check in loadData can pass.
        setPrepared(true)
        databing = FragmentUserBinding.inflate(inflater)
        return databing.root
    }

    /**
     * Each branch matches the Config code that one request passed to postJson along with this
     * handler, and msg.obj is read as the JSON reply text. Every branch dismisses loadingDialog
     * first. Apart from the two list branches, a code other than 200 changes nothing.
     */
    override fun handler(msg: Message) {
        val s = msg.obj as String
        if (msg.what == Config.USER_INDEX_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(s)
            val code = json.optInt("code")
            // Both the refresh and the load-more indicators are closed whatever the code is, so a
            // failed profile request does not leave the spinner running.
            databing.refreshLayout.finishLoadMore()
            databing.refreshLayout.finishRefresh()
            if (code == 200) {
                val data = json.optString("data")
                info = gson!!.fromJson(data, UserInfo::class.java)
                ImageUtil.getInstance().loadRoundCircleImage(hostActivity!!, databing.imageHead, info.userinfo.head_icon_url)
                databing.textUserName.text = info.userinfo.username
                // The address is city and county joined by a dash, so city_str A with county_str B
                // shows A-B. An empty city shows the unset text instead.
                if (info.userinfo.city_str == "") databing.textAddress.text = "未设置" else databing.textAddress.text =
                    info.userinfo.city_str + "-" + info.userinfo.county_str
                databing.textForumNum.text = info.userinfo.post_num.toString()
                databing.textFollowNum.text = info.userinfo.follow_num.toString()
                databing.textFansNum.text = info.userinfo.fans_num.toString()
                databing.textZanNum.text = info.userinfo.zan_num.toString()
                // A grade of 3 looks up the resource named lv3 through getResource; a grade of 0
                // or below hides the level image.
                if (info.userinfo.vip_grade > 0) {
                    databing.imageLv.visibility = View.VISIBLE
                    databing.imageLv.setImageResource(getResource("lv" + info.userinfo.vip_grade))
                } else databing.imageLv.visibility = View.GONE
            }
        } else if (msg.what == Config.FORUM_LIST_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(s)
            val code = json.optInt("code")
            databing.refreshLayout.finishRefresh()
            databing.refreshLayout.finishLoadMore()
            // Clears any earlier no-more-data state first, so the check below decides it afresh
            // for this page.
            databing.refreshLayout.resetNoMoreData()
            if (code == 200) {
                val array = json.optString("data")
                // An empty image list arrives as "" instead of []
                val data = array
                    .replace("\"imgarr\":\"\"", "\"imgarr\":[]")
                // The TypeToken gives Gson the generic list type, and the result is cast without a
                // check.
                val typeIndex = gson!!.fromJson<Any>(
                    data,
                    object : TypeToken<ArrayList<TypeIndex.ListBean?>?>() {}.type
                ) as ArrayList<TypeIndex.ListBean>
                // An empty page stops further load more, whatever the page number is.
                if (typeIndex.size == 0) databing.refreshLayout.finishLoadMoreWithNoMoreData()
                // Page 1 replaces the rows and chooses between the list and the empty view. Later
                // pages append and leave the views as they are, so an empty page 3 keeps the rows
                // from pages 1 and 2 visible.
                if (page == 1) {
                    if (typeIndex.size == 0) {
                        databing.linearNoData.linearNoData.visibility = View.VISIBLE
                        databing.recyclerList.visibility = View.GONE
                    } else {
                        databing.linearNoData.linearNoData.visibility = View.GONE
                        databing.recyclerList.visibility = View.VISIBLE
                    }
                    adapter!!.updateDataClear(typeIndex)
                } else adapter!!.updateData(typeIndex)
            } else if (page > 1) {
                // Rolls back the page that load more raised, so the next load more asks for the
                // same page again; a failed page 3 leaves page at 2.
                page--
            } else {
                // A failed first page shows the empty view in place of the list.
                databing.linearNoData.linearNoData.visibility = View.VISIBLE
                databing.recyclerList.visibility = View.GONE
            }
        } else if (msg.what == Config.MY_REPLY_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(s)
            val code = json.optInt("code")
            databing.refreshLayout.finishRefresh()
            databing.refreshLayout.finishLoadMore()
            databing.refreshLayout.resetNoMoreData()
            if (code == 200) {
                val array = json.optString("data")
                // Applies the same imgarr rewrite as the forum branch, so both branches hand Gson
                // the same array shape.
                val data = array
                    .replace("\"imgarr\":\"\"", "\"imgarr\":[]")
                val replies = gson!!.fromJson<Any>(
                    data,
                    object : TypeToken<ArrayList<ReplayInfo?>?>() {}.type
                ) as ArrayList<ReplayInfo>
                // Replies come in one unpaged list, so every reply response fully replaces the
                // rows. An empty one both stops load more and shows the empty view.
                if (replies.size == 0) databing.refreshLayout.finishLoadMoreWithNoMoreData()
                if (replies.size == 0) {
                    databing.linearNoData.linearNoData.visibility = View.VISIBLE
                    databing.recyclerList.visibility = View.GONE
                } else {
                    databing.linearNoData.linearNoData.visibility = View.GONE
                    databing.recyclerList.visibility = View.VISIBLE
                }
                adapter1!!.updateDataClear(replies)
            } else {
                databing.linearNoData.linearNoData.visibility = View.VISIBLE
                databing.recyclerList.visibility = View.GONE
            }
        } else if (msg.what == Config.ADD_STATUS_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(s)
            val code = json.optInt("code")
            if (code == 200) {
                // The row's like click set target_type, type and position before calling postJoin,
                // and position must still point at that row when this reply arrives. Type 3 is the
                // only value handled here.
                if (target_type == 1) {
                    if (type == 3) {
                        // Toggles the like locally instead of refetching: is_zan 0 with zan_num 4
                        // becomes 1 and 5, and a second tap returns it to 0 and 4.
                        if (collectList[position].is_zan == 0) {
                            collectList[position].is_zan = 1
                            collectList[position].zan_num = collectList[position].zan_num + 1
                            showToastShort(hostActivity!!, "点赞成功")
                        } else {
                            collectList[position].is_zan = 0
                            collectList[position].zan_num = collectList[position].zan_num - 1
                            showToastShort(hostActivity!!, "取消点赞成功")
                        }
                        // The notify payload is passed to the adapter's bind call for this one row
                        // only.
                        adapter!!.notifyItemChanged(position, "notify")
                    }
                } else {
                    // A target_type of 2 is a reply row from initAdapter1, so the reply list and
                    // adapter1 are updated in the same way.
                    if (type == 3) {
                        if (collectList1[position].is_zan==0) {
                            collectList1[position].is_zan = 1
                            collectList1[position].zan_num = collectList1[position].zan_num + 1
                            showToastShort(hostActivity!!, "点赞成功")
                        } else {
                            collectList1[position].is_zan = 0
                            collectList1[position].zan_num = collectList1[position].zan_num - 1
                            showToastShort(hostActivity!!, "取消点赞成功")
                        }
                        adapter1!!.notifyItemChanged(position, "notify")
                    }
                }

            }
        } else if (msg.what == Config.MESSAGE_INDEX_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(s)
            val code = json.optInt("code")
            if (code == 200) {
                val data = json.optJSONObject("data")

                // total is the unread count shown on the badge; data must be present in a 200
                // reply, or the !! throws.
                val total = data!!.optInt("total")
                // The badge exists only after showSystem has run; until then the count is dropped.
                if (myMessageBadge2 != null) {
                    myMessageBadge2!!.setBadgeNumber(total)
                }
            }
        } else if (msg.what == Config.REPLAY_DELETE_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(s)
            val code = json.optInt("code")
            if (code == 200) {
                // Removes the row locally rather than refetching; position was set when the delete
                // icon was tapped.
                collectList1!!.removeAt(position)
                adapter1!!.notifyItemRemoved(position)
                // Rebinds every row after the removed one, because the click listener takes a
                // row's index from its view tag. Deleting index 1 of 5 rows leaves 4 and rebinds
                // indexes 1 to 3.
                adapter1!!.notifyItemRangeChanged(position, collectList1.size - position)
                adapter1!!.notifyItemChanged(position, "notify")
            }
        } else if (msg.what == Config.FORUM_DELETE_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(s)
            val code = json.optInt("code")
            if (code == 200) {
                // Performs the same removal for a forum post, using the position stored by the
                // forum delete icon.
                collectList!!.removeAt(position)
                adapter!!.notifyItemRemoved(position)
                adapter!!.notifyItemRangeChanged(position, collectList.size - position)
                adapter!!.notifyItemChanged(position, "notify")
            }
        }
    }

    /**
     * Replaces any earlier badge with a new QBadgeView bound to linearmessage, placed at the top
     * end and showing count. After that, the message-index branch keeps its number current.
     */
    fun showSystem(count: Int) {
        myMessageBadge2 = null
        myMessageBadge2 = QBadgeView(context)
        myMessageBadge2!!.bindTarget(databing.linearmessage!!).setGravityOffset(10f, 120f, false).setBadgeTextSize(
                ValuesUtils.getDimen(context, R.dimen.qb_px_18), false)
            .setBadgeBackgroundColor(Color.parseColor("#EB5851"))
            .setBadgeTextColor(Color.parseColor("#ffffff"))
            .setBadgeGravity(Gravity.END or Gravity.TOP)
            .setBadgeNumber(count)
    }
    var type = 0
    var target_type = 0
    var target_id = 0
    var position = 0
    var forum_id = 0
    var reply_id = 0
    /**
     * Sets up the first state: the forum tab styled as selected, the reply tab styled as
     * unselected, the forum adapter attached and all listeners wired. No request is sent here;
     * requests come from loadData.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        databing.viewForum.visibility = View.VISIBLE
        databing.textForum.setTextColor(Color.parseColor("#4F3321"))
        // Selected tabs use the bold asset font at qb_sp_18 in pixels, and unselected ones use the
        // medium font at qb_sp_16. Every tab click loads the fonts from assets again.
        databing. textForum.typeface = Typeface.createFromAsset(hostActivity!!.assets, "fonts/bold.TTF")
        databing. textForum.setTextSize(TypedValue.COMPLEX_UNIT_PX, hostActivity!!.resources.getDimension(R.dimen.qb_sp_18))
        databing.viewReplay.visibility = View.GONE
        databing.textReplay.setTextColor(Color.parseColor("#89796F"))
        databing.textReplay.typeface = Typeface.createFromAsset(hostActivity!!.assets, "fonts/medium.TTF")
        databing.textReplay.setTextSize(TypedValue.COMPLEX_UNIT_PX, hostActivity!!.resources.getDimension(R.dimen.qb_sp_16))
        databing.linearmessage.visibility = View.INVISIBLE
        initAdapter()
        // Forum tab: styles itself as selected and both reply tabs as unselected. It then swaps in
        // a new forum adapter and fetches page 1, which replaces the rows.
        databing.relativeForum.setOnClickListener {
            databing. viewForum.visibility = View.VISIBLE
            databing. textForum.setTextColor(Color.parseColor("#4F3321"))
            databing. textForum.typeface = Typeface.createFromAsset(hostActivity!!.assets, "fonts/bold.TTF")
            databing. textForum.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                hostActivity!!.resources.getDimension(R.dimen.qb_sp_18)
            )
            databing.viewReplay.visibility = View.GONE
            databing. textReplay.setTextColor(Color.parseColor("#89796F"))
            databing.textReplay.typeface = Typeface.createFromAsset(hostActivity!!.assets, "fonts/medium.TTF")
            databing.textReplay.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                hostActivity!!.resources.getDimension(R.dimen.qb_sp_16)
            )

            databing.viewReplay1.visibility = View.GONE
            databing. textReplay1.setTextColor(Color.parseColor("#89796F"))
            databing.textReplay1.typeface = Typeface.createFromAsset(hostActivity!!.assets, "fonts/medium.TTF")
            databing.textReplay1.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                hostActivity!!.resources.getDimension(R.dimen.qb_sp_16)
            )
            // initAdapter builds a new adapter over the same collectList, so the rows already
            // there stay on screen until the response arrives.
            initAdapter()
            page = 1
            // Reading forum sends the request, and the getter has no other effect.
            forum
        }
        // First reply tab: setting page to 0 switches load more and refresh over to the reply
        // path, and type_reply 1 is sent as the request type.
        databing.relativeReplay.setOnClickListener {
            databing. viewReplay.visibility = View.VISIBLE
            databing. textReplay.setTextColor(Color.parseColor("#4F3321"))
            databing. textReplay.typeface = Typeface.createFromAsset(hostActivity!!.assets, "fonts/bold.TTF")
            databing. textReplay.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                hostActivity!!.resources.getDimension(R.dimen.qb_sp_18)
            )

            databing. viewForum.visibility = View.GONE
            databing. textForum.setTextColor(Color.parseColor("#89796F"))
            databing. textForum.typeface = Typeface.createFromAsset(hostActivity!!.assets, "fonts/medium.TTF")
            databing. textForum.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                hostActivity!!.resources.getDimension(R.dimen.qb_sp_16)
            )
            databing.viewReplay1.visibility = View.GONE
            databing. textReplay1.setTextColor(Color.parseColor("#89796F"))
            databing.textReplay1.typeface = Typeface.createFromAsset(hostActivity!!.assets, "fonts/medium.TTF")
            databing.textReplay1.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                hostActivity!!.resources.getDimension(R.dimen.qb_sp_16)
            )
            initAdapter1()
            page = 0
            type_reply =1
            list
        }
        // Second reply tab: works the same as the first but sends type_reply 2.
        databing.relativeReplay1.setOnClickListener {
            databing. viewReplay1.visibility = View.VISIBLE
            databing. textReplay1.setTextColor(Color.parseColor("#4F3321"))
            databing. textReplay1.typeface = Typeface.createFromAsset(hostActivity!!.assets, "fonts/bold.TTF")
            databing. textReplay1.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                hostActivity!!.resources.getDimension(R.dimen.qb_sp_18)
            )
            databing. viewReplay.visibility = View.GONE
            databing. textReplay.setTextColor(Color.parseColor("#89796F"))
            databing.textReplay.typeface = Typeface.createFromAsset(hostActivity!!.assets, "fonts/medium.TTF")
            databing.textReplay.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                hostActivity!!.resources.getDimension(R.dimen.qb_sp_16)
            )
            databing. viewForum.visibility = View.GONE
            databing. textForum.setTextColor(Color.parseColor("#89796F"))
            databing. textForum.typeface = Typeface.createFromAsset(hostActivity!!.assets, "fonts/medium.TTF")
            databing. textForum.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                hostActivity!!.resources.getDimension(R.dimen.qb_sp_16)
            )
            initAdapter1()
            page = 0
            type_reply =2
            list
        }
        // Load more only pages the forum list. On a reply tab, where page is 0, it just closes the
        // indicator, since replies arrive unpaged.
        databing.refreshLayout.setOnLoadMoreListener { refreshlayout ->
            if (page == 0) {
                databing.refreshLayout.finishLoadMore()
            } else {
                // The page is raised before the request is sent, and the failure branch lowers it
                // again.
                page++
                forum
            }
        }
        // A pull to refresh asks for the first forum page again.
        databing.refreshLayout.setOnRefreshListener { refreshlayout ->
            if (page == 0) {
                // On a reply tab, a refresh instead refetches the reply list for the current
                // type_reply.
                list
            } else {
                // Resetting to 1 makes the response replace all rows rather than append to them.
                page = 1
                forum
            }
        }
        // These header and menu entries only open other screens; returning from them runs onResume
        // and so reloads the page.
        databing.linearEdit.setOnClickListener { startActivity(Intent(hostActivity!!, EditActivity::class.java)) }
        databing.textEdit.setOnClickListener { startActivity(Intent(hostActivity!!, SettingActivity::class.java)) }
        databing.linearFans.setOnClickListener { startActivity(Intent(hostActivity!!, FansActivity::class.java)) }
        databing.linearFollow.setOnClickListener { startActivity(Intent(hostActivity!!, FollowActivity::class.java)) }
        databing.linearCaogao.setOnClickListener { startActivity(Intent(hostActivity!!, CaogaoActivity::class.java)) }
        databing.linearCollection.setOnClickListener { startActivity(Intent(hostActivity!!, CollectionActivity::class.java)) }
        databing.linearFeedback.setOnClickListener { startActivity(Intent(hostActivity!!, AddFeedbackActivity::class.java)) }
        databing.linearHistory.setOnClickListener {
            startActivity(
                    Intent(hostActivity!!, HistoryActivity::class.java)
            )
        }
        databing.orderLayout.setOnClickListener {
            startActivity(
                    Intent(hostActivity!!, OrderListAct::class.java)
            )
        }
        databing.msgLayout.setOnClickListener {
            startActivity(
                    Intent(hostActivity!!, SixinListActivity::class.java)
            )
        }
        databing.linearZan.setOnClickListener { startActivity(Intent(hostActivity!!, ZanActivity::class.java)) }
        databing.linearForm.setOnClickListener { startActivity(Intent(hostActivity!!, MyForumActivity::class.java)) }
        databing.imageMessage.setOnClickListener {
            startActivity(
                    Intent(hostActivity!!, SixinListActivity::class.java)
            )
        }
    }

    /**
     * loadData runs on every resume, so profile, the current tab's list and message index are refetched after
     * returning from any opened screen.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Runs only once the view exists, through setPrepared in createView, and while the fragment
     * counts as visible. A forum tab always goes back to page 1, so pages that load more had added
     * are replaced.
     */
    override fun loadData() {
        if (isPrepared() && isVisable()) {
            // Each bare getter name below sends one request, and handler later matches its
            // response by code.
            userIndex
            if (page == 0) list else {
                page = 1
                forum
            }
            index
        }
    }

    /**
     * Reading index posts the token and uid for the unread message count, which the
     * MESSAGE_INDEX_CODE branch handles.
     */
    private val index: Unit
        private get() {
            val jsonObject = JSONObject()
            jsonObject.put("token", Share.getToken(hostActivity!!))
            jsonObject.put("uid", Share.getUid(hostActivity!!))
            HttpUtil.getInstance().postJson(
                    Config.MESSAGE_INDEX_URL, jsonObject.toString(), Config.MESSAGE_INDEX_CODE, "", handler)
        }
    /**
     * Sends the current page with type 1 and user_type 1 fixed. The response appends or replaces
     * rows depending on the value of page when it arrives.
     */
    private val forum: Unit
        private get() {
            val jsonObject = JSONObject()
            jsonObject.put("token", Share.getToken(requireActivity()))
            jsonObject.put("uid", Share.getUid(hostActivity!!))
            jsonObject.put("type", 1)
            jsonObject.put("page", page)
            jsonObject.put("user_type", 1)
            HttpUtil.getInstance().postJson(
                    Config.FORUM_LIST_URL, jsonObject.toString(), Config.FORUM_LIST_CODE, "", handler)
        }
    /**
     * Sends no page number, so the reply list is fetched whole and filtered only by type_reply.
     */
    private val list: Unit
        private get() {
            val jsonObject = JSONObject()
            jsonObject.put("token", Share.getToken(hostActivity!!))
            jsonObject.put("uid", Share.getUid(hostActivity!!))
            jsonObject.put("type",type_reply)
            HttpUtil.getInstance().postJson(
                Config.MY_REPLY_URL, jsonObject.toString(), Config.MY_REPLY_CODE, "", handler)
        }
    /**
     * other_uid is the user's own uid, so the profile requested is that of the signed-in user.
     */
    private val userIndex: Unit
        private get() {
            val jsonObject = JSONObject()
            jsonObject.put("token", Share.getToken(requireActivity()))
            jsonObject.put("uid", Share.getUid(hostActivity!!))
            jsonObject.put("other_uid", Share.getUid(hostActivity!!))
            HttpUtil.getInstance().postJson(
                    Config.USER_INDEX_URL, jsonObject.toString(), Config.USER_INDEX_CODE, "", handler)
        }

    /**
     * reply_id must be set first, which the reply delete dialog's confirm does. On success, the
     * REPLAY_DELETE_CODE branch removes the row at position.
     */
    internal fun deleteReply() {
        val jsonObject = JSONObject()
        jsonObject.put("token", Share.getToken(requireActivity()))
        jsonObject.put("uid", Share.getUid(hostActivity!!))
        jsonObject.put("reply_id", reply_id)
        HttpUtil.getInstance().postJson(
            Config.REPLAY_DELETE_URL, jsonObject.toString(), Config.REPLAY_DELETE_CODE, "", handler)
    }

     /**
      * The caller must set type, target_type and target_id first. The response branch also reads
      * position to toggle the like on that row. loadingDialog is shown until the reply is handled.
      */
     private fun postJoin() {
        val jsonObject = JSONObject()
        jsonObject.put("token", Share.getToken(hostActivity!!))
        jsonObject.put("uid", Share.getUid(hostActivity!!))
        jsonObject.put("target_id", target_id)
        jsonObject.put("type", type)
        jsonObject.put("target_type", target_type)//target_type 1动态 2评论
        HttpUtil.getInstance().postJson(
            Config.ADD_STATUS_URL, jsonObject.toString(), Config.ADD_STATUS_CODE, "", handler)
        loadingDialog!!.show()
    }

    /**
     * Deletes the post whose id is forum_id; on success, the FORUM_DELETE_CODE branch removes the
     * row at position.
     */
    internal fun postDelete() {
        val jsonObject = JSONObject()
        jsonObject.put("token", Share.getToken(hostActivity!!))
        jsonObject.put("uid", Share.getUid(hostActivity!!))
        jsonObject.put("id", forum_id)
        HttpUtil.getInstance().postJson(
            Config.FORUM_DELETE_URL, jsonObject.toString(), Config.FORUM_DELETE_CODE, "", handler)
        loadingDialog!!.show()
    }

    /**
     * Attaches a new UserForumAdapter over collectList. Its child-view listener first records the
     * row index from the view's tag, then acts according to the view id.
     */
    private fun initAdapter() {
        databing.recyclerList.layoutManager = LinearLayoutManager(hostActivity)
        adapter = UserForumAdapter(hostActivity!!, collectList, View.OnClickListener { view ->
            position = view.tag.toString().toInt()
            // view.tag must hold the row index as text, because toString().toInt() throws
            // otherwise.
            when (view.id) {
                R.id.imageDelete ->{
                    // Deletion waits for the dialog's confirm button, and any other button sends
                    // no request.
                    val customTipsDialog = TipsDialog(context,  object :TipsDialog.OnClick{
                        override fun click(view: View?) {
                            if (view!!.id==R.id.tv_confirm){
                                // The id is read from position at confirm time, so position must
                                // still point at the row the dialog was opened for.
                                forum_id=collectList[position].id
                                postDelete()
                            }
                        }
                    })
                    customTipsDialog.show()
                    customTipsDialog.setCancelText("取消")
                    customTipsDialog.setConfirmText("确定")
                    customTipsDialog.setTips("删除后不可恢复，您确定要继续么？")
                }
                // A like tap on a forum post sends type 3 with target_type 1 for this post's id.
                R.id.linearZan -> {
                    type = 3
                    target_type = 1
                    target_id = collectList[position].id
                    postJoin()
                }
                R.id.imageEdit -> {
                    val intent = Intent(context,AddForumActivity::class.java)
                    // Puts the row bean itself into the intent, which putExtra accepts only for a
                    // Serializable or Parcelable value.
                    intent.putExtra("forumInfo",collectList[position])
                    startActivity(intent)
                }
            }

        })

        databing.recyclerList.adapter = adapter
        // Tapping a row, rather than one of its buttons, opens the post's detail by id; a long
        // press does nothing.
        adapter!!.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {
                val intent = Intent(hostActivity!!, ForumDetailActivity::class.java)
                intent.putExtra("id", collectList!![position].id)
                startActivity(intent)
            }

            override fun onLongClick(position: Int) {}
        })
    }


    /**
     * Wires the reply list over collectList1 with UserReplayAdapter in the same way. Row taps do
     * nothing here; only the row's child views act.
     */
    private fun initAdapter1() {
        databing.recyclerList.layoutManager = LinearLayoutManager(hostActivity)
        adapter1 = UserReplayAdapter(hostActivity!!, collectList1, View.OnClickListener { view ->
            position = view.tag.toString().toInt()
            when (view.id) {
                R.id.imageDelete ->{
                    val customTipsDialog = TipsDialog(context,  object :TipsDialog.OnClick{
                        override fun click(view: View?) {
                            if (view!!.id==R.id.tv_confirm){
                                // The reply id is read from position when confirm is pressed, in
                                // the same way as the forum delete.
                                reply_id=collectList1[position].id
                                deleteReply()
                            }
                        }
                    })
                    customTipsDialog.show()
                    customTipsDialog.setCancelText("取消")
                    customTipsDialog.setConfirmText("确定")
                    customTipsDialog.setTips("删除后不可恢复，您确定要继续么？")
                }
                R.id.imageEdit -> {
                    val intent = Intent(hostActivity!!,AddReplyActivity::class.java)
                    intent.putExtra("id",collectList1[position].id)
                    startActivity(intent)
                }
                // A target_type of 2 marks the like target as a reply rather than a post.
                R.id.linearZan -> {
                    type = 3
                    target_type = 2
                    target_id = collectList1[position].id
                    postJoin() }
                // Opens the post the reply belongs to through invita_id, passing along list_page
                // and the reply's own id as comment_id.
                R.id.textSee -> {
                    val intent = Intent(hostActivity!!, ForumDetailActivity::class.java)
                    intent.putExtra("id", collectList1[position].invita_id)
                    intent.putExtra("list_page", collectList1[position].list_page)
                    intent.putExtra("comment_id", collectList1[position].id)
                    startActivity(intent)
                }
            }

        })

        databing.recyclerList.adapter = adapter1
        adapter1!!.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {}

            override fun onLongClick(position: Int) {}
        })
    }
}
