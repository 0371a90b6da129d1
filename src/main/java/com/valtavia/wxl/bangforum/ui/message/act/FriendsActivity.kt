/*
 * Shows a paged list of fans loaded from the server and lets the user toggle following one of
 * them. onCreate builds the binding and title bar, creates the adapter, posts one request carrying
 * the intent's id and then requests page 1. Every HTTP reply comes back through handler, where the
 * request code picks the branch. Pull-to-refresh resets page to 1 and load-more increments it, and
 * both call getList. A follow tap stores the row index in position and fills the request fields
 * before posting; handler then uses that same position to update the row when the reply succeeds.
 */
package com.valtavia.wxl.bangforum.ui.message.act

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
import com.valtavia.wxl.bangforum.ui.message.adapter.FriendsAdapter
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

class FriendsActivity : ProActivity() {
    lateinit var databing: UiSystemListBinding
    var type = 0
    var target_id = 0
    var target_type = 0
    var page = 1

    var collectList: ArrayList<FansInfo> = ArrayList()
    var adapter: FriendsAdapter? = null

    var id = 0
    var position = 0

    /**
     * Every reply is cast to a String and parsed as JSON. Both handled branches dismiss the
     * loading dialog shown by getList or postJoin, and they treat "code" 200 as success.
     */
    override fun handler(msg: Message) {
        val json = msg.obj as String
        when (msg.what) {
            Config.MY_FANS_CODE -> {
                loadingDialog!!.dismiss()
                val jsonObject = JSONObject(json)
                val code = jsonObject.optInt("code")
                // Both spinners are stopped whatever the result, so a failed reply never leaves
                // the refresh layout stuck loading.
                databing.refreshLayout.finishRefresh()
                databing.refreshLayout.finishLoadMore()
                if (code == 200) {
                    val data = jsonObject.optString("data")
                    val floorListType = object : TypeToken<ArrayList<FansInfo>>() {}.type
                    val arrayList: ArrayList<FansInfo> = gson!!.fromJson(data, floorListType)
                    // Page 1 replaces the adapter contents, for either the first load or
                    // pull-to-refresh, while later pages are appended. For example, load-more sets
                    // page to 2, and its rows are added after page 1's rows.
                    if (page == 1) {
                        adapter!!.updateDataClear(arrayList)
                        if (arrayList.size == 0) {
                            databing.linearNoData.linearNoData.visibility = View.VISIBLE
                            databing.recyclerFeedback.visibility = View.GONE
                        } else {
                            databing.linearNoData.linearNoData.visibility = View.GONE
                            databing.recyclerFeedback.visibility = View.VISIBLE
                        }

                    } else {
                        adapter!!.updateData(arrayList)
                    }
                } else {
                    // A code other than 200 on page 1 shows the empty view and hides the list; on a
                    // later page the list stays and the page counter steps back.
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
                val jsonObject = JSONObject(json)
                val code = jsonObject.optInt("code")
                if (code == 200) {
                    // The follow flag is flipped locally rather than refetched, so 0 becomes 1 and
                    // 1 becomes 0, and any other value is left as it is. Only that row is then
                    // redrawn, with the "notify" payload.
                    when (collectList[position].is_follow) {
                        0 -> {
                            collectList[position].is_follow = 1
                        }
                        1 -> {
                            collectList[position].is_follow = 0
                        }
                    }
                    adapter!!.notifyItemChanged(position, "notify")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()//开启右滑结束
        super.onCreate(savedInstanceState)
        databing = UiSystemListBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        titleBar!!.setTitle("新粉丝")
        setTranslucentForImageView(titleBar!!)
        // The "type" extra is kept as id, and it is sent only by getInfo.
        id = intent.getIntExtra("type", 0)
        initAdapter()
        getInfo()
        getList()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initListener() {
        // page is raised before the request goes out, and handler steps it back if the reply code
        // is not 200.
        databing.refreshLayout.setOnLoadMoreListener {
            page++
            getList()
        }
        //头部刷新监听
        databing.refreshLayout.setOnRefreshListener {
            page = 1
            getList()
        }
    }

    private fun getInfo() {
        val jsonObject = JSONObject()
        jsonObject.put("token", Share.getToken(this))
        jsonObject.put("uid", Share.getUid(this))
        jsonObject.put("id", id)
        HttpUtil.getInstance().postJson(
            Config.TIXING_SEE_URL, jsonObject.toString(),
            Config.TIXING_SEE_CODE, "", handler
        )
    }

    /**
     * Sends the current page with a fixed type of 1, and the reply is handled under MY_FANS_CODE.
     * The loading dialog is shown after the request is posted.
     */
    private fun getList() {
        val jsonObject = JSONObject()
        jsonObject.put("token", Share.getToken(this))
        jsonObject.put("uid", Share.getUid(this))
        jsonObject.put("page", page)
        jsonObject.put("type", 1)
        HttpUtil.getInstance().postJson(
            Config.MY_FANS_URL, jsonObject.toString(),
            Config.MY_FANS_CODE, "", handler
        )
        loadingDialog!!.show()
    }

    /**
     * The request is built from the type, target_id and target_type fields, so the caller must set
     * all three before calling this.
     */
    private fun postJoin() {
        val jsonObject = JSONObject()
        jsonObject.put("token", Share.getToken(this))
        jsonObject.put("uid", Share.getUid(this))
        jsonObject.put("target_id", target_id)
        jsonObject.put("type", type)
        jsonObject.put("target_type", target_type)
        HttpUtil.getInstance().postJson(
            Config.ADD_STATUS_URL,
            jsonObject.toString(),
            Config.ADD_STATUS_CODE,
            "",
            handler
        )
        loadingDialog!!.show()
    }

    private fun initAdapter() {
        databing.recyclerFeedback.layoutManager = LinearLayoutManager(this)
        adapter = FriendsAdapter(this, collectList, View.OnClickListener { v: View ->
            position = v.tag.toString().toInt()
            when (v.id) {
                R.id.linearFollow -> {
                    // A follow tap sends type 5 and target_type 3, with the fan's uid as the
                    // target.
                    type = 5
                    target_type = 3
                    target_id = collectList[position].uid.toInt()
                    postJoin()
                }
            }
        })
        databing.recyclerFeedback.adapter = adapter
        // Both item callbacks are empty, so tapping or long-pressing a row does nothing beyond the
        // follow button.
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
