/*
 * Shows the user's collected posts in a RecyclerView and lets each row be liked, unliked or
 * removed from the collection. onCreate inflates the binding, builds the adapter over collectList
 * and calls getInfo, whose reply reaches handler under MY_COLLECTION_CODE and replaces the whole
 * list. A row click stores position, type, target_type and target_id in fields, then postJoin
 * sends them. handler reads those same fields when the ADD_STATUS_CODE reply arrives, so they must
 * still describe the tapped row at that point. Each request shows loadingDialog and each reply
 * branch dismisses it.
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
import com.valtavia.wxl.bangforum.databinding.UiHistoryListBinding
import com.valtavia.wxl.bangforum.info.TypeIndex
import com.valtavia.wxl.bangforum.ui.main.act.ForumDetailActivity
import com.valtavia.wxl.bangforum.ui.user.adapter.CollectionAdapter
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil

import org.json.JSONException
import org.json.JSONObject

class CollectionActivity : ProActivity() {
    lateinit var databing: UiHistoryListBinding
    var adapter: CollectionAdapter? = null
    /**
     * The adapter is given this same list, so handler edits rows here directly and then only tells
     * the adapter which positions changed.
     */
    var collectList = ArrayList<TypeIndex.ListBean>()
    /**
     * Index of the last tapped row, parsed from the view tag in the click callback and read again
     * by handler when the status reply comes back.
     */
    var position = 0
    var target_id = 0
    var target_type = 0
    var type = 0

    /**
     * msg.obj is taken as the reply body text; the JSONObject constructor throws JSONException on
     * malformed text, which is why the method declares it. Codes other than the two matched here
     * are ignored.
     */
    @Throws(JSONException::class)
    override fun handler(msg: Message) {
        val s = msg.obj as String
        when (msg.what) {
            Config.MY_COLLECTION_CODE -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(s)
                // optInt gives 0 when "code" is absent, so a reply without it takes the failure
                // branch.
                if (json.optInt("code") == 200) {
                    val data = json.optString("data")
                    val lists: ArrayList<TypeIndex.ListBean> =
                        gson!!.fromJson(
                            data,
                            object : TypeToken<ArrayList<TypeIndex.ListBean>>() {}.type
                        )
                    // The received list replaces what the adapter shows, and an empty result swaps
                    // the list for the no-data view with its collection text.
                    adapter!!.updateDataClear(lists)
                    if (lists.size == 0) {
                        databing.linearNoData.textStatus.text = "暂无收藏"
                        databing.linearNoData.linearNoData.visibility = View.VISIBLE
                        databing.recyclerFeedback.visibility = View.GONE
                    } else {
                        databing.linearNoData.linearNoData.visibility = View.GONE
                        databing.recyclerFeedback.visibility = View.VISIBLE
                    }
                } else {
                    // On failure the no-data view keeps whatever text it already had, which is the
                    // default set in initData unless an earlier empty load changed it.
                    databing.linearNoData.linearNoData.visibility = View.VISIBLE
                    databing.recyclerFeedback.visibility = View.GONE
                }
            }
            Config.ADD_STATUS_CODE -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(s)
                if (json.optInt("code") == 200) {
                    // type is set only by the row click callback; a value of 2 drops the row
                    // locally and 3 toggles its like state.
                    if (type == 2) {
                        collectList.removeAt(position)
                        adapter!!.notifyItemRemoved(position)
                        // Rebinds the rows from the removed index onward, so what they show
                        // matches collectList again.
                        adapter!!.notifyItemRangeChanged(position, collectList.size - position)
                        showToastShort("取消收藏成功")
                        // Removing the last row leaves nothing to show, so the empty view replaces
                        // the list.
                        if (collectList.size == 0) {
                            databing.linearNoData.textStatus.text = "暂无收藏"
                            databing.linearNoData.linearNoData.visibility = View.VISIBLE
                            databing.recyclerFeedback.visibility = View.GONE
                        }
                    } else if (type == 3) {
                        // Example: is_zan 0 with zan_num 4 becomes 1 and 5; a second successful
                        // reply for the same row turns it back to 0 and 4.
                        if (collectList[position].is_zan == 0) {
                            collectList[position].is_zan = 1
                            collectList[position].zan_num = collectList[position].zan_num + 1
                            showToastShort("点赞成功")
                        } else {
                            collectList[position].is_zan = 0
                            collectList[position].zan_num = collectList[position].zan_num - 1
                            showToastShort("取消点赞成功")
                        }
                        // The "notify" payload reaches the adapter's payload bind, so it can
                        // update just the like parts of the row instead of binding it in full.
                        adapter!!.notifyItemChanged(position, "notify")
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        // databing is lateinit and must be assigned here, before initData, because initAdapter and
        // getInfo both use it.
        databing = UiHistoryListBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        titleBar!!.setTitle("我的收藏")
        setTranslucentForImageView(titleBar!!)
        // Default empty-state text; an empty collection reply replaces it with the
        // collection-specific text.
        databing.linearNoData.textStatus.text = "暂无数据"
        initAdapter()
        getInfo()
    }

    private fun initAdapter() {
        databing.recyclerFeedback.setLayoutManager(LinearLayoutManager(this))
        adapter = CollectionAdapter(this, collectList) { view ->
            position = view.tag.toString().toInt()
            when (view.id) {
                R.id.linearZan -> {
                    target_type = 1
                    type =3
                    target_id = collectList[position].id.toInt()
                    postJoin()
                }
                R.id.textCancelCollection ->{
                    type = 2
                    target_type = 1
                    target_id = collectList[position].id.toInt()
                    postJoin()
                }
                else -> {}
            }
        }
        databing.recyclerFeedback.setAdapter(adapter)
        adapter!!.getListener(object : ItemClickListener {
            // This parameter shadows the position field, so opening a post's detail does not
            // disturb a like or removal still waiting for its reply.
            override fun onItemClick(position: Int) {
                val intent = Intent(this@CollectionActivity, ForumDetailActivity::class.java)
                intent.putExtra("id", collectList[position].id.toInt())
                startActivity(intent)
            }
            override fun onLongClick(position: Int) { //长按
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }


    private fun initView() {}
    private fun initListener() {}

    /**
     * Sends the fields set by the click callback to ADD_STATUS_URL; the reply is posted to handler
     * under ADD_STATUS_CODE and dismisses the dialog shown here.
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
     * Requests the collection with only token and uid, with no page number, so each reply holds
     * the full list.
     */
    private fun getInfo() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        HttpUtil.getInstance().postJson(
            Config.MY_COLLECTION_URL, json.toString(),
            Config.MY_COLLECTION_CODE, "", handler
        )
        loadingDialog!!.show()
    }
}
