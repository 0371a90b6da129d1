/*
 * Shows a conversation list on a pull-to-refresh layout backed by SeeReplayAdapter. initAdapter
 * fills the list with six default MessageInfo entries before attaching the adapter. The swipe
 * listeners set page to 1 on refresh or add one to it on load-more, and then call getInfo.
 * handler() only reads the response body as a String.
 */
package com.valtavia.wxl.bangforum.ui.user.act

import android.os.Bundle
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.databinding.UiSeeReplayBinding
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.valtavia.wxl.bangforum.ui.user.adapter.SeeReplayAdapter
import com.wt.weiutils.listener.ItemClickListener

class SeeReplayActivity : ProActivity() {
    lateinit var databing:UiSeeReplayBinding
    var collectList = ArrayList<MessageInfo>()
    var adapter: SeeReplayAdapter? = null
/**
 * Page index starting at 1. Refresh sets it back to 1.
 */
var page =1
    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing =UiSeeReplayBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
        
    }

    private fun initData() {
        titleBar!!.setTitle("查看对话")
        setTranslucentForImageView(titleBar!!)
        initAdapter()
        getInfo()
    }


    override fun onResume() {
        super.onResume()
        
    }

    private fun initListener() {
        databing.refreshLayout.setOnLoadMoreListener {
            // page goes up before getInfo, so that call sees the next page number.
            page++
            getInfo()

        }
        databing.refreshLayout.setOnRefreshListener{
            page=1
            getInfo()
        }
    }

    private fun getInfo() {
        
    }

    override fun handler(msg: Message) {
        // msg.obj must be a String, or this cast throws ClassCastException.
        val json = msg.obj as String
    }

    private fun initAdapter() {
        // 0..5 is inclusive, so six entries are added.
        for (i in 0..5){
            collectList.add(MessageInfo())
        }
        databing.recyclerFeedback.layoutManager = LinearLayoutManager(this)
        // The row view callback does nothing, so clicks on row views have no effect.
        adapter = SeeReplayAdapter(this,collectList) { }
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
