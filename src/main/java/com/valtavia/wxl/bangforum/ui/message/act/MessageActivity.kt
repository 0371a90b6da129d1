/*
 * Shows a list of system messages fetched from the server. onCreate inflates the binding and sets
 * up the title bar, then builds the adapter and sends the first request. Pull-to-refresh sends the
 * same request again. Every reply comes back through handler, which filters on
 * Config.SYSTEM_LIST_CODE. There it parses the "data" array with Gson, replaces the adapter's
 * contents and switches between the list and the empty-state view. Load-more ends at once, so the
 * whole list arrives in a single response.
 */
package com.valtavia.wxl.bangforum.ui.message.act

import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiSystemListBinding
import com.valtavia.wxl.bangforum.info.SystemInfo
import com.valtavia.wxl.bangforum.ui.message.adapter.SystemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

class MessageActivity : ProActivity() {

    /**
     * Assigned in onCreate before any other method uses it, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var databing: UiSystemListBinding
    /**
     * Handed to the adapter as its starting list. Later replies go through adapter.updateDataClear
     * rather than being added here.
     */
    var collectList: ArrayList<SystemInfo> = ArrayList()
    var adapter: SystemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiSystemListBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        // initData uses titleBar!!, so it must run after setTitleBar. It also creates the adapter
        // before the first reply can reach handler.
        initData()
        initListener()
    }

    private fun initView() {

    }


    private fun initData() {
        titleBar!!.setTitle("系统消息")
        setTranslucentForImageView(titleBar!!)
        initAdapter()
        getInfo()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initListener() {
        // No paging is done: load-more stops with "no more data" straight away.
        databing.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            databing.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        databing.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            getInfo()
        }
    }

    // 拉取系统消息列表
    private fun getInfo() {
        // The body carries the stored token and uid. The reply is posted to handler tagged with
        // SYSTEM_LIST_CODE, and handler closes the dialog shown below.
        val jsonObject = JSONObject()
        jsonObject.put("token", Share.getToken(this))
        jsonObject.put("uid", Share.getUid(this))
        HttpUtil.getInstance().postJson(Config.SYSTEM_LIST_URL, jsonObject.toString(), Config.SYSTEM_LIST_CODE, "", handler)
        loadingDialog!!.show()
    }


    override fun handler(msg: Message) {
        val data = msg.obj as String
        if (msg.what == Config.SYSTEM_LIST_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(data)
            val code = json.optInt("code")
            // Both indicators are stopped before the code is checked, so a failed request still
            // ends the pull-to-refresh spinner.
            databing.refreshLayout.finishRefresh()
            databing.refreshLayout.finishLoadMore()
            if (code == 200) {
                val datas = json.optString("data")
                // The TypeToken keeps the element type, so Gson builds SystemInfo objects rather
                // than untyped maps.
                val collectInfo = gson!!.fromJson<ArrayList<SystemInfo>>(datas, object : TypeToken<ArrayList<SystemInfo>>() {}.type)
                adapter!!.updateDataClear(collectInfo)
                // An empty array such as "[]" shows the empty view with its status text and hides
                // the list.
                if (collectInfo.size == 0) {
                    databing.linearNoData.textStatus.setText("暂无消息")
                    databing.linearNoData.linearNoData.visibility = View.VISIBLE
                    databing.recyclerFeedback.visibility = View.GONE
                } else {
                    databing.linearNoData.linearNoData.visibility = View.GONE
                    databing.recyclerFeedback.visibility = View.VISIBLE
                }

            } else {
                // Any code other than 200 shows the empty view without setting its text, so the
                // view keeps whatever text it already had.
                databing.linearNoData.linearNoData.visibility = View.VISIBLE
                databing.recyclerFeedback.visibility = View.GONE
            }
        }

    }

    private fun initAdapter() {
        databing.recyclerFeedback.layoutManager = LinearLayoutManager(this)
        adapter = SystemAdapter(this, collectList)
        databing.recyclerFeedback.adapter = adapter
        // Both click callbacks are empty, so tapping or long-pressing a row does nothing.
        adapter!!.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {

            }

            override fun onLongClick(position: Int) {

            }
        })
    }
}
