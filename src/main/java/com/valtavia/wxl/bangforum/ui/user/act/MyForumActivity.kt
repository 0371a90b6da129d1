/*
 * Shows the current user's own forum posts in a paged list with pull-to-refresh and load-more, and
 * lets the user like, edit, delete or open each post. getInfo, postJoin and postDelete each send a
 * JSON request tagged with its own Config code and show the loading dialog. handler then branches
 * on msg.what, which matches those codes, and updates collectList and the adapter. The row
 * callback stores position and the request fields before it calls postJoin or postDelete, because
 * those methods and their response branches read the stored values.
 */
package com.valtavia.wxl.bangforum.ui.user.act

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiMyForumBinding
import com.valtavia.wxl.bangforum.info.TypeIndex
import com.valtavia.wxl.bangforum.ui.main.act.AddForumActivity
import com.valtavia.wxl.bangforum.ui.main.act.ForumDetailActivity
import com.valtavia.wxl.bangforum.ui.user.adapter.MyForumAdapter
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

class MyForumActivity : ProActivity() {
    lateinit var databing: UiMyForumBinding
    var adapter: MyForumAdapter? = null
    /**
     * Page sent with each list request: refresh resets it to 1, and load-more increments it before
     * requesting.
     */
    var page=1
    var collectList=ArrayList<TypeIndex.ListBean>()

    /**
     * Row index from the last child-view tap; the like and delete branches of handler read it when
     * the response arrives, not when the request was sent.
     */
    var position: Int = 0
    /**
     * Id of the post to delete, copied from collectList just before postDelete runs.
     */
    var forum_id = 0
    /**
     * Action type sent by postJoin; handler only toggles likes when it is 3.
     */
    var type = 0
    var target_id = 0
    var target_type = 0
    override fun handler(msg: Message) {
        val json = msg.obj as String
        if (msg.what == Config.FORUM_LIST_CODE){
            // Refresh and load-more indicators are finished on every list response, success or
            // not; resetNoMoreData re-enables load-more, and an empty page turns it off again a
            // few lines below.
            loadingDialog!!.dismiss()
            val obj = JSONObject(json)
            val code =obj.optInt("code")
            databing.refreshLayout.finishRefresh()
            databing.refreshLayout.finishLoadMore()
            databing.refreshLayout.resetNoMoreData()
            if (code ==200){
                val data=obj.optString("data")
                // The server sends an empty string instead of an empty array when there are no images
                var result = data.replace("\"imgarr\":\"\"", "\"imgarr\":[]", false)
                val list: ArrayList<TypeIndex.ListBean> =
                    gson!!.fromJson(result, object : TypeToken<ArrayList<TypeIndex.ListBean>>() {}.type)
                // An empty page marks the end of the list; for example, page 3 returning [] stops
                // further load-more.
                if (list.size==0){
                    databing.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                // Page 1 replaces the rows and toggles between the empty-state view and the list;
                // later pages append to the loaded rows.
                if (page==1){
                    if (list.size==0){
                        databing.linearNoData.linearNoData.visibility=View.VISIBLE
                        databing.recyclerFeedback.visibility=View.GONE
                    }else{
                        databing.linearNoData.linearNoData.visibility=View.GONE
                        databing.recyclerFeedback.visibility=View.VISIBLE
                    }
                    adapter!!.updateDataClear(list)
                }else{
                    adapter!!.updateData(list)
                }
            }else{
                // A non-200 code shows the empty state on page 1; a later page is stepped back so
                // the next load-more requests it again and the loaded list stays visible.
                if (page==1){
                    databing.linearNoData.linearNoData.visibility=View.VISIBLE
                    databing.recyclerFeedback.visibility=View.GONE
                }else{
                    page--
                }
            }
        }else if (msg.what == Config.ADD_STATUS_CODE){
            loadingDialog!!.dismiss()
            val obj = JSONObject(json)
            val code =obj.optInt("code")
            if (code ==200){
                // is_zan 0 means not yet liked, so a success flips it and moves zan_num by one;
                // for example, 5 becomes 6 on like and 5 again on unlike.
                if (type==3){
                    if (collectList[position].is_zan==0){
                        collectList[position].is_zan = 1
                        collectList[position].zan_num = (collectList[position].zan_num!!.toInt() + 1)
                        showToastShort("点赞成功")
                    }else{
                        collectList[position].is_zan = 0
                        collectList[position].zan_num = (collectList[position].zan_num!!.toInt() - 1)
                        showToastShort("取消点赞成功")
                    }
                    // The "notify" payload lets the adapter rebind only this row.
                    adapter!!.notifyItemChanged(position,"notify")
                }

            }
        }else if (msg.what == Config.FORUM_DELETE_CODE){
            loadingDialog!!.dismiss()
            val objResult = JSONObject(json)
            val code = objResult.optInt("code")
            if (code == 200) {
                // After removing the row, the rows after it are rebound, so any index the adapter
                // keeps on their views matches the shorter list.
                collectList.removeAt(position)
                adapter!!.notifyItemRemoved(position)
                adapter!!.notifyItemRangeChanged(position, collectList.size - position)
                adapter!!.notifyItemChanged(position,"notify")
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        // The binding must exist first, because initData and initListener use databing; initData
        // also builds the adapter and sends the first request.
        databing = UiMyForumBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        titleBar!!.setTitle("我的帖子")
        setTranslucentForImageView(titleBar!!)

        databing.linearNoData.imageStatus.setImageResource(R.drawable.no_data)
        // The adapter is created before getInfo, since the list response calls adapter!!.
        initAdapter()
        getInfo()
    }

    override fun onResume() {
        super.onResume()
    }
    private fun initListener() {
        databing.refreshLayout.setOnLoadMoreListener {
            page++
            getInfo()
        }
        databing.refreshLayout.setOnRefreshListener {
            page = 1
            getInfo()
        }
    }

    private fun getInfo() {
        val params=JSONObject().apply {
            put("token",Share.getToken(this@MyForumActivity))
            put("uid", Share.getUid(this@MyForumActivity))
            // Only page changes between list requests; the other fields are fixed.
            put("type", 1)
            put("page",page)
            put("user_type",1)
        }
        HttpUtil.getInstance().postJson(Config.FORUM_LIST_URL,params.toString(),Config.FORUM_LIST_CODE,"",handler)
        loadingDialog!!.show()
    }

    internal fun postDelete() {
        val params = JSONObject().apply {
            put("token", Share.getToken(this@MyForumActivity))
            put("uid", Share.getUid(this@MyForumActivity))
            put("id", forum_id)

        }
        HttpUtil.getInstance().postJson(Config.FORUM_DELETE_URL, params.toString(), Config.FORUM_DELETE_CODE, "",handler)
        loadingDialog!!.show()
    }
    /**
     * Sends target_id, type and target_type, which the caller sets first; the reply is handled
     * under ADD_STATUS_CODE.
     */
    private fun postJoin() {
        val params=JSONObject().apply {
            put("token",Share.getToken(this@MyForumActivity))
            put("uid", Share.getUid(this@MyForumActivity))
            put("target_id", target_id)
            put("type", type)
            put("target_type", target_type)
        }
        HttpUtil.getInstance().postJson(Config.ADD_STATUS_URL,params.toString(),Config.ADD_STATUS_CODE,"",handler)
        loadingDialog!!.show()
    }
    private fun initAdapter() {
        databing.recyclerFeedback.layoutManager = LinearLayoutManager(this@MyForumActivity)
        adapter = MyForumAdapter(this@MyForumActivity, collectList) { view ->
            position = view.tag.toString().toInt()
            when (view.id) {
                R.id.linearZan->{
                    // type 3 with target_type 1 is the pair whose success toggles is_zan in
                    // handler.
                    type = 3
                    target_type = 1
                    target_id = collectList[position].id!!
                    postJoin()
                }
                R.id.imageEdit -> {
                    val intent = Intent(getContext(), AddForumActivity::class.java)
                    // The whole list item goes into the Intent as an extra, so ListBean must be
                    // Serializable or Parcelable.
                    intent.putExtra("forumInfo", collectList[position])
                    startActivity(intent)
                }

                R.id.imageDelete -> {
                    val deleteDialog = TipsDialog(getContext(), object : TipsDialog.OnClick {
                        override fun click(view: View?) {
                            // Only the confirm button sends the delete, and forum_id is read from
                            // the row at that moment.
                            if (view!!.id == R.id.tv_confirm) {
                                forum_id = collectList[position].id!!
                                postDelete()
                            }
                        }
                    })
                    deleteDialog.show()
                    deleteDialog.setCancelText("取消")
                    deleteDialog.setConfirmText("确定")
                    deleteDialog.setTips("删除后不可恢复，您确定要继续么？")

                }
            }
        }

        databing.recyclerFeedback.adapter = adapter
        // Tapping the row itself, rather than a child view, opens the detail screen with the post
        // id; a long press does nothing.
        adapter!!.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {
                val intent = Intent(this@MyForumActivity, ForumDetailActivity::class.java)
                intent.putExtra("id", collectList[position].id!!)
                startActivity(intent)
            }

            override fun onLongClick(position: Int) {

            }

        })
    }

    private fun initView() {
    }
}
