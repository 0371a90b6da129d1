/*
 * Shows the user's browsing history as groups of entries in a RecyclerView, and lets the user
 * delete one entry or clear the whole history. onCreate builds the view, then initData sets up the
 * adapter and posts the history request. Server replies come back through handler and are told
 * apart by their message code. Both delete and clear go through postDelete, which reads the shared
 * fields type and history_id. When the delete reply arrives, handler reads type, position and
 * position1 again, so these fields must be set before postDelete is called and stay unchanged
 * until its reply arrives.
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
import com.valtavia.wxl.bangforum.databinding.UiHistoryListBinding
import com.valtavia.wxl.bangforum.info.HistoryInfo
import com.valtavia.wxl.bangforum.ui.user.adapter.HistoryAdapter
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

class HistoryActivity : ProActivity() {
    lateinit var databing: UiHistoryListBinding

    var adapter: HistoryAdapter? = null

    /**
     * Backing list given to the adapter; the delete branch in handler edits it in place and
     * notifies the adapter by index, so its indices must match the adapter's rows.
     */
    var collectList= arrayListOf<HistoryInfo>()
    /**
     * Group index parsed from the tapped view's tag; position1 is the child index inside that
     * group's son_list.
     */
    var position=0
    var position1=0
    var history_id=0
    /**
     * 1 means clear everything, 0 means delete the single entry named by history_id.
     */
    var type=0

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiHistoryListBinding.inflate(layoutInflater)
        setContentView(databing.root)

        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        titleBar!!.setTitle("浏览历史")
        titleBar!!.setRightTitle("清空")
        setTranslucentForImageView(titleBar!!)

        // Sets the empty-state text before any data arrives.
        databing.linearNoData.textStatus.text="暂无数据"

        initAdapter()

        getInfo()
    }

    override fun handler(msg: Message) {
        // Every message is cast to String here, before its code is checked.
        val response = msg.obj as String
        // On code 200 the adapter's rows are replaced by the parsed list, and the empty view shows
        // only when that list is empty; any other code shows the empty view.
        if (msg.what == Config.MY_HISTORY_CODE) {
            getLoadingDialog()!!.dismiss()
            val s = JSONObject(response)
            val code = s.optInt("code")
            if (code == 200) {
                val data = s.optString("data")

                // The TypeToken keeps the generic element type so Gson builds HistoryInfo items.
                val list: ArrayList<HistoryInfo> = getGson()!!.fromJson(data,
                    object : TypeToken<ArrayList<HistoryInfo>>() {}.type)

                adapter!!.updateDataClear(list)

                if (list.size == 0) {
                    databing.linearNoData.textStatus.text="暂无数据"
                    databing.linearNoData.linearNoData.visibility=View.VISIBLE
                    databing.recyclerFeedback.visibility=View.GONE
                } else {
                    databing.linearNoData.linearNoData.visibility=View.GONE
                    databing.recyclerFeedback.visibility=View.VISIBLE
                }

            } else {
                databing.linearNoData.linearNoData.visibility=View.VISIBLE
                databing.recyclerFeedback.visibility=View.GONE
            }

        }else if (msg.what == Config.DELETE_HISTORY_CODE) {
            // A delete reply with a code other than 200 only closes the loading dialog and leaves
            // the list as it was.
            getLoadingDialog()!!.dismiss()
            val s = JSONObject(response)
            val code = s.optInt("code")

            if (code == 200) {
                if(type==1){
                    collectList.clear()
                    databing.linearNoData.linearNoData.visibility=View.VISIBLE
                    databing.recyclerFeedback.visibility=View.GONE
                    showToastShort("清空成功")
                }else{
                    // Example: tag "2,1" removes the second child of the third group; if that
                    // group is then empty, the group row is removed and rows from index 2 to the
                    // end are rebound with their new indices.
                    collectList[position].son_list.removeAt(position1)

                    if ( collectList[position].son_list.size==0){
                        collectList.removeAt(position)
                        adapter!!.notifyItemRemoved(position)
                        adapter!!.notifyItemRangeChanged(position, collectList.size - position)
                    } else {
                        adapter!!.notifyItemChanged(position,"notify")
                    }

                    // Removing the last group leaves nothing to show, so the empty view returns.
                    if (  collectList.size==0) {
                        databing.linearNoData.linearNoData.visibility=View.VISIBLE
                        databing.recyclerFeedback.visibility=View.GONE
                    }

                    showToastShort("删除成功")
                }
            }
        }
    }

    private fun initListener() {
    }

    private fun initView() {
    }

    override fun onRightClick(v: View) {
        // Without this check an empty history would still open the confirm dialog.
        if(collectList.size==0){
            showToastShort("无可清空数据")
            return
        }
        val dialog =
            TipsDialog(getContext(), object : TipsDialog.OnClick {
                override fun click(v: View?) {
                    if (v!!.id==R.id.tv_confirm){
                        // type 1 makes postDelete send type instead of history_id.
                        type=1
                        postDelete()
                    }
                }
            })
        dialog.show()

        dialog.setCancelText("取消");
        dialog.setConfirmText("确定");
        dialog.setTips("清空后不可恢复，您确定要继续么？");

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The reply comes to handler with MY_HISTORY_CODE, where the loading dialog shown below is
     * dismissed.
     */
    private fun getInfo() {
        val json = JSONObject()

        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this)) //用户id

        HttpUtil.getInstance().postJson(
            Config.MY_HISTORY_URL, json.toString(),
            Config.MY_HISTORY_CODE, "",
            handler
        )

        getLoadingDialog()!!.show()
    }


    fun postDelete() {
        val json = JSONObject()

        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this)) //用户id

        // The request body carries either type (clear all) or history_id (one entry), never both.
        if(type==1){
            json.put("type", type)
        }else{
            json.put("history_id", history_id)
        }

        HttpUtil.getInstance().postJson(
            Config.DELETE_HISTORY_URL, json.toString(),
            Config.DELETE_HISTORY_CODE, "",
            handler
        )

        getLoadingDialog()!!.show()
    }



    private fun initAdapter() {
        databing.recyclerFeedback.layoutManager = LinearLayoutManager(this)

        adapter = HistoryAdapter(this,collectList,{ v ->
            when(v.id){
                R.id.linearRight->{
                    // tag holds "groupPosition,childPosition"
                    val data =v.tag.toString().split(",")
                     position=data[0].toInt()
                    position1=data[1].toInt()

                    val dialog =
                        TipsDialog(getContext(), object : TipsDialog.OnClick {
                            override fun click(v: View?) {
                                if (v!!.id==R.id.tv_confirm){
                                    type=0
                                    // The id is read when the user confirms, using the indices
                                    // saved when the row was tapped.
                                    history_id= collectList[position].son_list[position1].history_id

                                    postDelete()

                                }
                            }
                        })
                    dialog.show()

                    dialog.setCancelText("取消");
                    dialog.setConfirmText("确定");
                    dialog.setTips("删除后不可恢复，您确定要继续么？");
                }
            }
        })
        databing.recyclerFeedback.adapter = adapter

        // Both callbacks are empty; row actions are handled by the view-id callback passed to the
        // constructor.
        adapter!!.getListener(object :ItemClickListener{
            override fun onItemClick(position: Int) {

            }

            override fun onLongClick(position: Int) {

            }

        })
    }
}
