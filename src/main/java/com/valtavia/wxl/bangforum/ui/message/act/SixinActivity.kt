/*
 * Shows one conversation with another user and lets the current user send messages into it.
 * receive_uid and conversation_id come from the launching Intent and are included in every detail
 * and send request. One handler takes the replies to three requests, told apart by msg.what. The
 * ZHU reply decides whether the title bar's right button appears. The detail reply fills the list,
 * scrolls to the last item and puts the other user's username in the title. A successful send
 * clears the input and loads the detail again. Pressing the right button opens JubaoActivity.
 */
package com.valtavia.wxl.bangforum.ui.message.act

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiSixinBinding
import com.valtavia.wxl.bangforum.info.SixinDetail
import com.valtavia.wxl.bangforum.ui.message.adapter.SixinAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

class SixinActivity : ProActivity() {

    lateinit var databing: UiSixinBinding
    /**
     * Set only by a successful detail reply. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var info: SixinDetail
    /**
     * Holds the text captured by the send button, which sendMessage then puts in the request.
     */
    var content = ""
    /**
     * Stays 0 when the Intent has no extra, and 0 is then sent to the server as is.
     */
    var receive_uid = 0
    var conversation_id = 0
    var collectList = ArrayList<SixinDetail.ListBean>()
    var adapter: SixinAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiSixinBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    /**
     * This button only shows a title once the ZHU reply has returned data 1.
     */
    override fun onRightClick(view: View) {
        super.onRightClick(view)
        val intent = Intent(this, JubaoActivity::class.java)
        startActivity(intent)
    }

    private fun initView() {
        // Runs before initData reads the Intent extras, which is safe because this request needs
        // neither id.
        getZhu()
    }

    private fun getZhu() {
        // Sent with an empty body, without the token or uid that the other two requests include.
        HttpUtil.getInstance().postJson(Config.ZHU_URL, "", Config.ZHU_CODE, "", handler)
        loadingDialog!!.show()
    }


    private fun initData() {
        setTranslucentForImageView(titleBar!!)
        receive_uid = intent.getIntExtra("receive_uid", 0)
        conversation_id = intent.getIntExtra("conversation_id", 0)
        initAdapter()
        loadDetail()
    }

    private fun initListener() {
        // The conversation comes in one response, so load-more just ends.
        databing.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            databing.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        databing.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            loadDetail()
        }
        databing.imageSend.setOnClickListener {
            content = databing.editContent.text.toString()
            // Only an exactly empty string is rejected; text made only of spaces is still sent.
            if (content == "") {
                showToastShort("发送内容不能为空")
                return@setOnClickListener
            }
            sendMessage()
        }
    }

    private fun loadDetail() {
        val jsonObject = JSONObject()
        jsonObject.put("token", Share.getToken(this))
        jsonObject.put("uid", Share.getUid(this))
        // Both ids go with the request, as they do for sending, so the reply matches this
        // activity's conversation.
        jsonObject.put("conversation_id", conversation_id)
        jsonObject.put("receive_uid", receive_uid)
        HttpUtil.getInstance().postJson(Config.SIXIN_DETAIL_URL, jsonObject.toString(), Config.SIXIN_DETAIL_CODE, "", handler)
        loadingDialog!!.show()
    }

    private fun sendMessage() {
        val jsonObject = JSONObject()
        jsonObject.put("token", Share.getToken(this))
        jsonObject.put("uid", Share.getUid(this))
        jsonObject.put("content", content)
        jsonObject.put("receive_uid", receive_uid)
        jsonObject.put("content", content)
        jsonObject.put("conversation_id", conversation_id)
        HttpUtil.getInstance().postJson(Config.SIXIN_SEND_URL, jsonObject.toString(), Config.SIXIN_SEND_CODE, "", handler)
        loadingDialog!!.show()
    }

    /**
     * The first three steps are the same in every branch. The dialog is dismissed whichever
     * request the reply belongs to, so each show() in this file is matched by the dismiss() in its
     * reply branch.
     */
    override fun handler(msg: Message) {
        val data = msg.obj as String
        if (msg.what == Config.SIXIN_DETAIL_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(data)
            val code = json.optInt("code")
            databing.refreshLayout.finishRefresh()
            databing.refreshLayout.finishLoadMore()
            if (code == 200) {
                val datas = json.optString("data")
                info = gson!!.fromJson(datas, SixinDetail::class.java)
                // The new list replaces the adapter's contents rather than being added to them.
                adapter!!.updateDataClear(info.list)
                // Scrolls to the last index: for example, 5 messages scroll to position 4. An
                // empty list gives -1.
                databing.recyclerFeedback.scrollToPosition(info.list.size - 1)
                titleBar!!.setTitle(info.info.username)
            }
        } else if (msg.what == Config.SIXIN_SEND_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(data)
            val code = json.optInt("code")
            databing.refreshLayout.finishRefresh()
            databing.refreshLayout.finishLoadMore()
            if (code == 200) {
                // The sent text is not added to the list here. It shows up because the detail is
                // loaded again from the server.
                databing.editContent.setText("")
                loadDetail()
            }
        } else if (msg.what == Config.ZHU_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(data)
            val code = json.optInt("code")
            if (code == 200) {
                val jubao = json.optInt("data")
                // Any value other than 1 leaves the right title unset.
                if (jubao == 1) {
                    titleBar!!.setRightTitle("举报")
                }
            }
        }

    }


    private fun initAdapter() {
        databing.recyclerFeedback.layoutManager = LinearLayoutManager(this)
        // The trailing lambda passed to the adapter is empty, as are both click callbacks below,
        // so touching a message triggers nothing.
        adapter = SixinAdapter(this, collectList) {

        }
        databing.recyclerFeedback.adapter = adapter
        adapter!!.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {

            }

            override fun onLongClick(position: Int) {

            }
        })
    }
}
