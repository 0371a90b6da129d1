/*
 * Shows the signed-in user's replies in a pull-to-refresh list, where each row can be deleted,
 * liked or unliked, or opened in its thread. Each action builds a JSON body from the stored token
 * and uid, posts it through HttpUtil with a request code, and shows the loading dialog. The
 * response comes back to handler(), which picks a branch by msg.what. Row clicks first store the
 * row index and request values in this activity's fields, and handler() later reads the same
 * position, type and target_id that were sent.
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
import com.valtavia.wxl.bangforum.info.ReplayInfo
import com.valtavia.wxl.bangforum.ui.main.act.ForumDetailActivity
import com.valtavia.wxl.bangforum.ui.user.adapter.MyReplayAdapter
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

class MyReplayActivity : ProActivity() {
    lateinit var databing:UiMyForumBinding
    var collectList = ArrayList<ReplayInfo>()
    var adapter: MyReplayAdapter? = null
    var reply_id = 0
    var target_id = 0
    var type = 0
    var target_type = 0
    var position = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing =UiMyForumBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        // initData reads titleBar with !!, so titleBar must be non-null by the time this runs, or
        // it throws.
        initData()
        initListener()
        
    }

    private fun initData() {
        titleBar!!.setTitle("我的回复")
        setTranslucentForImageView(titleBar!!)
        // initAdapter must run before getInfo, because handler() calls adapter!! when the reply
        // list arrives and the assertion would throw on a null adapter.
        initAdapter()
        getInfo()
    }


    override fun onResume() {
        super.onResume()
        
    }

    private fun initListener() {
        databing.refreshLayout.setOnLoadMoreListener {
            // The footer is closed in its no-more-data state, and then the same list is requested
            // again, since getInfo sends no page number.
            databing.refreshLayout.finishLoadMoreWithNoMoreData()

            getInfo()

        }
        databing.refreshLayout.setOnRefreshListener{
            // Refresh reloads the whole reply list.
            getInfo()
        }
    }

    private fun getInfo() {
        // type is always 1 here, and other_uid is set to the caller's own uid.
        val object1 = JSONObject()
        object1.put("token", Share.getToken(this))
        object1.put("uid", Share.getUid(this))
        object1.put("type", 1)
        object1.put("other_uid", Share.getUid(this))
        HttpUtil.getInstance().postJson(
            Config.MY_REPLY_URL,
            object1.toString(),
            Config.MY_REPLY_CODE, "", handler
        )
        loadingDialog!!.show()

    }
    private fun postJoin(){
        // The caller must set target_id, type and target_type first. handler() reads type and
        // position again when the reply comes back, to find and update the row.
        val object1 = JSONObject()
        object1.put("token", Share.getToken(this))
        object1.put("uid", Share.getUid(this))
        object1.put("target_id", target_id)
        object1.put("type",type)
        object1.put("target_type", target_type)
        HttpUtil.getInstance().postJson(
            Config.ADD_STATUS_URL,
            object1.toString(),
            Config.ADD_STATUS_CODE, "", handler
        )
        loadingDialog!!.show()
    }

    override fun handler(msg: Message) {
        // msg.obj is cast to String without a check, so every message routed here must carry the
        // response body as a String. msg.what holds the request code that was passed to postJson.
        val json = msg.obj as String
        val code1 = msg.what
        if(code1== Config.MY_REPLY_CODE){
            loadingDialog!!.dismiss()
            val `object` = JSONObject(json)
            var code = `object`.optInt("code")
            // Both the refresh and load-more indicators are stopped, whichever gesture started the
            // request, and also when code is not 200.
            databing.refreshLayout.finishRefresh()
            databing.refreshLayout.finishLoadMore()
            if (code == 200) {
                val array = `object`.optString("data")
                val list = gson!!.fromJson<ArrayList<ReplayInfo>>(
                    array,
                    object : TypeToken<ArrayList<ReplayInfo?>?>() {}.type
                )
                adapter!!.updateDataClear(list)
                // An empty list shows the no-data panel with its text and hides the RecyclerView.
                // Any rows show the list instead.
                if (list.size==0){
                    databing.linearNoData.textStatus.setText("暂无数据")
                    databing.linearNoData.linearNoData.visibility = View.VISIBLE
                    databing.recyclerFeedback.visibility = View.GONE
                }else{
                    databing.linearNoData.linearNoData.visibility = View.GONE
                    databing.recyclerFeedback.visibility = View.VISIBLE
                }
            }
        }else if(code1== Config.REPLAY_DELETE_CODE){
            loadingDialog!!.dismiss()
            var code = JSONObject(json).optInt("code")
            if (code == 200) {
                // position is the index saved by the last row click. After the removal, the rows
                // behind it are rebound. Example: with 5 rows, deleting at 1 leaves 4, and
                // notifyItemRangeChanged(1, 3) rebinds rows 1 to 3.
                collectList.removeAt(position)
                adapter!!.notifyItemRemoved(position)
                adapter!!.notifyItemRangeChanged(position, collectList.size - position)


                adapter!!.notifyItemChanged(position,"notify")
            }
        }else if(code1== Config.ADD_STATUS_CODE){
            loadingDialog!!.dismiss()
            var code = JSONObject(json).optInt("code")
            if (code == 200) {
                // Only type 3 changes a row here. Example: is_zan 0 and zan_num 5 become 1 and 6,
                // with the success toast. The next tap sends the same request and turns them back
                // to 0 and 5.
                if(type==3){
                    // only a like state of exactly 0 counts as not liked yet
                    if(collectList[position].is_zan==0){
                        collectList[position].is_zan=1
                        collectList[position].zan_num = collectList[position].zan_num+1
                        showToastShort("点赞成功")
                    }else{
                        collectList[position].is_zan=0
                        collectList[position].zan_num = collectList[position].zan_num-1
                        showToastShort("取消点赞成功")
                    }
                    adapter!!.notifyItemChanged(position,"notify")
                }

            }
        }
    }

    private fun initAdapter() {
        // One callback serves every clickable view in a row. It branches on the clicked view's id
        // and takes the row index from the view's tag.
        databing.recyclerFeedback.layoutManager = LinearLayoutManager(this)
        adapter = MyReplayAdapter(this,collectList) { v ->
            position = v.tag.toString().toInt()
            when(v.id){
                R.id.imageDelete->{
                    val dialog1 = TipsDialog(getContext(),  object: TipsDialog.OnClick{
                        override fun click(view: View?) {
                            when (view!!.id) {
                                R.id.tv_confirm -> {
                                    // reply_id is read only when the user confirms, from the row
                                    // at the current position. id!! throws on a null id, and toInt
                                    // throws on a non-numeric one.
                                    reply_id = collectList[position].id!!.toInt()
                                    deleteReply()
                                }
                            }
                        }

                    })
                    dialog1.show()
                    dialog1.setCancelText("取消")
                    dialog1.setConfirmText("确定")
                    dialog1.setTips("删除后不可恢复，您确定要继续么？")
                }
                R.id.linearZan->{
                    type=3
                    target_type=2
                    // target_id is the reply's own id, which makes the reply itself the like
                    // target.
                    target_id = collectList[position].id!!.toInt()
                    postJoin()
                }
                R.id.textSee->{
                    val start = Intent(
                        this,
                        ForumDetailActivity::class.java
                    )
                    // The thread's invita_id is passed to ForumDetailActivity as an Int extra
                    // named "id". It must be numeric or toInt throws.
                    start.putExtra("id", collectList[position].getInvita_id()!!.toInt())
                    startActivity(start)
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

    /**
     * 删除回复
     */
    fun deleteReply(){
        // The result returns to handler() under REPLAY_DELETE_CODE, where the row at position is
        // removed.
        val object1 = JSONObject()
        object1.put("token", Share.getToken(this))
        object1.put("uid", Share.getUid(this))
        object1.put("reply_id", reply_id)
        HttpUtil.getInstance().postJson(
            Config.REPLAY_DELETE_URL,
            object1.toString(),
            Config.REPLAY_DELETE_CODE, "", handler
        )
        loadingDialog!!.show()
    }
}
