/*
 * Shows one forum category: a header with its name, icon, member and post counts and join state,
 * and a paged list of its posts. Users can also join or leave the category, like posts, and pick
 * an app-wide font scale. onCreate builds the views, and initData reads the category id and asks
 * for page 1. Replies come back through handler, keyed by request code. Fields such as page, type,
 * target_id, target_type and position are set before a request and read again when its reply
 * arrives, so the reply is handled by whatever values they hold at that moment.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Display
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.wxl.bangforum.MainActivity
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.DialogZihaoBinding
import com.valtavia.wxl.bangforum.databinding.UiTypeDetailBinding
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.valtavia.wxl.bangforum.info.TypeIndex
import com.valtavia.wxl.bangforum.info.TypeIndex.ListBean
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity
import com.valtavia.wxl.bangforum.ui.main.adapter.ForumAdapter
import com.valtavia.wxl.bangforum.ui.user.adapter.ZihaoAdapter
import com.valtavia.wxl.bangforum.utils.dialog.SearchPopupWindow
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.AppManager
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.ImageUtil
import org.json.JSONObject

/**
 * Actions that need a login check for an empty token first and open PhoneOneActivity in that case.
 */
class TypeListActivity : ProActivity(){
    lateinit var databing: UiTypeDetailBinding
    lateinit var zihaoBinding: DialogZihaoBinding
    /**
     * Category id from the "typeid" intent extra, which is 0 when the extra is missing. It is sent
     * with every list request, used as the join target and passed on to AddForumActivity.
     */
    var typeid = 0
    /**
     * Member count copied from each successful list reply. After a join or leave succeeds it is
     * changed by one locally, so the label updates without a reload.
     */
    var person_num = 0
    var dialog_tips: Dialog? = null
    /**
     * Seven font-scale choices built in initView. A status of 1 marks the row picked in the font
     * dialog, and 0 marks every other row.
     */
    var listZiti = ArrayList<MessageInfo>()
    /**
     * Set only when a list reply has code 200. The join click checks isInitialized, because the
     * ADD_STATUS reply reads and writes info.info.is_join.
     */
    lateinit var info: TypeIndex
    /**
     * One-based page number. Refresh sets it to 1 and load-more adds one; a failed later page
     * takes it back by one.
     */
    var page = 1;
    /**
     * Handed to ForumAdapter when the adapter is built. Row clicks and like replies index it by
     * position.
     */
    var collectList: ArrayList<ListBean> = ArrayList()
    var adapter: ForumAdapter? = null
    /**
     * Row index taken from the tag of the clicked view. It is kept until the like reply arrives so
     * that the same row is updated.
     */
    var position = 0
    /**
     * target_id, target_type and type are the parameters of the next postJoin call. Type 1 joins
     * or leaves the category (target_id is typeid); type 3 likes a post (target_id is the post
     * id).
     */
    var target_id = 0
    var target_type = 0
    var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiTypeDetailBinding.inflate(layoutInflater)
        setContentView(databing.getRoot())
        // initData dereferences titleBar and the binding, so it runs after the content view is set
        // and setTitleBar has been called. initListener runs last, once data loading has started.
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    /**
     * Builds the seven scale entries, from 0.9f up to 1.25f, all with the same title. Every entry
     * starts at status 0, so no row is selected when the dialog first opens.
     */
    fun initView() {
        listZiti = ArrayList()
        for (i in 0..6) {
            val info = MessageInfo()
            when (i) {
                0 -> {
                    info.title = "字号大小"
                    info.ziti = 0.9f
                }

                1 -> {
                    info.title = "字号大小"
                    info.ziti = 1.0f
                }

                2 -> {
                    info.title = "字号大小"
                    info.ziti = 1.05f
                }

                3 -> {
                    info.title = "字号大小"
                    info.ziti = 1.1f
                }

                4 -> {
                    info.title = "字号大小"
                    info.ziti = 1.15f
                }

                5 -> {
                    info.title = "字号大小"
                    info.ziti = 1.2f
                }

                6 -> {
                    info.title = "字号大小"
                    info.ziti = 1.25f
                }

                else -> {}
            }
            info.status = 0
            listZiti.add(info)
        }
    }

    fun initData() {
        titleBar!!.setLineColor(Color.parseColor("#00000000"))
        titleBar!!.setRightIcon(R.drawable.sandian_white)
        setTranslucentForImageView(databing.relativeTop)
        typeid = this.intent.getIntExtra("typeid", 0)
        databing.linearNoData.textStatus.text = "暂无数据"
        // The adapter has to exist before the first request, because the reply handler calls
        // adapter!! on it.
        initAdapterList()
        page = 1
        getTypeIndex()
    }

    override fun onRightClick(v: View) {
        super.onRightClick(v)
        val window = SearchPopupWindow(context)
        // The popup reports the row that was tapped. The search row opens SearchActivity and the
        // settings row opens the font-size dialog.
        window.setSelectBrandItemListener { v ->
            if(v.id==R.id.textSearch){
                startActivity(Intent(this@TypeListActivity,SearchActivity::class.java))
            }else if(v.id==R.id.textSet){
                dialogPhoto()
            }
        }
        window.show(v)
    }

    override fun onResume() {
        super.onResume()
    }

    fun initListener() {
        databing.imageAdd.setOnClickListener(View.OnClickListener { v ->
            if (Share.getToken(this) == "") {
                startActivity(
                    Intent(
                        this,
                        PhoneOneActivity::class.java
                    )
                )
                return@OnClickListener
            }
            startActivity(
                Intent(this, AddForumActivity::class.java).putExtra("typeid", typeid)
            )
        })
        // Load-more raises page before it asks, and refresh resets page to 1. The handler later
        // chooses between appending and replacing by looking at page.
        databing.refreshLayout.setOnLoadMoreListener {
            page++;
            getTypeIndex()
        }
        databing.refreshLayout.setOnRefreshListener {
            page = 1;
            getTypeIndex()
        }
        databing.textJoin.setOnClickListener(View.OnClickListener { v ->
            if (Share.getToken(this) == "") {
                startActivity(
                    Intent(
                        this,
                        PhoneOneActivity::class.java
                    )
                )
                return@OnClickListener
            }
            // Nothing happens until the first list reply has set info.
            if (!::info.isInitialized) return@OnClickListener
            target_id = typeid
            target_type = 1
            // Type 1 makes the reply toggle the category join state instead of a post like.
            type = 1
            postJoin()
        })
    }

    /**
     * Posts the list query with a page size of 40. The reply reaches handler under
     * TYPE_INDEX_CODE, and that branch dismisses the loading dialog shown here.
     */
    private fun getTypeIndex() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("page", page)
        json.put("num", 40)
        json.put("typeid", typeid)
        HttpUtil.getInstance().postJson(Config.TYPE_INDEX_URL, json.toString(), Config.TYPE_INDEX_CODE, "", handler)
        loadingDialog!!.show()
    }

    /**
     * Sends the current type, target_id and target_type. Its reply is handled under
     * ADD_STATUS_CODE, branching on type as it stands when the reply arrives.
     */
    private fun postJoin() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("target_id", target_id)
        json.put("type", type)
        json.put("target_type", target_type)
        HttpUtil.getInstance().postJson(Config.ADD_STATUS_URL, json.toString(), Config.ADD_STATUS_CODE, "", handler)
        loadingDialog!!.show()
    }

    override fun handler(msg: Message) {
        // Both request codes deliver the response body as a String in msg.obj.
        val s = msg.obj as String
        when (msg.what) {
            Config.TYPE_INDEX_CODE -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(s)
                val code = json.optInt("code")
                // Every list reply, errors included, stops the refresh and load-more spinners and
                // clears any earlier no-more-data flag.
                databing.refreshLayout.finishRefresh()
                databing.refreshLayout.finishLoadMore()
                databing.refreshLayout.resetNoMoreData()
                if (code == 200) {
                    val data = json.optString("data")
                    // An empty-string imgarr is rewritten as an empty array, so gson can read it
                    // into a list; for example "imgarr":"" becomes "imgarr":[].
                    val replace = data!!.replace("\"imgarr\":\"\"", "\"imgarr\":[]", false)
                    info = gson!!.fromJson(replace, TypeIndex::class.java)
                    // An empty page switches off further load-more. For example, if page 3 comes
                    // back with no posts, loading stops until the next reply resets the flag.
                    if (info.list.size == 0) {
                        databing.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // Page 1 replaces the list and shows the empty view when there are no posts.
                    // Later pages are appended to what is already loaded.
                    if (page == 1) {
                        if (info.list.size == 0) {
                            databing.linearNoData.linearNoData.visibility = View.VISIBLE
                            databing.recyclerList.visibility = View.GONE
                        } else {
                            databing.linearNoData.linearNoData.visibility = View.GONE
                            databing.recyclerList.visibility = View.VISIBLE
                        }
                        adapter!!.updateDataClear(info.list)
                    } else {
                        adapter!!.updateData(info.list)
                    }
                    // Each successful reply overwrites person_num with the server value, which
                    // drops any earlier local adjustment.
                    person_num = info.info.person_num!!
                    databing.textName.text = info.info.title
                    ImageUtil.getInstance().loadRoundCircleImage(this, databing.imageIcon, info.info.icon)
                    databing.textPersonNum.text = "成员 " + info.info.person_num
                    databing.textForumNum.text = "帖子 " + info.info.invitation_num
                    // Only is_join == 1 shows the joined icon. Both null and any other value show
                    // the not-joined icon.
                    if (info.info.is_join == null) {
                        databing.textJoin.setImageResource(R.drawable.collection)
                    } else if (info.info.is_join == 1) {
                        databing.textJoin.setImageResource(R.drawable.collection_yes)
                    } else {
                        databing.textJoin.setImageResource(R.drawable.collection)
                    }
                } else {
                    // A non-200 reply on page 1 shows the empty view. A failed later page keeps
                    // the loaded list and is requested again on the next load-more.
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
                val json = JSONObject(s)
                val code = json.optInt("code")
                // Non-200 replies change no state and show no message.
                if (code == 200) {
                    // Toggles the join state locally. Null or 0 becomes 1 with a count of +1, and
                    // 1 becomes 0 with a count of -1. For example, with 12 members and not joined,
                    // a success sets is_join to 1 and shows "成员 13".
                    if (type == 1) {
                        log("info.info.is_join--------------->" + info.info.is_join)
                        if (info.info.is_join == null) {
                            info.info.is_join = 1
                            databing.textJoin.setImageResource(R.drawable.collection_yes)
                            showToastShort("加入成功")
                            person_num++
                            databing.textPersonNum.text = "成员 " + person_num
                        } else {
                            if (info.info.is_join == 1) {
                                info.info.is_join = 0
                                databing.textJoin.setImageResource(R.drawable.collection)
                                showToastShort("取消加入成功")
                                person_num--
                                databing.textPersonNum.text = "成员 " + person_num
                            } else {
                                info.info.is_join = 1
                                databing.textJoin.setImageResource(R.drawable.collection_yes)
                                showToastShort("加入成功")
                                person_num++
                                databing.textPersonNum.text = "成员 " + person_num
                            }
                        }
                    } else if (type == 3) {
                        // Toggles the like on the row at position. For example, is_zan 0 with
                        // zan_num 5 becomes is_zan 1 with zan_num 6, and a second success returns
                        // it to 0 and 5.
                        if (collectList!![position].is_zan == 0) {
                            collectList!![position].is_zan = 1
                            collectList!![position].zan_num = collectList!![position]
                                .zan_num!! + 1
                            showToastShort("点赞成功")
                        } else {
                            collectList!![position].is_zan = 0
                            collectList!![position].zan_num = collectList!![position]
                                .zan_num!! - 1
                            showToastShort("取消点赞成功")
                        }
                        // The "notify" payload rebinds just this row instead of the whole list.
                        adapter!!.notifyItemChanged(position, "notify")
                    }
                }
            }
        }
    }

    private fun initAdapterList() {
        // A new list is made here, so any posts already loaded are dropped before the adapter is
        // built on it.
        collectList = ArrayList<ListBean>()
        databing.recyclerList.setLayoutManager(LinearLayoutManager(this))
        adapter = ForumAdapter(this, collectList) { view ->
            position = view.tag.toString().toInt()
            when (view.id) {
                R.id.imageHead -> {
                    if (Share.getToken(this) == "") {
                        startActivity(
                            Intent(
                                this,
                                PhoneOneActivity::class.java
                            )
                        )
                        return@ForumAdapter
                    }
                    // A uid of 0 opens no user page.
                    if (collectList!![position].uid == 0) return@ForumAdapter
                    val intent = Intent(this, UserCenterActivity::class.java)
                    intent.putExtra("other_uid", collectList!![position].uid!!)
                    startActivity(intent)
                }

                R.id.linearZan -> {
                    if (Share.getToken(this) == "") {
                        startActivity(
                            Intent(
                                this,
                                PhoneOneActivity::class.java
                            )
                        )
                        return@ForumAdapter
                    }
                    type = 3
                    target_type = 1
                    // A like request targets the post's id, with target_type 1 just as for a
                    // category join.
                    target_id = collectList!![position].id!!
                    postJoin()
                }
            }
        }
        databing.recyclerList.setAdapter(adapter)
        // A row tap opens ForumDetailActivity with the post id and either its first image, cast to
        // String, or an empty string when there are no images.
        adapter!!.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {
                val intent = Intent(this@TypeListActivity, ForumDetailActivity::class.java)
                val id = collectList!![position].id
                intent.putExtra("id", id)
                val imgarr = collectList!![position].imgarr
                if (imgarr.size > 0) {
                    intent.putExtra("imgarr", imgarr[0] as String)
                } else {
                    intent.putExtra("imgarr", "")
                }
                startActivity(intent)
            }

            override fun onLongClick(position: Int) {}
        })
    }

    /**
     * A new dialog and binding are built on each call, while listZiti keeps the previous selection
     * between openings.
     */
    private fun dialogPhoto() {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.dialog_zihao, null)
        dialog_tips = AlertDialog.Builder(this).create()
        zihaoBinding = DialogZihaoBinding.bind(view)
        dialog_tips!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog_tips!!.show()
        dialog_tips!!.setContentView(view)
        dialog_tips!!.setCanceledOnTouchOutside(true)
        //点击外部区域关闭
        val defaultDisplay: Display = windowManager.defaultDisplay
        val params: WindowManager.LayoutParams = dialog_tips!!.window!!.attributes
        // The dialog is stretched to the full display width, and its y offset is set to the
        // display height.
        params.width = defaultDisplay.width
        params.y = defaultDisplay.height
        dialog_tips!!.window!!.attributes = params
        zihaoBinding.recyclerList.setLayoutManager(LinearLayoutManager(this))
        val zihaoAdapter = ZihaoAdapter(this, listZiti)
        zihaoBinding.recyclerList.setAdapter(zihaoAdapter)
        zihaoAdapter.getListener(object : ItemClickListener {
            // Keeps a single selection: the tapped row gets status 1 and all others 0. For
            // example, tapping row 2 selects the 1.05f scale.
            override fun onItemClick(position: Int) {
                for (i in listZiti.indices) {
                    if (position == i) {
                        listZiti[i].status = 1
                    } else {
                        listZiti[i].status = 0
                    }
                }
                zihaoAdapter.notifyDataSetChanged()
            }

            override fun onLongClick(position: Int) {}
        })
        zihaoBinding.textCancel.setOnClickListener{
            dialog_tips!!.dismiss()
        }
        // Confirming asks for a restart first. Only the tv_confirm button goes on, and a selected
        // scale is saved through Share.saveMultiple. After 200 ms every activity is finished and
        // MainActivity is started, so the new scale takes effect. If no row is selected, nothing
        // is saved and the app does not restart.
        zihaoBinding.textSure.setOnClickListener{
            val tipsShopDialog = TipsDialog(this, object : TipsDialog.OnClick {
                override fun click(v: View?) {
                    if (v!!.id != R.id.tv_confirm) return
                    for (i in listZiti.indices) {
                        if (listZiti[i].status == 1) {
                            val ziti = listZiti[i].ziti
                            Share.saveMultiple(this@TypeListActivity, ziti)
                            val handler = Handler()
                            handler.postDelayed({
                                AppManager.getInstance().finishAllActivity()
                                startActivity(
                                    Intent(
                                        this@TypeListActivity,
                                        MainActivity::class.java
                                    )
                                )
                            }, 200)
                        }
                    }
                }
            })
            // The prompt cannot be dismissed by back or by an outside touch, so the user has to
            // press one of its two buttons.
            tipsShopDialog.setCancelable(false)
            tipsShopDialog.setCanceledOnTouchOutside(false)
            tipsShopDialog.show()
            tipsShopDialog.setTips("更改字体大小相关设置需要重启示例应用才能生效")
            tipsShopDialog.setCancelText("取消")
            tipsShopDialog.setConfirmText("确定")
        }
    }
}
