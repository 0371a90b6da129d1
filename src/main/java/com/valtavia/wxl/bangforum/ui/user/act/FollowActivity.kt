/*
 * Shows the people the signed-in user follows, paged and refreshed like the feedback list, and
 * lets each row's follow control send a status change. Two requests share one handler and are told
 * apart by msg.what. The list request (Config.MY_FANS_CODE, type 2) fills or extends the list. The
 * status request (Config.ADD_STATUS_CODE) flips the clicked row's is_follow and redraws that row.
 * The click callback stores position, target_id, type and target_type in fields just before
 * postJoin sends them, so those fields carry state from the click to the request and its reply.
 */
package com.valtavia.wxl.bangforum.ui.user.act

import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiSystemListBinding
import com.valtavia.wxl.bangforum.info.FansInfo
import com.valtavia.wxl.bangforum.ui.user.adapter.FollowAdapter
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

/**
 * describe：我关注的人
 */
class FollowActivity : ProActivity() {

    lateinit var databing: UiSystemListBinding
    var page = 1
    /**
     * Index of the row last clicked. The status reply reads it when the reply arrives, so it must
     * still name the row that was sent.
     */
    var position = 0
    var adapter: FollowAdapter? = null
    var collectList = ArrayList<FansInfo>()
    /**
     * Request parameters for postJoin. The click callback sets all three just before each call.
     */
    var target_id = 0
    var type = 0
    var target_type = 0

    override fun handler(msg: Message) {
        val data = msg.obj as String
        if (msg.what == Config.MY_FANS_CODE) {
            loadingDialog!!.dismiss()
            val jsonObject = JSONObject(data)
            val code = jsonObject.optInt("code")
            databing.refreshLayout.finishRefresh()
            databing.refreshLayout.finishLoadMore()
            if (code == 200) {

                val obj = jsonObject.optString("data")
                val list: ArrayList<FansInfo> =
                    gson!!.fromJson(
                        obj,
                        object : TypeToken<ArrayList<FansInfo>>() {}.type)
                if (page == 1) {
                    adapter!!.updateDataClear(list)
                    if (list.size == 0) {
                        databing.linearNoData.linearNoData.visibility = View.VISIBLE
                        databing.recyclerFeedback.visibility = View.GONE
                    } else {
                        databing.linearNoData.linearNoData.visibility = View.GONE
                        databing.recyclerFeedback.visibility = View.VISIBLE
                    }
                } else {
                    adapter!!.updateData(list)
                }
            } else if (page == 1) {
                databing.linearNoData.linearNoData.visibility = View.VISIBLE
                databing.recyclerFeedback.visibility = View.GONE
            } else {
                page--
            }
        } else if (msg.what == Config.ADD_STATUS_CODE) {
            loadingDialog!!.dismiss()
            val jsonObject = JSONObject(data)
            val code = jsonObject.optInt("code")
            // Only a 200 reply changes local state. With any other code the row keeps its
            // is_follow value and is not redrawn.
            if (code == 200) {
                // Toggle the follow state of the clicked item
                when (collectList[position].is_follow) {
                    0 -> {
                        collectList [position].is_follow=2
                    }

                    1 -> {
                        collectList [position].is_follow=3
                    }

                    2 -> {
                        collectList [position].is_follow=0
                    }

                    3 -> {
                        collectList [position].is_follow=1
                    }

                }
                // Passing a payload lets the adapter rebind only this row's changed parts instead
                // of binding the whole item again.
                adapter!!.notifyItemChanged(position, "notify")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiSystemListBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        titleBar!!.setTitle("关注的人")
        setTranslucentForImageView(titleBar!!)
        // The shared empty-state view gets its own image, size and message before any data loads.
        // It is then ready if page 1 comes back empty or fails.
        databing.linearNoData.imageStatus.setImageResource(R.drawable.no_follow)
        val layoutParams = databing.linearNoData.imageStatus.layoutParams
        layoutParams.height = resources.getDimension(R.dimen.qb_px_288).toInt()
        layoutParams.width = resources.getDimension(R.dimen.qb_px_342).toInt()
        databing.linearNoData.imageStatus.layoutParams = layoutParams
        databing.linearNoData.textStatus.text = "您还没有关注任何人噢~"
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
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("page", page)
        // Unlike the feedback request, this one also sends a fixed type of 2 with token, uid and
        // page.
        json.put("type", 2)
        HttpUtil.getInstance()
            .postJson(
                Config.MY_FANS_URL,
                json.toString(),
                Config.MY_FANS_CODE,
                "", handler
            )
        loadingDialog!!.show()
    }

    /**
     * Sends the status change for target_id, using the type and target_type set by the click
     * callback. The reply returns to handler under Config.ADD_STATUS_CODE.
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
                Config.ADD_STATUS_CODE,
                "", handler
            )
        loadingDialog!!.show()
    }

    private fun initAdapter() {
        databing.recyclerFeedback.layoutManager = LinearLayoutManager(this)
        adapter = FollowAdapter(this, collectList) {
            // The row index is read from the clicked view's tag as an int. Only clicks on
            // R.id.linearFollow send a request; other view ids are ignored.
            position = it.tag.toString().toInt()
            when (it.id) {
                R.id.linearFollow -> {
                    type = 5
                    target_type = 3
                    // The row must have a target_id, because !! throws if it is null.
                    target_id = collectList[position].target_id!!
                    postJoin()
                }
            }
        }
        databing.recyclerFeedback.adapter = adapter
        adapter!!.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {

            }

            override fun onLongClick(position: Int) {
            }

        })
    }

    private fun initView() {

    }
}
