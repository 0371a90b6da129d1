/*
 * Shows the signed-in user's reminder list, opens a matching screen when an item is tapped, and
 * sends delete or batch requests for reminders. Each request posts JSON holding the stored token
 * and uid through HttpUtil, shows the loading dialog, and gets its reply in handler, which tells
 * the two replies apart by their request codes. The fields type and id are shared state: each
 * caller sets them just before calling postDelete, which reads them to build the request. A
 * successful delete or batch request reloads the list by reading the info property.
 */
package com.valtavia.wxl.bangforum.ui.message.act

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
import com.valtavia.wxl.bangforum.databinding.UiTixingListBinding
import com.valtavia.wxl.bangforum.info.TixingInfo
import com.valtavia.wxl.bangforum.ui.main.act.ForumDetailActivity
import com.valtavia.wxl.bangforum.ui.message.adapter.TixingAdapter
import com.valtavia.wxl.bangforum.ui.user.act.ZanActivity
import com.valtavia.wxl.bangforum.utils.dialog.DeletePopupWindow1
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

class TixingActivity : ProActivity() {

    lateinit var databing:UiTixingListBinding
    var adapter: TixingAdapter? = null
    /**
     * Passed to the adapter and read when checking for data, handling item taps and handling
     * long-presses.
     */
    var collectList = ArrayList<TixingInfo>()
    /**
     * Sent as "type" by postDelete: the header delete button and long-press delete set 1, and
     * imageYidu sets 2.
     */
    var type = 0
    /**
     * When this is 0, postDelete leaves "id" out of the request, so the request is not limited to
     * one reminder.
     */
    var id = 0

    /**
     * msg.obj is cast to String, so every reply this screen handles must carry the response body
     * as text; codes other than the two below are ignored.
     */
    override fun handler(msg: Message) {
        val json = msg.obj as String
        when (msg.what) {
            Config.TIXING_LIST_CODE -> {
                loadingDialog!!.dismiss()
                val jsonObject = JSONObject(json)
                val code = jsonObject.optInt("code")
                // Both refresh and load-more are finished whether or not code is 200, so the pull
                // indicators never stay spinning after a reply.
                databing.refreshLayout.finishRefresh()
                databing.refreshLayout.finishLoadMore()
                if (code == 200) {
                    val data = jsonObject.optString("data")
                    val list = gson!!.fromJson<ArrayList<TixingInfo>>(
                        data, object : TypeToken<ArrayList<TixingInfo>>() {}.type
                    )
                    adapter!!.updateDataClear(list)
                    // An empty list from a successful reply shows the no-data view with its text;
                    // a non-200 reply shows the same view without setting that text.
                    if (list.size == 0) {
                        databing.linearNoData.textStatus.setText("暂无提醒")
                        databing.linearNoData.linearNoData.visibility = View.VISIBLE
                        databing.recyclerFeedback.visibility = View.GONE
                    } else {
                        databing.linearNoData.linearNoData.visibility = View.GONE
                        databing.recyclerFeedback.visibility = View.VISIBLE
                    }
                } else {
                    databing.linearNoData.linearNoData.visibility = View.VISIBLE
                    databing.recyclerFeedback.visibility = View.GONE
                }
            }
            Config.TI_DELETE_CODE -> {
                loadingDialog!!.dismiss()
                val jsonObject = JSONObject(json)
                val code = jsonObject.optInt("code")
                if (code == 200) {
                    val message = jsonObject.optString("msg")
                    showToastShort(message)
                    // Reading the info property sends the list request again, so the screen
                    // redraws after the change.
                    info
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish() // 开启滑动退出
        super.onCreate(savedInstanceState)
        databing = UiTixingListBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        setTranslucentForImageView(databing.relativeTitle)
    }

    override fun onResume() {
        super.onResume()
        // The adapter is rebuilt and the list fetched again each time the screen returns to the
        // foreground, not only when it is first created.
        initAdapter()
        info
    }

    private fun initListener() {
        // The whole list comes from one request, so load-more ends straight away and marks that
        // there is no more data.
        databing.refreshLayout.setOnLoadMoreListener {
            databing.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        databing.refreshLayout.setOnRefreshListener {
            info
        }
        databing.imageBack.setOnClickListener { finish() }
        databing.imageYidu.setOnClickListener {
            type = 2
            id = 0
            postDelete()
        }
        databing.imageDelete.setOnClickListener {
            // collectList is checked before the confirmation dialog opens; with no items, no
            // request is sent.
            if (collectList.size == 0) {
                showToastShort("当前无数据")
                return@setOnClickListener
            }
            val customDialog = TipsDialog(context, object : TipsDialog.OnClick {
                override fun click(view: View?) {
                    if (view!!.id == R.id.tv_confirm) {
                        type = 1
                        id = 0
                        postDelete()
                    }
                }
            })
            customDialog.show()
            customDialog.setCancelText("取消")
            customDialog.setConfirmText("确定")
            customDialog.setTips("是否确认删除所有提醒？")
        }
    }

    /**
     * 获取提醒
     */
    private val info: Unit
        get() {
            // This getter has side effects: each read of info builds the request, posts it with
            // TIXING_LIST_CODE and shows the loading dialog, which handler dismisses later.
            val `object` = JSONObject()
            `object`.put("token", Share.getToken(this))
            `object`.put("uid", Share.getUid(this))
            HttpUtil.getInstance()
                .postJson(Config.TIXING_LIST_URL, `object`.toString(), Config.TIXING_LIST_CODE, "", handler)
            loadingDialog!!.show()
        }

    private fun initAdapter() {
        databing.recyclerFeedback.layoutManager = LinearLayoutManager(this)
        adapter = TixingAdapter(this, collectList)
        databing.recyclerFeedback.adapter = adapter
        // Item taps choose a screen by the item's type; a null type or a value outside 1 to 5 does
        // nothing.
        adapter!!.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {
                if (collectList[position].type != null && collectList[position].type == 5) {
                    //关注
                    val intent1 = Intent(this@TixingActivity, FriendsActivity::class.java)
                    // For type 5, the item's id is sent under the key "type", not "id".
                    intent1.putExtra("type", collectList[position].id!!)
                    startActivity(intent1)
                } else if (collectList[position].type != null && collectList[position].type == 1) {
                    //点赞
                    val intent2 = Intent(this@TixingActivity, ZanActivity::class.java)
                    intent2.putExtra("type", collectList[position].id!!)
                    intent2.putExtra("target_id", collectList[position].target_id!!)
                    startActivity(intent2)
                } else if (collectList[position].type != null && collectList[position].type == 2) {
                    // Type 2 opens the same screen with the same extras as type 1.
                    val intent = Intent(this@TixingActivity, ZanActivity::class.java)
                    intent.putExtra("type", collectList[position].id!!)
                    intent.putExtra("target_id", collectList[position].target_id!!)
                    startActivity(intent)
                } else if (collectList[position].type != null && collectList[position].type == 4) {
                    val intent3 = Intent(this@TixingActivity, ReplayActivity::class.java)
                    intent3.putExtra("type", collectList[position].id!!)
                    intent3.putExtra("target_id", collectList[position].target_id!!)
                    startActivity(intent3)
                } else if (collectList[position].type != null && collectList[position].type == 3) {
                    // For type 3, target_id is sent as "id" and the item's own id as "message_id";
                    // for example, an item with id 7 and target_id 42 opens detail 42 with
                    // message_id 7.
                    val intent4 = Intent(this@TixingActivity, ForumDetailActivity::class.java)
                    intent4.putExtra("id", collectList[position].target_id!!)
                    intent4.putExtra("message_id", collectList[position].id!!)
                    startActivity(intent4)
                }
            }

            override fun onLongClick(position: Int) {
                val menuWindow = DeletePopupWindow1(context)
                menuWindow.setSelectBrandItemListener { v ->
                    if (v.id == R.id.textSearch) {
                        type = 1
                        // Unlike the header delete button, this sets a non-zero id, so the request
                        // names this one reminder.
                        id = collectList[position].id!!
                        postDelete()
                    }
                }
                // If the row is not bound to a view holder, for example when it has scrolled off
                // screen, the popup is anchored to the RecyclerView instead.
                menuWindow.show(databing.recyclerFeedback.findViewHolderForAdapterPosition(position)?.itemView ?: databing.recyclerFeedback)
            }
        })
    }

    /**
     * 删除提醒
     */
    fun postDelete() {
        val `object` = JSONObject()
        `object`.put("token", Share.getToken(this))
        `object`.put("uid", Share.getUid(this))
        `object`.put("type", type)
        // Together with type, this gives three kinds of request: type 1 with an id, type 1 without
        // an id, and type 2 without an id.
        if (id != 0) {
            `object`.put("id", id)
        }
        HttpUtil.getInstance()
            .postJson(Config.TI_DELETE_URL, `object`.toString(), Config.TI_DELETE_CODE, "", handler)
        loadingDialog!!.show()
    }


    private fun initView() {}
}
