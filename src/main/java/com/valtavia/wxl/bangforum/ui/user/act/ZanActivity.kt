/*
 * Shows a list of ZanInfo records for the target_id passed in the launching intent, with
 * pull-to-refresh. onCreate inflates the binding and sets the title bar; initData then reads the
 * extras, builds the adapter, posts a TIXING_SEE request when target_id is nonzero, and always
 * posts the list request. HttpUtil replies come back into handler as Messages keyed by request
 * code. Only the ZAN_LIST_CODE reply has a branch: it closes the loading dialog and the refresh
 * spinners, then fills the adapter or shows the empty panel.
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
import com.valtavia.wxl.bangforum.info.ZanInfo
import com.valtavia.wxl.bangforum.ui.user.adapter.ZanAdapter
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

class ZanActivity : ProActivity() {
    lateinit var databing: UiFeedbackListBinding//活动绑定

    var adapter: ZanAdapter? = null

    /**
     * Given to ZanAdapter as its first backing list; later replies reach the adapter through
     * updateDataClear, not through this field.
     */
    var collectList = ArrayList<ZanInfo>()
    var type = 1
    var target_id = 0
    var position = 0
    /**
     * msg.obj is cast to String for every message before the when, and replies whose code has no
     * branch, such as TIXING_SEE_CODE, are dropped.
     */
    override fun handler(msg: Message) {
        val jsonData = msg.obj as String
        when(msg.what){
            Config.ZAN_LIST_CODE->{
                loadingDialog!!.dismiss()
                val json = JSONObject(jsonData)
                val code = json.optInt("code")
                databing.refreshLayout.finishRefresh()
                databing.refreshLayout.finishLoadMore()
                if(code == 200){
                    val jsonArray = json.optString("data")
                    // The anonymous TypeToken subclass keeps the ArrayList<ZanInfo> element type
                    // at runtime, so Gson builds ZanInfo objects instead of generic maps.
                    val list = gson!!.fromJson<ArrayList<ZanInfo>>(jsonArray,object :TypeToken<ArrayList<ZanInfo>>(){}.type)
                    adapter!!.updateDataClear(list)
                    if(list.size==0){
                        databing.linearNoData.textStatus.text = "暂无提醒"
                        databing.linearNoData.linearNoData.visibility=View.VISIBLE
                        databing.recyclerFeedback.visibility=View.GONE
                    }else{
                        databing.linearNoData.linearNoData.visibility=View.GONE
                        databing.recyclerFeedback.visibility=View.VISIBLE
                    }
                }else{
                    // The panel shows whatever textStatus last held: "暂无数据" from initData, or
                    // "暂无提醒" if an earlier reply had an empty list.
                    databing.linearNoData.linearNoData.visibility=View.VISIBLE
                    databing.recyclerFeedback.visibility=View.GONE
                }
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, ahead of the binding and the title bar setup.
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
        titleBar!!.title = "赞"
        setTranslucentForImageView(titleBar!!)
        databing.linearNoData.textStatus.text = "暂无数据"
        // Missing extras read as 0, so the field defaults of 1 and 0 are always overwritten here.
        type = intent.getIntExtra("type",0)
        target_id = intent.getIntExtra("target_id",0)
        initAdapter()
        // With target_id 0 only the list is requested; with target_id 5 both requests are posted,
        // each showing the loading dialog, which only the list reply dismisses.
        if(target_id!=0){
            getInfo()
        }
        getList()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initListener() {
        // Loading more ends at once with no more data, so the list is one page that each refresh
        // reloads.
        databing.refreshLayout.setOnLoadMoreListener {
            databing.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        databing.refreshLayout.setOnRefreshListener {  getList() }
    }

    /**
     * 提醒确认
     */
    private fun getInfo() {
        val json = JSONObject()
        json.put("token",Share.getToken(this))
        json.put("uid",Share.getUid(this))
        // The id field carries the type extra, not target_id.
        json.put("id",type)
        HttpUtil.getInstance().postJson(Config.TIXING_SEE_URL,json.toString(),Config.TIXING_SEE_CODE,"",handler)
        loadingDialog!!.show()
    }
    private fun getList() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid",Share.getUid(this))
        json.put("target_id",target_id)
        HttpUtil.getInstance().postJson(Config.ZAN_LIST_URL, json.toString(), Config.ZAN_LIST_CODE, "", handler)
         loadingDialog!!.show()
    }

    private fun initAdapter() {
        databing.recyclerFeedback.layoutManager = LinearLayoutManager(this)
        adapter = ZanAdapter(this, collectList)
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
