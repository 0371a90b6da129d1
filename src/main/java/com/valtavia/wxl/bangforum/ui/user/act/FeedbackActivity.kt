/*
 * Lists the signed-in user's feedback entries, loaded page by page over HTTP into a RecyclerView
 * with pull-to-refresh and load-more. onCreate builds the view, initData attaches the adapter and
 * sends the first request, and the refresh listeners set page before each request. The reply
 * reaches handler under Config.FEEDBACK_MY_CODE. For page 1 it replaces the list and switches the
 * empty view; for later pages it appends.
 */
package com.valtavia.wxl.bangforum.ui.user.act

import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiFeedbackListBinding
import com.valtavia.wxl.bangforum.info.FeedbackInfo
import com.valtavia.wxl.bangforum.ui.user.adapter.FeedbackAdapter
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

/**
 * describe：我的反馈
 */
class FeedbackActivity : ProActivity() {

    lateinit var databing: UiFeedbackListBinding
    /**
     * One-based page number. It is read again when the reply arrives, not captured with the
     * request, so it decides whether the reply replaces or appends.
     */
    var page = 1
    var adapter: FeedbackAdapter? = null
    var collectList = ArrayList<FeedbackInfo>()


    override fun handler(msg: Message) {
        // The cast means every message routed here must carry the response body as a String.
        val data = msg.obj as String
        if (msg.what == Config.FEEDBACK_MY_CODE) {
            loadingDialog!!.dismiss()
            val jsonObject = JSONObject(data)
            val code = jsonObject.optInt("code")
            // Both indicators are finished on every reply, whatever its code, so neither spinner
            // stays running after a failed request.
            databing.refreshLayout.finishRefresh()
            databing.refreshLayout.finishLoadMore()
            if (code == 200) {

                val obj = jsonObject.optString("data")
                val list: ArrayList<FeedbackInfo> = gson!!.fromJson(
                    obj,
                    object : TypeToken<ArrayList<FeedbackInfo>>() {}.type)
                // Page 1 replaces the adapter's data, and an empty first page shows the "暂无反馈"
                // view instead of the list. A later page is appended, so an empty later page
                // changes nothing on screen.
                if (page == 1) {
                    adapter!!.updateDataClear(list)
                    if (list.size == 0) {
                        databing.linearNoData.textStatus.text = "暂无反馈"
                        databing.linearNoData.linearNoData.visibility = View.VISIBLE
                        databing.recyclerFeedback.visibility = View.GONE
                    } else {
                        databing.linearNoData.linearNoData.visibility = View.GONE
                        databing.recyclerFeedback.visibility = View.VISIBLE
                    }
                } else {
                    adapter!!.updateData(list)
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
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiFeedbackListBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        titleBar!!.setTitle("我的反馈")
        setTranslucentForImageView(titleBar!!)
        initAdapter()
        getInfo()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initListener() {
        databing.refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request. A non-200 reply lowers it again in handler.
            page++
            getInfo()
        }
        databing.refreshLayout.setOnRefreshListener {
            page = 1
            getInfo()
        }
    }

    /**
     * Sends token, uid and page as a JSON body, and the reply arrives in handler. The loading
     * dialog shown here is dismissed there.
     */
    private fun getInfo() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("page", page)
        HttpUtil.getInstance()
            .postJson(
                Config.FEEDBACK_MY_URL,
                json.toString(),
                Config.FEEDBACK_MY_CODE,
                "", handler
            )
        loadingDialog!!.show()
    }

    private fun initAdapter() {
        databing.recyclerFeedback.layoutManager = LinearLayoutManager(this)
        adapter = FeedbackAdapter(this, collectList)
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
