/*
 * Shows the message centre: the first system notice, the latest customer-service message with its
 * unread badge, and the conversation list. load requests both lists on every resume and
 * pull-to-refresh, and every reply comes back through handler keyed by its request code. Pin and
 * delete go through the same post helper and reload both lists after a 200 reply. The list field
 * is shared with the adapter, and handler checks it for the empty state.
 */
package com.valtavia.wxl.bangforum.ui.message.act

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.weblibrary.Manager.VP53Manager
import com.google.gson.reflect.TypeToken
import com.hjq.bar.TitleBar
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.FragmentMessageBinding
import com.valtavia.wxl.bangforum.info.SixinInfo
import com.valtavia.wxl.bangforum.ui.message.adapter.MessageAdapter
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.ImageUtil
import org.json.JSONObject

/**
 * Message centre: the latest system notice (→ MessageActivity), reminders (→ TixingActivity), the
 * customer-service chat and the private conversations (SIXIN_LIST_URL). A conversation opens
 * SixinActivity; a long press pins or deletes it (SET_TOP_URL).
 */
class SixinListActivity : ProActivity() {
    lateinit var databing: FragmentMessageBinding
    /**
     * The same list object is handed to the adapter; the click handlers index into it by position.
     */
    private val list = ArrayList<SixinInfo>()
    private lateinit var adapter: MessageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = FragmentMessageBinding.inflate(layoutInflater)
        // fragment_message has no title bar, so one is put above it.
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TitleBar(this@SixinListActivity, null).apply { id = R.id.titleBar })
            addView(databing.root, LinearLayout.LayoutParams(-1, -1))
        })
        // Runs after setContentView, once the bar is in the view tree.
        setTitleBar()
        titleBar!!.setTitle("消息")
        setTranslucentForImageView(titleBar!!)
        adapter = MessageAdapter(this, list)
        databing.recyclerList.layoutManager = LinearLayoutManager(this)
        databing.recyclerList.adapter = adapter
        adapter.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {
                // Opens the chat with the conversation id, passing the other member's uid as
                // receive_uid.
                startActivity(Intent(this@SixinListActivity, SixinActivity::class.java)
                    .putExtra("conversation_id", list[position].conversation_id)
                    .putExtra("receive_uid", list[position].other_uid))
            }

            override fun onLongClick(position: Int) {
                val row = list[position]
                AlertDialog.Builder(this@SixinListActivity)
                    .setItems(arrayOf(if (row.is_top == 1) "取消置顶" else "置顶", "删除")) { _, which ->
                        // type 1 toggles the pin, 2 deletes the conversation.
                        post(Config.SET_TOP_URL, Config.SET_TOP_CODE, JSONObject().put("conversation_id", row.conversation_id).put("type", which + 1))
                    }.show()
            }
        })
        databing.linearSystem.setOnClickListener { startActivity(Intent(this, MessageActivity::class.java)) }
        databing.linearTixing.setOnClickListener { startActivity(Intent(this, TixingActivity::class.java)) }
        databing.kefuLayout.setOnClickListener {
            // Opens the customer-service chat; its closing is only logged.
            VP53Manager.getInstance().startChatActivity(Config.SDK53_ARG, "1", "", this, null) { log("onChatActivityFinished") }
        }
        databing.refreshLayout.setOnRefreshListener { load() }
        // There is no paging: a pull-up ends at once with no more data.
        databing.refreshLayout.setOnLoadMoreListener { it.finishLoadMoreWithNoMoreData() }
    }

    override fun onResume() {
        super.onResume()
        // The last customer-service message, as MainActivity keeps it from the chat service.
        Apps.instance.m53MsgList.firstOrNull()?.let {
            databing.textLastMsg.text = it.msg
            databing.textLastTime.text = it.time
            ImageUtil.getInstance().loadRoundCircleImage(this, databing.imgKefuHeader, it.headUrl)
        }
        val unread = Apps.instance.m53UnReadNum
        if (unread > 0) databing.textLastMsg.showTextBadge(unread.toString()) else databing.textLastMsg.hiddenBadge()
        // Reloading on each resume refreshes the lists after returning from a chat.
        load()
    }

    private fun load() {
        post(Config.SIXIN_LIST_URL, Config.SIXIN_LIST_CODE, JSONObject())
        post(Config.SYSTEM_LIST_URL, Config.SYSTEM_LIST_CODE, JSONObject())
    }

    private fun post(url: String, code: Int, json: JSONObject) {
        // Adds token and uid to the given object itself before posting; the reply comes to handler
        // under code.
        json.put("token", Share.getToken(this)).put("uid", Share.getUid(this))
        HttpUtil.getInstance().postJson(url, json.toString(), code, "", handler)
    }

    override fun handler(msg: Message) {
        val json = JSONObject(msg.obj as String)
        // The refresh spinner stops on any conversation-list reply, even a failed one; after that,
        // replies other than 200 are dropped without a message.
        if (msg.what == Config.SIXIN_LIST_CODE) databing.refreshLayout.finishRefresh()
        if (json.optInt("code") != 200) return
        when (msg.what) {
            Config.SIXIN_LIST_CODE -> {
                // Replaces the adapter's rows with the parsed array.
                adapter.updateDataClear(gson!!.fromJson<ArrayList<SixinInfo>>(json.optString("data"), object : TypeToken<ArrayList<SixinInfo>>() {}.type))
                databing.linearNoData.textStatus.text = "暂无私信"
                // The empty view follows list, the object handed to the adapter in onCreate.
                databing.linearNoData.linearNoData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
            // Only the first notice is shown; an empty or missing array leaves the panel
            // unchanged.
            Config.SYSTEM_LIST_CODE -> json.optJSONArray("data")?.optJSONObject(0)?.let {
                databing.textContent.text = it.optString("title")
                databing.textTime.text = it.optString("create_time")
            }
            // After a pin or delete, the server's msg is shown and both lists reload.
            Config.SET_TOP_CODE -> {
                showToastShort(json.optString("msg"))
                load()
            }
        }
    }
}
