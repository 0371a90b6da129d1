/*
 * Shows a schedule list for one game, filtered by format, play type, segment and group, and lets
 * the user open a detail screen for some rows. On start it chains three requests through the
 * shared handler. The game list response sets game_id and the play-type options, and the segment
 * list response sets level_id and group_id. The schedule response then fills one of two adapters.
 * Each picker built on SexDialog changes type, mPlayType, level_id or group_id, then re-runs the
 * part of the chain that depends on that value, and every request reads whatever the last response
 * or dialog left in the activity fields.
 */
package com.valtavia.wxl.bangforum.ui.saishi.activity

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiCaipanListBinding
import com.valtavia.wxl.bangforum.info.FenduanInfo
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.valtavia.wxl.bangforum.info.RankInfo
import com.valtavia.wxl.bangforum.info.SaijiInfo
import com.valtavia.wxl.bangforum.info.TaotaiInfo
import com.valtavia.wxl.bangforum.ui.saishi.adapter.CaipanIndexAdapter
import com.valtavia.wxl.bangforum.ui.saishi.adapter.TaotaiCaipanAdapter
import com.valtavia.wxl.bangforum.utils.dialog.SexDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil

import org.json.JSONObject

class CaipanIndexActivity : ProActivity() {
    lateinit var databing: UiCaipanListBinding
    /**
     * Adapter for format 1. It is created by initAdapter and used with !! in the schedule
     * response, so it must exist before any format-1 response is handled.
     */
    var adapter: CaipanIndexAdapter? = null
    /**
     * Adapter for format 2. It is created only when the format picker chooses id 2, which is also
     * the only way type becomes 2.
     */
    var adapter1: TaotaiCaipanAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as the content view before initView reads its
        // views.
        databing = UiCaipanListBinding.inflate(layoutInflater)
        setContentView(databing.getRoot())
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        val mRelativeTitle: RelativeLayout = databing.relativeTop
        setTranslucentForImageView(mRelativeTitle)
        // The format-1 adapter is created before any request is sent, because type starts at 1 and
        // the schedule branch dereferences adapter.
        initAdapter()
        // When the extra is missing, level_id is 0, and that makes the segment response pick the
        // first segment instead of matching an id.
        level_id = intent.getIntExtra("level_id", 0)
        getSaiji()
    }

    override fun onResume() {
        super.onResume()
        // game_id stays 0 until the game list response sets it, so an early resume sends no
        // schedule request. Later resumes, such as returning from the detail screen, reload the
        // schedule with the current selections.
        if (game_id != 0) {
            getInfo()
        }
    }

    /**
     * Index in chooseFenduan of the segment picked in the segment dialog. If no id matches the
     * pick, it keeps its previous value.
     */
    var position: Int = 0
    private fun initListener() {
        databing.imageBack.setOnClickListener(View.OnClickListener { finish() })
        // Format picker with two fixed options. Id 1 shows the group selector and tips and uses
        // the format-1 adapter; id 2 hides them and uses the other adapter.
        databing.linearSaizhi.setOnClickListener(View.OnClickListener {
            val list: ArrayList<MessageInfo> = ArrayList<MessageInfo>()
            var info: MessageInfo = MessageInfo()
            info.setId(1)
            info.setTitle("小组循环赛")
            list.add(info)
            info = MessageInfo()
            info.setId(2)
            info.setTitle("淘汰赛")
            list.add(info)
            val dialog: SexDialog = SexDialog(this, object : SexDialog.OnClick {
                override fun click(title: String, id: Int) {
                    databing.textSaizhi.setText(title)
                    type = id
                    if (type == 1) {
                        databing.linearFenzu.setVisibility(View.VISIBLE)
                        databing.relativeTips.setVisibility(View.VISIBLE)
                        // A new adapter is attached each time the format changes, so the list view
                        // matches the kind of response that getInfo will request.
                        initAdapter()
                    } else {
                        databing.linearFenzu.setVisibility(View.GONE)
                        databing.relativeTips.setVisibility(View.GONE)
                        initAdapter1()
                    }
                    getInfo()
                }
            })
            dialog.show()
            dialog.setTipsTitle("选择赛制")
            dialog.setDataList(list)
        })
        // The segment picker finds the picked id in chooseFenduan, then rebuilds chooseFenzu from
        // the children of listFenduan at the same index. This relies on both lists sharing order,
        // since the segment response builds one from the other. Example: with ids [5, 7], picking
        // 7 sets position to 1. The first child of listFenduan[1] becomes group_id and the label,
        // and every one of its children becomes a group option.
        databing.linearFenduan.setOnClickListener(View.OnClickListener {
            val dialog: SexDialog = SexDialog(this, object : SexDialog.OnClick {
                override fun click(title: String, id: Int) {
                    databing.textFenduan.setText(title)
                    level_id = id
                    var i: Int = 0
                    val size: Int = chooseFenduan.size
                    while (i < size) {
                        if (chooseFenduan.get(i).getId() == level_id) {
                            position = i
                        }
                        i++
                    }
                    // The group list is replaced rather than appended to, so options from the
                    // previous segment do not remain. If the chosen segment has no children,
                    // group_id keeps its old value.
                    chooseFenzu = ArrayList()
                    i = 0
                    val size1: Int = listFenduan.size
                    while (i < size1) {
                        if (i == position) {
                            val size2: Int = listFenduan.get(i).children.size
                            for (j in 0..<size2) {
                                if (j == 0) {
                                    databing.textFenzu.setText(listFenduan.get(i).children.get(j).name)
                                    group_id = listFenduan.get(i).children.get(j).id
                                    title2 = listFenduan.get(i).children.get(j).name
                                    databing.textContent.setText("小组循环赛" + title2)
                                }
                                val info: MessageInfo = MessageInfo()
                                info.setTitle(listFenduan.get(i).children.get(j).name)
                                info.setId(listFenduan.get(i).children.get(j).id)
                                chooseFenzu.add(info)
                            }
                        }
                        ++i
                    }
                    getInfo()
                }
            })
            dialog.show()
            dialog.setTipsTitle("选择分段")
            dialog.setDataList(chooseFenduan)
        })
        // The group picker changes only group_id and the labels, so it needs just a new schedule
        // request.
        databing.linearFenzu.setOnClickListener(View.OnClickListener {
            val dialog: SexDialog = SexDialog(this, object : SexDialog.OnClick {
                override fun click(title: String, id: Int) {
                    databing.textFenzu.setText(title)
                    title2 = title
                    databing.textContent.setText("小组循环赛" + title2)
                    group_id = id
                    getInfo()
                }
            })
            dialog.show()
            dialog.setTipsTitle("选择分组")
            dialog.setDataList(chooseFenzu)
        })
        // Pull to refresh repeats the schedule request. The refresh indicator is closed in the
        // schedule branch of handler.
        databing.refreshLayout.setOnRefreshListener(OnRefreshListener { refreshLayout: RefreshLayout -> getInfo() })
        // The list is not paged: load more ends at once and marks that there is no more data.
        databing.refreshLayout.setOnLoadMoreListener(OnLoadMoreListener { refreshLayout: RefreshLayout -> databing.refreshLayout.finishLoadMoreWithNoMoreData() })
        // A play-type change resets level_id to 0, so the segment response picks the first segment
        // for that type. The segment request then chains into getInfo.
        databing.typeLayout.setOnClickListener { v: View? ->
            val dialog: SexDialog = SexDialog(this, object : SexDialog.OnClick {
                override fun click(title: String, id: Int) {
                    databing.textPlayType.setText(title)
                    mPlayType = id
                    level_id = 0
                    getLevelGroups()
                }
            })
            dialog.show()
            dialog.setTipsTitle("选择类型")
            dialog.setDataList(mTypeList)
        }
    }

    /**
     * Builds the schedule request from the current fields. group_id is sent only for format 1, and
     * type_id carries mPlayType. The response returns to handler with what = 2.
     */
    fun getInfo() {
        val json: JSONObject = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("game_id", game_id)
        json.put("level_id", level_id)
        if (type == 1) {
            json.put("group_id", group_id)
        }
        json.put("type", type)
        json.put("type_id", mPlayType)
        HttpUtil.getInstance().postJson(Config.SAIJI_LIST_URL, json.toString(), 2, "", handler)
        loadingDialog!!.show()
    }

    /**
     * First request of the chain, sent from initView while game_id still holds its default 0. The
     * response arrives with what = 3.
     */
    private fun getSaiji() {
        val json: JSONObject = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("game_id", game_id)
        HttpUtil.getInstance().postJson(Config.SAI_LIST_URL, json.toString(), 3, "", handler)
        loadingDialog!!.show()
    }

    /**
     * Responses are routed by the "what" code passed to postJson. Code 3 is the game list from
     * getSaiji, 1 is the segment list from getLevelGroups, and 2 is the schedule list from
     * getInfo. The chain runs 3, then 1, then 2, and each step sets the ids the next request sends.
     */
    override fun handler(msg: Message) {
        // Each branch parses msg.obj as a JSON string. The loading dialog is dismissed before the
        // code check, so it also closes on a response whose code is not 200.
        val obj: String = msg.obj as String
        when (msg.what) {
            1 -> {
                loadingDialog!!.dismiss()
                val json: JSONObject = JSONObject(obj)
                val code: Int = json.optInt("code")
                if (code == 200) {
                    val data: String = json.optString("data")
                    // Segment list with child groups for each segment. chooseFenduan and
                    // chooseFenzu are rebuilt from it below.
                    listFenduan = gson!!.fromJson<ArrayList<FenduanInfo>>(
                        data,
                        object : TypeToken<ArrayList<FenduanInfo>>() {
                        }.type
                    )
                    chooseFenduan = ArrayList()
                    chooseFenzu = ArrayList()
                    var i: Int = 0
                    val size: Int = listFenduan.size
                    while (i < size) {
                        var info: MessageInfo = MessageInfo()
                        info.setTitle(listFenduan.get(i).name)
                        info.setId(listFenduan.get(i).id)
                        chooseFenduan.add(info)
                        // When level_id is 0 (no intent extra, or after a play-type change), the
                        // first segment is chosen; otherwise the segment whose id equals level_id
                        // is chosen. The chosen segment's first child becomes group_id, and all
                        // its children become group options. If no segment matches, the group list
                        // stays empty and group_id keeps its old value.
                        if (level_id == 0) {
                            if (i == 0) {
                                databing.textFenduan.setText(listFenduan.get(i).name)
                                level_id = listFenduan.get(i).id
                                val size1: Int = listFenduan.get(i).children.size
                                for (j in 0..<size1) {
                                    if (j == 0) {
                                        databing.textFenzu.setText(listFenduan.get(i).children.get(j).name)
                                        group_id = listFenduan.get(i).children.get(j).id
                                        title2 = listFenduan.get(i).children.get(j).name
                                        databing.textContent.setText("小组循环赛" + title2)
                                    }
                                    info = MessageInfo()
                                    info.setTitle(listFenduan.get(i).children.get(j).name)
                                    info.setId(listFenduan.get(i).children.get(j).id)
                                    chooseFenzu.add(info)
                                }
                            }
                        } else {
                            if (listFenduan.get(i).id == level_id) {
                                databing.textFenduan.setText(listFenduan.get(i).name)
                                level_id = listFenduan.get(i).id
                                val size1: Int = listFenduan.get(i).children.size
                                for (j in 0..<size1) {
                                    if (j == 0) {
                                        databing.textFenzu.setText(listFenduan.get(i).children.get(j).name)
                                        group_id = listFenduan.get(i).children.get(j).id
                                        title2 = listFenduan.get(i).children.get(j).name
                                        databing.textContent.setText("小组循环赛" + title2)
                                    }
                                    info = MessageInfo()
                                    info.setTitle(listFenduan.get(i).children.get(j).name)
                                    info.setId(listFenduan.get(i).children.get(j).id)
                                    chooseFenzu.add(info)
                                }
                            }
                        }
                        ++i
                    }
                    // The schedule request is sent only after a successful segment response, so it
                    // carries the level_id and group_id set above.
                    getInfo()
                }
            }

            2 -> {
                loadingDialog!!.dismiss()
                val json: JSONObject = JSONObject(obj)
                val code: Int = json.optInt("code")
                // The refresh indicator is closed before the code check, so a failed reload does
                // not leave it running.
                databing.refreshLayout.finishRefresh()
                if (code == 200) {
                    val data: String = json.optString("data")
                    if (type == 1) {
                        val list: ArrayList<SaijiInfo> = gson!!.fromJson<ArrayList<SaijiInfo>>(
                            data,
                            object :
                                TypeToken<ArrayList<SaijiInfo>>() {
                            }.type
                        )
                        for (i in 0..<list.size) {
                            // Each row title is title1 followed by the current group label, so a
                            // group change shows up after the next load.
                            list.get(i).title = title1 + title2
                        }
                        adapter!!.updateDataClear(list)
                    } else {
                        val list: ArrayList<TaotaiInfo> = gson!!.fromJson<ArrayList<TaotaiInfo>>(
                            data,
                            object : TypeToken<ArrayList<TaotaiInfo>>() {
                            }.type
                        )
                        adapter1!!.updateDataClear(list)
                    }
                }
            }

            3 -> {
                loadingDialog!!.dismiss()
                val json: JSONObject = JSONObject(obj)
                val code: Int = json.optInt("code")
                if (code == 200) {
                    val data: String = json.optString("data")
                    // Game list. Each entry becomes a MessageInfo carrying its type, which
                    // setPlayTypeList later reads back through listTitle.
                    listSaishi = gson!!.fromJson<ArrayList<RankInfo>>(
                        data,
                        object : TypeToken<ArrayList<RankInfo>>() {
                        }.type
                    )
                    var i: Int = 0
                    val size: Int = listSaishi.size
                    while (i < size) {
                        val info: MessageInfo = MessageInfo()
                        info.setTitle(listSaishi.get(i).name)
                        info.setId(listSaishi.get(i).id)
                        info.setType(listSaishi.get(i).type)
                        listTitle.add(info)
                        // The first game becomes game_id. setPlayTypeList runs before
                        // getLevelGroups because it sets mPlayType, which the segment request
                        // sends. An empty game list sends no further request.
                        if (i == 0) {
                            game_id = info.getId()
                            setPlayTypeList()
                            getLevelGroups()
                        }
                        ++i
                    }
                }
            }
        }
    }

    /**
     * Format id from the format picker, either 1 or 2. It starts at 1 to match the adapter created
     * in initView.
     */
    var type: Int = 1
    var status: Int = 0
    var listSaishi: ArrayList<RankInfo> = ArrayList<RankInfo>()
    var listTitle: ArrayList<MessageInfo> = ArrayList<MessageInfo>()
    var listFenduan: ArrayList<FenduanInfo> = ArrayList<FenduanInfo>()
    var chooseFenduan: ArrayList<MessageInfo> = ArrayList<MessageInfo>()
    var chooseFenzu: ArrayList<MessageInfo> = ArrayList<MessageInfo>()
    /**
     * Prefix joined with title2 to form each format-1 row title.
     */
    var title1: String = "循环赛"
    var title2: String = ""

    private fun initData() {
    }

    /**
     * Passed to CaipanIndexAdapter. The click handler reads rows by position from this list.
     */
    var collectList: ArrayList<SaijiInfo> = ArrayList<SaijiInfo>()
    var collectList1: ArrayList<TaotaiInfo> = ArrayList<TaotaiInfo>()
    var group_id: Int = 0
    var level_id: Int = 0

    /**
     * 初始化
     */
    fun initAdapter() {
        databing.recyclerList.setLayoutManager(LinearLayoutManager(this))
        // A new adapter over collectList replaces any earlier one, and the click listener is
        // attached again.
        adapter = CaipanIndexAdapter(this, collectList)
        databing.recyclerList.setAdapter(adapter)
        adapter!!.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {
                // Only rows with status 3 open the detail screen; taps on other rows do nothing.
                if (collectList.get(position).status == 3) {
                    val intent: Intent = Intent(
                        this@CaipanIndexActivity,
                        CaipanDetailActivity::class.java
                    )
                    // The detail screen receives the current play type and the row id.
                    intent.putExtra("playType", mPlayType)
                    intent.putExtra("schedule_id", collectList.get(position).id)
                    startActivity(intent)
                }
            }

            override fun onLongClick(position: Int) {
            }
        })
    }

    fun initAdapter1() {
        databing.recyclerList.setLayoutManager(LinearLayoutManager(this))
        // This method sets no click listener on the format-2 adapter.
        adapter1 = TaotaiCaipanAdapter(this, collectList1)
        databing.recyclerList.setAdapter(adapter1)
    }

    var game_id: Int = 0
    /**
     * Derives the play-type options from the current game's type, found in listTitle. Type 1 or 2
     * gives a single fixed option, hides the arrow and disables the selector. Any other value,
     * including -1 when game_id is not in listTitle, offers both options with 1 as the default.
     * mTypeList is cleared first, so repeated calls do not duplicate options.
     */
    private fun setPlayTypeList() {
        mTypeList.clear()
        var gameType: Int = -1
        for (data in listTitle) {
            if (data.getId() == game_id) {
                gameType = data.getType()
                break
            }
        }
        when (gameType) {
            1 -> {
                var info: MessageInfo = MessageInfo()
                info.setId(1)
                info.setTitle("单打")
                mTypeList.add(info)
                databing.imgType.setVisibility(View.INVISIBLE)
                mPlayType = 1
                databing.textPlayType.setText("单打")
                databing.typeLayout.setEnabled(false)
            }

            2 -> {
                var info: MessageInfo = MessageInfo()
                info.setId(2)
                info.setTitle("双打")
                mTypeList.add(info)
                databing.imgType.setVisibility(View.INVISIBLE)
                mPlayType = 2
                databing.textPlayType.setText("双打")
                databing.typeLayout.setEnabled(false)
            }

            else -> {
                var info: MessageInfo = MessageInfo()
                info.setId(1)
                info.setTitle("单打")
                mTypeList.add(info)
                info = MessageInfo()
                info.setId(2)
                info.setTitle("双打")
                mTypeList.add(info)
                mPlayType = 1
                databing.textPlayType.setText("单打")
                databing.imgType.setVisibility(View.VISIBLE)
                databing.typeLayout.setEnabled(true)
            }
        }
    }
    /**
     * Options for the play-type dialog. Only setPlayTypeList fills this list.
     */
    var mTypeList: ArrayList<MessageInfo> = ArrayList<MessageInfo>()
    /*
     * 类型
     * */
    var mPlayType: Int = 1

    /**
     * Second request of the chain, sending game_id and mPlayType as type. Its response, with what
     * = 1, sets level_id and group_id and then calls getInfo.
     */
    fun getLevelGroups() {
        val json: JSONObject = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("game_id", game_id)
        json.put("type", mPlayType)
        HttpUtil.getInstance().postJson(Config.LEAVE_GROUP_URL, json.toString(), 1, "", handler)
        loadingDialog!!.show()
    }
}
