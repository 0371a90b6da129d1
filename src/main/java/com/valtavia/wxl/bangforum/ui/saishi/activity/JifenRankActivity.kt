/*
 * Shows the round-robin points table for one group of one game. initData reads game_id, group_id
 * and group_name from the intent, builds the adapter around collectList and calls getInfo.
 * Pull-to-refresh calls getInfo again, while load-more ends at once with no more data, so the list
 * is a single page. handler parses data.ranks with gson and passes the result to the adapter's
 * updateDataClear.
 */
package com.valtavia.wxl.bangforum.ui.saishi.activity

import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiRank1Binding
import com.valtavia.wxl.bangforum.info.RankInfo1
import com.valtavia.wxl.bangforum.ui.saishi.adapter.RankAdapter1
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

/**
 * 积分排行
 */
class JifenRankActivity : ProActivity() {
    lateinit var databing: UiRank1Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiRank1Binding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        setTranslucentForImageView(databing.relativeTop)
        databing.textTitle.text = "小组循环赛积分榜"
        // The layout's search icon is hidden on this screen.
        databing.imageSearch.visibility = View.GONE
        game_id = intent.getIntExtra("game_id", 0)
        group_id = intent.getIntExtra("group_id", 0)
        // getStringExtra returns null when the extra is missing, and toString() on null gives the
        // text "null", which is then shown as the group name.
        group_name = intent.getStringExtra("group_name").toString()
        databing.textName.text = group_name
        // The adapter is built before getInfo because handler dereferences adapter!! when the
        // reply arrives.
        initAdapter()
        getInfo()
    }

    var game_id = 0
    var group_id = 0
    var group_name = ""


    override fun onResume() {
        super.onResume()
    }

    private fun initListener() {
        databing.refreshLayout.setOnRefreshListener {
            getInfo()
        }
        databing.refreshLayout.setOnLoadMoreListener {
            // No paging: each load-more gesture is closed immediately and the footer switches to
            // its no-more-data state.
            databing.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        databing.imageBack.setOnClickListener { finish() }
    }

    var collectList = ArrayList<RankInfo1>()

    override fun handler(msg: Message) {
        val json = msg.obj as String
        when (msg.what) {
            1 -> {
                loadingDialog!!.dismiss()
                val j = JSONObject(json)
                val code = j.optInt("code")
                // finishRefresh runs before the code check, so the refresh spinner stops even on a
                // non-200 reply.
                databing.refreshLayout.finishRefresh()
                if (code == 200) {
                    val jsonObject = j.optJSONObject("data")
                    // ranks is read back as JSON text and parsed by gson into a list of RankInfo1;
                    // a missing data object throws at the !!.
                    val list = gson!!.fromJson<ArrayList<RankInfo1>>(
                        jsonObject!!.optString("ranks"),
                        object : TypeToken<ArrayList<RankInfo1>>() {}.type
                    )
                    adapter!!.updateDataClear(list)
                }
            }
        }
    }

    var adapter: RankAdapter1? = null

    private fun getInfo() {
        val j = JSONObject()
        j.put("token", Share.getToken(this))
        j.put("uid", Share.getUid(this))
        j.put("group_id", group_id)
        j.put("game_id", game_id)
        HttpUtil.getInstance().postJson(Config.LEAVE_RANK_URL, j.toString(), 1, "", handler)
        loadingDialog!!.show()
    }

    private fun initAdapter() {
        databing.recyclerList.layoutManager = LinearLayoutManager(this)
        // collectList is handed to the adapter at construction. Later data goes in through
        // updateDataClear and does not change this field.
        adapter = RankAdapter1(this, collectList)
        databing.recyclerList.adapter = adapter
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
