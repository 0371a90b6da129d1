/*
 * Shows a paged list of records for one contestant, whose id and win rate arrive as intent extras.
 * initData reads the extras, shows the win rate, builds the adapter and sends the first getInfo.
 * Refresh and load-more then change page and call getInfo again. Each reply lands in handler,
 * which writes the contestant id into every returned RecordInfo before replacing rows (page 1) or
 * appending them.
 */
package com.valtavia.wxl.bangforum.ui.saishi.activity

import android.os.Bundle
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiRecordBinding
import com.valtavia.wxl.bangforum.info.RecordInfo
import com.valtavia.wxl.bangforum.ui.saishi.adapter.RecordAdapter
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

class RecordActivity : ProActivity() {


    var page: Int = 1
    lateinit var databing: UiRecordBinding
    var adapter: RecordAdapter? = null
    var collectList: ArrayList<RecordInfo> = ArrayList()
    /**
     * Read from the contestant_id extra, with 0 when it is absent; it is sent with each request
     * and copied into every record.
     */
    var contestant_id:Int = 0
    /**
     * Read from the win_rate extra and shown in textShenglv after a fixed prefix.
     */
    var win_rate:String = ""

    /**
     * Handles the reply tagged 1 in getInfo. The dialog and refresh indicators stop before the
     * code check, so they also end on failure. A failed page above 1 is undone: for example, a
     * failed load of page 3 leaves page at 2.
     */
    override fun handler(msg: Message) {
        var result: String = msg.obj as String
        when (msg.what) {
            1 -> {
                loadingDialog!!.dismiss()
                val code = JSONObject(result).optInt("code")
                databing.refreshLayout.finishRefresh()
                databing.refreshLayout.finishLoadMore()
                if (code == 200) {
                    var data: ArrayList<RecordInfo> = gson!!.fromJson(JSONObject(result).optString("data"), object : TypeToken<ArrayList<RecordInfo>>() {}.type)
                    val size = data.size
                    // Overwrites any contestant_id parsed from the reply with this screen's id,
                    // for every record.
                    for (i in 0 until size) {
                        data[i].contestant_id = contestant_id
                    }
                    when(page) {
                        1 -> {
                            adapter!!.updateDataClear(data)
                        }
                        else -> {
                            adapter!!.updateData(data)
                        }
                    }
                } else if (page > 1) {
                    page -= 1
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiRecordBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
    }

    /**
     * The extras must be read before getInfo, because the first request sends contestant_id.
     */
    private fun initData() {
        val relative = databing.relativeTop
        setTranslucentForImageView(relative)
        contestant_id = intent.getIntExtra("contestant_id",0)
        win_rate = intent.getStringExtra("win_rate").toString()
        databing.textShenglv.text = "胜率:" + win_rate
        initAdapter()
        this.getInfo()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initListener() {
        databing.imageBack.setOnClickListener {
            finish()
        }
        databing.refreshLayout.setOnRefreshListener {
            page = 1
            getInfo()
        }
        databing.refreshLayout.setOnLoadMoreListener {
            page += 1
            getInfo()
        }
    }


    /**
     * Asks for 20 records of contestant_id at the current page. The tag 1 routes the reply to
     * handler's only branch.
     */
    private fun getInfo() {
        var js = JSONObject()
        js.put("token", Share.getToken(this))
        js.put("uid", Share.getUid(this))
        js.put("limit", 20)
        js.put("page", page)
        js.put("contestant_id", contestant_id)
        HttpUtil.getInstance().postJson(Config.RANK_RECORD_URL, js.toString(), 1, "", handler)
        loadingDialog!!.show()
    }

    private fun initAdapter() {
        databing.recyclerList.layoutManager = LinearLayoutManager(this)
        adapter = RecordAdapter(this, collectList)
        databing.recyclerList.adapter = adapter
        adapter!!.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {

            }

            override fun onLongClick(position: Int) {

            }

        })
    }

}
