/*
 * Shows a paged ranking list with two tabs and a search box. Every fetch goes through getInfo,
 * which posts the page, search text and tab (mPlayType) and shows the loading dialog. The reply
 * reaches handler, which replaces the rows for page 1 and appends them for later pages. Tab
 * switches, pull-to-refresh, search submits and clearing the search reset page to 1, while
 * load-more advances it.
 */
package com.valtavia.wxl.bangforum.ui.saishi.activity

import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiRankBinding
import com.valtavia.wxl.bangforum.info.RankInfo
import com.valtavia.wxl.bangforum.ui.saishi.adapter.RankAdapter
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

class RankActivity : ProActivity() {


    /**
     * Page sent with each request: 1 replaces the adapter's rows, higher values append, and
     * handler steps it back by one when a later page fails.
     */
    var page: Int = 1
    lateinit var databing: UiRankBinding
    var adapter: RankAdapter? = null
    /**
     * Sent with every request; it is set by a search submit even when the box is empty, and
     * cleared by clearSearch.
     */
    var search: String = ""
    /**
     * Passed to RankAdapter when it is created; the activity never changes it afterwards.
     */
    var collectList: ArrayList<RankInfo> = ArrayList()
    /**
     * Loaded in initView; checkPlayType gives the bold face to the selected tab label and the
     * medium face to the other.
     */
    var boldTypeface: Typeface? = null
    var mediumTypeface: Typeface? = null

    //tab标签 1或2
    var mPlayType: Int = 1

    /**
     * Handles the reply tagged 1 in getInfo. The dialog and both refresh indicators are stopped
     * before the code is checked, so they also end on failure. Example: load-more moves page from
     * 2 to 3; if that reply's code is not 200, page drops back to 2 and the next load-more asks
     * for 3 again.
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
                    var data: ArrayList<RankInfo> = gson!!.fromJson(JSONObject(result).optString("data"), object : TypeToken<ArrayList<RankInfo>>() {}.type)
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

    /**
     * The binding must exist before the init calls touch views, and initView must run before
     * initData because checkPlayType applies the typefaces.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiRankBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        val mgr = getAssets()
        boldTypeface = Typeface.createFromAsset(mgr, "fonts/bold.TTF")
        mediumTypeface = Typeface.createFromAsset(mgr, "fonts/medium.TTF")
    }

    /**
     * Selecting tab 1 through checkPlayType also sends the first request.
     */
    private fun initData() {
        val relative = databing.relativeTop
        setTranslucentForImageView(relative)
        initAdapter()
        mPlayType = 1
        this.checkPlayType()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initListener() {
        databing.refreshLayout.setOnRefreshListener {
            page = 1
            getInfo()
        }
        databing.refreshLayout.setOnLoadMoreListener {
            page += 1
            getInfo()
        }
        databing.imageBack.setOnClickListener {
            finish()
        }
        databing.play1Layout.setOnClickListener {
            mPlayType = 1
            this.checkPlayType()
        }
        databing.play2Layout.setOnClickListener {
            mPlayType = 2
            this.checkPlayType()
        }

        // Only the search action fetches, and only with non-empty text. Done is consumed without
        // action, and any other action returns false so default handling runs.
        databing.editSearch.setOnEditorActionListener { v, actionId, event ->
            when(actionId){
                EditorInfo.IME_ACTION_SEARCH->{
                    search = databing.editSearch.text.toString()
                    if (search.length > 0) {
                        page = 1
                        getInfo()
                    } else {
                        showToastShort("请输入用户名")
                    }
                    return@setOnEditorActionListener true
                }
                EditorInfo.IME_ACTION_DONE->{
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        // Hides the search bar and reloads page 1 of the current tab without search text.
        databing.clearSearch.setOnClickListener {
            databing.linearSearch.visibility = View.GONE
            databing.imageSearch.visibility = View.VISIBLE
            search = ""
            page = 1
            getInfo()
        }
        databing.imageSearch.setOnClickListener {
            databing.linearSearch.visibility = View.VISIBLE
            databing.imageSearch.visibility = View.GONE
        }
    }


    /**
     * Limit is fixed at 100 per page. The 1 passed to postJson matches the msg.what branch in
     * handler.
     */
    private fun getInfo() {
        var js = JSONObject()
        js.put("token", Share.getToken(this))
        js.put("uid", Share.getUid(this))
        js.put("limit", 100)
        js.put("page", page)
        js.put("search", search)
        js.put("type", mPlayType)
        HttpUtil.getInstance().postJson(Config.RANK_LIST_URL, js.toString(), 1, "", handler)
        loadingDialog!!.show()
    }

    private fun initAdapter() {
        databing.recyclerList.layoutManager = LinearLayoutManager(this)
        adapter = RankAdapter(this, collectList)
        databing.recyclerList.adapter = adapter
        adapter!!.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {

            }

            override fun onLongClick(position: Int) {

            }

        })
    }

    /**
     * Any value other than 1 highlights tab 2. It always reloads from page 1, even when the tab is
     * already selected.
     */
    private fun checkPlayType() {
        when (mPlayType) {
            1 -> {
                databing.textPlay1.typeface = boldTypeface
                databing.cursor1.visibility = View.VISIBLE
                databing.textPlay2.typeface = mediumTypeface
                databing.cursor2.visibility = View.INVISIBLE
            }
            else -> {
                databing.textPlay1.typeface = mediumTypeface
                databing.cursor1.visibility = View.INVISIBLE
                databing.textPlay2.typeface = boldTypeface
                databing.cursor2.visibility = View.VISIBLE
            }
        }
        page = 1
        getInfo()
    }

}
