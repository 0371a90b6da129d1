/*
 * Lists the user's fans page by page and lets each row's follow state be toggled. getInfo posts
 * the current page number, and handler receives the reply under MY_FANS_CODE, sending page 1 to
 * updateDataClear and later pages to updateData. Pull-to-refresh sets page to 1 and load-more
 * increments it before calling getInfo, and a failed later page steps it back. A follow click
 * stores position and target fields, postJoin sends them, and the ADD_STATUS_CODE reply flips
 * is_follow on the row at the stored position.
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
import com.valtavia.wxl.bangforum.ui.user.adapter.FansAdapter
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil

import org.json.JSONException
import org.json.JSONObject

class FansActivity : ProActivity() {
    lateinit var databing: UiSystemListBinding
    var adapter: FansAdapter? = null
    var collectList = ArrayList<FansInfo>()
    var position = 0
    var target_id = 0
    var target_type = 0
    var type = 0
    /**
     * 1-based number of the page requested next; only the refresh and load-more listeners and the
     * failure branch change it.
     */
    var page = 1

    @Throws(JSONException::class)
    override fun handler(msg: Message) {
        val s = msg.obj as String
        when (msg.what) {
            Config.MY_FANS_CODE -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(s)
                val optInt = json.optInt("code")
                // Both indicators are stopped on every reply, whichever gesture started it and
                // before the code is checked, so neither keeps spinning after a failure.
                databing.refreshLayout.finishRefresh()
                databing.refreshLayout.finishLoadMore()
                if (optInt == 200) {
                    val data = json.optString("data")
                    val lists: ArrayList<FansInfo> =
                        gson!!.fromJson(
                            data,
                            object : TypeToken<ArrayList<FansInfo>>() {}.type
                        )
                    // Page 1 replaces the list and decides between list and empty view; later
                    // pages leave the visibility as it is.
                    if (page == 1) {
                        adapter!!.updateDataClear(lists)
                        if (lists.size == 0) {
                            databing.linearNoData.linearNoData.visibility = View.VISIBLE
                            databing.recyclerFeedback.visibility = View.GONE
                        } else {
                            databing.linearNoData.linearNoData.visibility = View.GONE
                            databing.recyclerFeedback.visibility = View.VISIBLE
                        }
                    } else {
                        adapter!!.updateData(lists)
                    }
                } else {
                    // A non-200 code on page 1 shows the empty view. A failed later page keeps the
                    // loaded list and is requested again on the next load-more.
                    if (page == 1) {
                        databing.linearNoData.linearNoData.visibility = View.VISIBLE
                        databing.recyclerFeedback.visibility = View.GONE
                    } else {
                        page--
                    }
                }
            }
            Config.ADD_STATUS_CODE -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(s)
                if (json.optInt("code") == 200) {
                     // Example: is_follow 0 becomes 1 and 1 becomes 0; any other value is left as
                     // is, but the row is still rebound with the "notify" payload.
                     when(collectList[position].is_follow){
                         0-> collectList[position].is_follow = 1
                         1-> collectList[position].is_follow = 0
                     }
                    adapter!!.notifyItemChanged(position, "notify")
                }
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
        titleBar!!.setTitle("粉丝")
        setTranslucentForImageView(titleBar!!)
        // The empty view gets a fans-specific image, text and pixel size from dimension resources
        // before the first load can reveal it.
        databing.linearNoData.imageStatus.setImageResource(R.drawable.no_fans)
        databing.linearNoData.textStatus.text = "您还没有粉丝哦，多发发帖子~"
        val layoutParams = databing.linearNoData.imageStatus.layoutParams
        layoutParams.height = resources.getDimension(R.dimen.qb_px_288).toInt()
        layoutParams.width = resources.getDimension(R.dimen.qb_px_342).toInt()
        databing.linearNoData.imageStatus.setLayoutParams(layoutParams)
        initAdapter()
        getInfo()
    }

    private fun initAdapter() {
        databing.recyclerFeedback.setLayoutManager(LinearLayoutManager(this))
        adapter = FansAdapter(this, collectList) { view ->
            position = view.tag.toString().toInt()
            when (view.id) {
                R.id.linearFollow -> {
                    // postJoin sends these values, and handler later reads position to toggle that
                    // row.
                    type = 5
                    target_type = 3
                    target_id = collectList[position].uid.toInt()
                    postJoin()
                }
                else -> {}
            }
        }
        databing.recyclerFeedback.setAdapter(adapter)
        adapter!!.getListener(object : ItemClickListener {
            // Tapping a fan row does nothing here; only the follow button inside the row reacts.
            override fun onItemClick(position: Int) {
            }

            override fun onLongClick(position: Int) { //长按
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initView() {}
    private fun initListener() {
        databing.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request so getInfo sends the next page: after pages 1 and 2
            // have loaded, this asks for 3.
            page++
            getInfo()
        }
        databing.refreshLayout.setOnRefreshListener {
            // Resetting to 1 makes handler replace the list rather than pass the reply to
            // updateData.
            page = 1
            getInfo()
        }
    }

    /**
     * Sends the fields set by the follow click to ADD_STATUS_URL; the reply reaches handler under
     * ADD_STATUS_CODE, which dismisses the dialog shown here.
     */
    private fun postJoin() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("target_id", target_id)
        json.put("type", type)
        json.put("target_type", target_type)
        HttpUtil.getInstance().postJson(
            Config.ADD_STATUS_URL, json.toString(),
            Config.ADD_STATUS_CODE, "", handler
        )
        loadingDialog!!.show()
    }


    /**
     * Posts token, uid, the current page and a fixed type of 1 to MY_FANS_URL; handler uses the
     * page value at reply time to choose between replacing and updateData.
     */
    private fun getInfo() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("page", page)
        json.put("type", 1)
        HttpUtil.getInstance().postJson(
            Config.MY_FANS_URL, json.toString(),
            Config.MY_FANS_CODE, "", handler
        )
        loadingDialog!!.show()
    }

}
