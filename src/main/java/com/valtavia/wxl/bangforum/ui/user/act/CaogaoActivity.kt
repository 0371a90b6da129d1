/*
 * Shows the user's drafts in a pull-to-refresh list, loads them page by page from the forum list
 * endpoint with type 2, and deletes either one draft or all of them. Each request is sent through
 * HttpUtil with a result code and this activity's handler, and handler() routes the reply by
 * msg.what to either the list branch or the delete branch. The fields page, del_type, id and
 * position carry state from the click that starts a request to the handler that reads its reply.
 * They must therefore be set before info or postDelete is called.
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
import com.valtavia.wxl.bangforum.databinding.UiCaogaoBinding
import com.valtavia.wxl.bangforum.info.TypeIndex
import com.valtavia.wxl.bangforum.ui.main.act.AddForumActivity
import com.valtavia.wxl.bangforum.ui.user.adapter.CaogaoAdapter
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil

import java.io.Serializable

import org.json.JSONObject

class CaogaoActivity : ProActivity() {
    var adapter: CaogaoAdapter? = null
    /**
     * Page sent with each list request. It rises on load-more, is reset to 1 on refresh and
     * resume, and drops back by one when a later page fails.
     */
    var page = 1
    lateinit var databing: UiCaogaoBinding
    var collectList: ArrayList<TypeIndex.ListBean> = ArrayList()

    var id = 0
    /**
     * A value of 1 means clear every draft and 0 means delete only the draft in id. The handler
     * reads this value again to decide how to update the list, so it must still describe the
     * request in flight.
     */
    var del_type = 0
    /**
     * Row index taken from the clicked view's tag. It is used both to look up the draft id and to
     * remove that row once the server confirms.
     */
    var position = 0


    override fun handler(msg: Message) {
        // msg.obj is the raw response text. Only a code of 200 counts as success in either branch.
        val string = msg.obj as String
        when (msg.what) {
            Config.FORUM_LIST_CODE -> {
                loadingDialog!!.dismiss()
                val `object` = JSONObject(string)
                val optInt = `object`.optInt("code")
                // Both the refresh and load-more indicators are finished whichever one started the
                // request. resetNoMoreData clears the end flag, and the empty-page check below may
                // set it again.
                databing.refreshLayout.finishRefresh()
                databing.refreshLayout.finishLoadMore()
                databing.refreshLayout.resetNoMoreData()
                if (optInt == 200) {
                    var json = `object`.optString("data")
                    // An empty image list arrives as "" and has to become [] for Gson
                    json = json.replace(
                        "\"imgarr\":\"\"",
                        "\"imgarr\":[]"
                    )
                    val mlist =
                        gson!!.fromJson<ArrayList<TypeIndex.ListBean>>(
                            json,
                            object : TypeToken<ArrayList<TypeIndex.ListBean>>() {}.type
                        )
                    // An empty page, for example page 3 returning [], marks the end so the footer
                    // stops asking for more.
                    if (mlist.size == 0) databing.refreshLayout.finishLoadMoreWithNoMoreData()
                    // Page 1 replaces the adapter's contents and toggles the empty view, while
                    // later pages are appended.
                    if (page == 1) {
                        if (mlist.size == 0) {
                            databing.linearNoData.linearNoData.visibility = View.VISIBLE
                            databing.recyclerFeedback.visibility = View.GONE
                        } else {
                            databing.linearNoData.linearNoData.visibility = View.GONE
                            databing.recyclerFeedback.visibility = View.VISIBLE
                        }
                        adapter!!.updateDataClear(mlist)
                    } else {
                        adapter!!.updateData(mlist)
                    }
                } else {
                    if (page == 1) {
                        databing.linearNoData.linearNoData.visibility = View.VISIBLE
                        databing.recyclerFeedback.visibility = View.GONE
                    } else {
                        // If page 3 fails, page returns to 2, so the next load-more asks for page
                        // 3 again.
                        page--
                    }
                }
            }

            Config.FORUM_DELETE_CODE -> {
                loadingDialog!!.dismiss()
                val `object` = JSONObject(string)
                val optInt = `object`.optInt("code")
                if (optInt == 200) {
                    // Clear-all success empties the list and shows the no-data view without asking
                    // the server for a new page.
                    if (del_type == 1) {
                        collectList.clear()
                        databing.linearNoData.linearNoData.visibility = View.VISIBLE
                        databing.recyclerFeedback.visibility = View.GONE
                    } else {
                        // Removes from the same list that was passed to the adapter, then tells
                        // the adapter which rows moved.
                        collectList.removeAt(position)
                        adapter!!.notifyItemRemoved(position)
                        // Rebinds the rows after the removed one so their positions stay current.
                        // Removing index 1 from 4 rows leaves 3, so the range is (1, 2).
                        adapter!!.notifyItemRangeChanged(position, collectList.size - position)
                        if (collectList.size == 0) {
                            databing.linearNoData.linearNoData.visibility = View.VISIBLE
                            databing.recyclerFeedback.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiCaogaoBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        titleBar!!.title = "草稿箱"
        titleBar!!.setRightTitle("清空")
        setTranslucentForImageView(titleBar!!)
        databing.linearNoData.textStatus.text = "暂无数据"
        initAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Fetches page 1 again, so the list is replaced rather than a later page appended.
        page = 1
        // Reading info sends the request. It is not a plain value lookup.
        info
    }

    override fun onRightClick(v: View) {
        super.onRightClick(v)
        val dialog = TipsDialog(context, object : TipsDialog.OnClick{
            override fun click(view: View?) {
                // Only the confirm button clears the drafts. Any other view passed to click does
                // nothing.
                if (view!!.id == R.id.tv_confirm) {
                    del_type = 1
                    postDelete()
                }
            }
        })
        dialog.show()
        dialog.setCancelText("取消")
        dialog.setConfirmText("确定")
        dialog.setTips("清空后不可恢复，您确定要继续么？")
    }


    private fun initListener() {
        databing.refreshLayout.setOnLoadMoreListener {
            page++
            info
        }
        databing.refreshLayout.setOnRefreshListener {
            page = 1
            info
        }
    }

    /**
     * A Unit property whose getter posts a new list request, with the current page and type 2,
     * every time it is read. The reply comes back to handler under FORUM_LIST_CODE.
     */
    private val info: Unit
        get() {
            val `object` = JSONObject()
            `object`.put("token", Share.getToken(this))
            `object`.put("uid", Share.getUid(this))
            `object`.put("page", page)
            `object`.put("type", 2)
            HttpUtil.getInstance().postJson(
                Config.FORUM_LIST_URL,
                `object`.toString(), Config.FORUM_LIST_CODE, "", handler
            )
            loadingDialog!!.show()
        }

    fun postDelete() {
        val `object` = JSONObject()
        `object`.put("token", Share.getToken(this))
        `object`.put("uid", Share.getUid(this))
        // Clear-all sends only del_type, while a single delete sends only id, so the fields must
        // be set before this call.
        if (del_type == 1) {
            `object`.put("del_type", del_type)
        } else {
            `object`.put("id", id)
        }
        HttpUtil.getInstance().postJson(
            Config.FORUM_DELETE_URL,
            `object`.toString(), Config.FORUM_DELETE_CODE, "", handler
        )
        loadingDialog!!.show()
    }

    private fun initAdapter() {
        databing.recyclerFeedback.setLayoutManager(LinearLayoutManager(this))
        adapter = CaogaoAdapter(this, collectList
        ) { v ->
            position = v.tag.toString().toInt()
            when (v.id) {
                R.id.imageDelete -> {
                    val dialog = TipsDialog(context, object : TipsDialog.OnClick {
                        override fun click(view: View?) {
                            if (view!!.id == R.id.tv_confirm) {
                                del_type = 0
                                // The draft id is read at confirm time from position, which any
                                // later row click overwrites.
                                id = collectList.get(position).getId()!!
                                postDelete()
                            }
                        }
                    })
                    dialog.show()
                    dialog.setCancelText("取消")
                    dialog.setConfirmText("确定")
                    dialog.setTips("删除后不可恢复，您确定要继续么？")
                }
            }
        }
        databing.recyclerFeedback.setAdapter(adapter)
        adapter!!.getListener(object : ItemClickListener {
            override fun onLongClick(position: Int) {}
            override fun onItemClick(position: Int) {
                val intent = Intent(this@CaogaoActivity, AddForumActivity::class.java)
                // Hands the selected draft to AddForumActivity, with is_cao set to true. The cast
                // requires ListBean to be Serializable, or it fails at runtime.
                intent.putExtra("forumInfo", collectList.get(position) as Serializable)
                intent.putExtra("is_cao", true)
                startActivity(intent)
            }
        })
    }


    private fun initView() {

    }
}
