/*
 * Searches forum posts by keyword, pages through the results ten at a time and lets the user like
 * or unlike a listed post. getInfo and postJoin send requests through HttpUtil with a request
 * code, and each reply comes back as a Message to handler, which branches on that code. The fields
 * page, keywords, position, type, target_id and target_type carry state between a request and its
 * reply, so each reply is read against whatever they hold when it arrives. onCreate has to set up
 * the binding before initData runs, because initAdapterList and getInfo both use it.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiSearchListBinding
import com.valtavia.wxl.bangforum.info.TypeIndex
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity
import com.valtavia.wxl.bangforum.ui.main.adapter.ForumAdapter
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

class ForumSearchActivity : ProActivity() {

    /**
     * Created in initAdapterList around collectList, so edits to items in collectList appear once
     * the adapter is notified.
     */
    var adapter: ForumAdapter? = null
    /**
     * Set to 3 before a like request, and handler only updates like state when it is still 3.
     */
    var type = 0
    var keywords = ""
    /**
     * Starts at 1. It is reset to 1 on a new search or a refresh, raised on load-more and lowered
     * again when a later page fails.
     */
    var page = 1
    var collectList = ArrayList<TypeIndex.ListBean>()
    lateinit var  databing : UiSearchListBinding
    var target_id = 0
    var target_type = 0

    override fun handler(msg: Message) {
        // Both request codes deliver the reply body as a String in msg.obj.
        val s = msg.obj as String
        when (msg.what) {
            Config.FORUM_LIST_CODE -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(s)
                val code = json.optInt("code")
                databing.refreshLayout.finishRefresh()
                databing.refreshLayout.finishLoadMore()
                // The no-more-data state is cleared on every reply, so an earlier end of results
                // does not carry over into a new search or refresh.
                databing.refreshLayout.resetNoMoreData()
                if (code == 200) {
                    val data = json.optString("data")
                    // The server can send imgarr as an empty string. Rewriting it as an empty
                    // array lets Gson read the field as a list: "imgarr":"" becomes "imgarr":[].
                    val d = data.replace("\"imgarr\":\"\"", "\"imgarr\":[]")
                    val list: ArrayList<TypeIndex.ListBean> = gson!!.fromJson(
                        d,
                        object : TypeToken<ArrayList<TypeIndex.ListBean>>() {}.type
                    )
                    // An empty page marks the end of results, and load-more stays off until the
                    // next reply resets it.
                    if (list.size == 0) {
                        databing.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // Each item carries the keywords of the search that returned it.
                    for (i in list.indices) {
                        list[i].keywords = keywords
                    }
                    // Page 1 replaces the whole list and later pages append to it.
                    if (page == 1) {
                        if (list.size == 0) {
                            databing.linearNoData.linearNoData.visibility = View.VISIBLE
                            databing.recyclerList.visibility = View.GONE
                        } else {
                            databing.linearNoData.linearNoData.visibility = View.GONE
                            databing.recyclerList.visibility = View.VISIBLE
                        }
                        adapter!!.updateDataClear(list)
                    } else {
                        adapter!!.updateData(list)
                    }
                } else {
                    // A non-200 code on page 1 shows the empty view. A failed later page keeps the
                    // loaded list and is requested again on the next load-more.
                    if (page == 1) {
                        databing.linearNoData.linearNoData.visibility = View.VISIBLE
                        databing.recyclerList.visibility = View.GONE
                    } else {
                        page--
                    }
                }
            }
            Config.ADD_STATUS_CODE -> {
                loadingDialog!!.dismiss()
                val code = JSONObject(s).optInt("code")
                if (code == 200) {
                    if (type == 3) {
                        // The toggle goes by the local is_zan and not by the reply. For example,
                        // is_zan 0 with zan_num "4" becomes is_zan 1 with a count of 5. position
                        // is whatever the last tapped row set, so a tap on another row before the
                        // reply arrives changes which row is updated.
                        if (collectList[position].is_zan == 0) {
                            collectList[position].is_zan = 1
                            collectList[position].zan_num = collectList[position].zan_num.toInt()+1
                            showToastShort("点赞成功")
                        } else {
                            collectList[position].is_zan = 0
                            collectList[position].zan_num = collectList[position].zan_num.toInt()-1
                            showToastShort("取消点赞成功")
                        }
                        adapter!!.notifyItemChanged(position, "notify")
                    }
                }
            }
        }
    }

    /**
     * Row index of the last tapped child view, taken from its tag and read later by handler.
     */
    var position: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()// 调用侧滑返回的方法
        super.onCreate(savedInstanceState)
        databing = UiSearchListBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    fun initData() {
        setTranslucentForImageView(databing.relativeTop)
        keywords = intent.getStringExtra("keywords").toString()
        databing.editSearch.setText((keywords))
        databing.linearNoData.textStatus.text = "没有相关帖子，换个词试试吧"
        // The adapter has to exist before the first reply, because handler dereferences it with
        // !!.
        initAdapterList()
        page = 1
        getInfo()
    }

    override fun onResume() {
        super.onResume()
    }

    fun initListener() {
        databing.imageBack.setOnClickListener {
            finish()
        }

        databing.refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request is sent. handler lowers it again if that page
            // fails, so the same page is retried.
            page++
            getInfo()
        }
        databing.refreshLayout.setOnRefreshListener {
            page = 1
            getInfo()
        }
        databing.editSearch.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                // Done is consumed without starting a search.
                EditorInfo.IME_ACTION_DONE -> {
                    true
                }
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Blank input only shows a toast and keeps the previous keywords and results.
                    if (databing.editSearch.text.toString().trim().isEmpty()) {
                        showToastShort("请输入帖子关键字")
                    } else {
                        keywords = databing.editSearch.text.toString().trim()
                        page = 1
                        getInfo()
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * Sends the current page and keywords with a fixed page size of 10 and type 1. The reply
     * reaches handler under FORUM_LIST_CODE, which closes the loading dialog.
     */
    private fun getInfo() {
        val obj = JSONObject()
        obj.put("token", Share.getToken(this))
        obj.put("uid", Share.getUid(this))
        obj.put("page", page)
        obj.put("num", 10)
        obj.put("type", 1)
        obj.put("keywords", keywords)
        HttpUtil.getInstance()
            .postJson(Config.FORUM_LIST_URL, obj.toString(), Config.FORUM_LIST_CODE, "", handler)
        loadingDialog!!.show()
    }

    /**
     * Sends type, target_id and target_type exactly as they stand, so callers must set them first.
     * The reply arrives under ADD_STATUS_CODE.
     */
    private fun postJoin() {
        val obj = JSONObject()
        obj.put("token", Share.getToken(this))
        obj.put("uid", Share.getUid(this))
        obj.put("target_id", target_id)
        obj.put("type", type)
        obj.put("target_type", target_type)
        HttpUtil.getInstance()
            .postJson(Config.ADD_STATUS_URL, obj.toString(), Config.ADD_STATUS_CODE, "", handler)
        loadingDialog!!.show()
    }

    private fun initAdapterList() {
        // A fresh list is made here, and the adapter keeps this instance, which handler later
        // edits by index.
        collectList = ArrayList()
        val layoutManager = LinearLayoutManager(this)
        databing.recyclerList.layoutManager = layoutManager
        adapter = ForumAdapter(this, collectList){
            // Each clickable child view holds its row index in its tag, which is parsed to an Int
            // here.
            position = it.tag.toString().toInt()
            when (it.id) {
                R.id.imageHead -> {
                    // An empty token means no login, so the phone login screen opens instead.
                    if (Share.getToken(this) == "") {
                        startActivity(Intent(this, PhoneOneActivity::class.java))
                    } else {
                        var intent = Intent(this, UserCenterActivity::class.java)
                        intent.putExtra("other_uid",collectList[position].uid)
                        startActivity(intent)
                    }
                }
                R.id.linearZan -> {
                    if (Share.getToken(this) == "") {
                        startActivity(Intent(this, PhoneOneActivity::class.java))
                    } else {
                        // Sets up the like toggle that handler finishes for the row at position.
                        type = 3
                        target_type = 1
                        target_id = collectList[position].id
                        postJoin()
                    }
                }
            }
        }
        databing.recyclerList.adapter = adapter
        // A tap on the row itself opens the detail screen with the post id.
        adapter!!.getListener(object : ItemClickListener {
            // This position parameter shadows the field and is used directly as the list index.
            override fun onItemClick(position: Int) {
                val intent= Intent(this@ForumSearchActivity, ForumDetailActivity::class.java)
                intent.putExtra("id",collectList[position].id)
                startActivity(intent)
            }
            override fun onLongClick(position: Int) {

            }

        })
    }

     fun initView() {

    }
}
