package com.valtavia.wxl.bangforum.ui.saishi.activity

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiSaijiListBinding
import com.valtavia.wxl.bangforum.info.FenduanInfo
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.valtavia.wxl.bangforum.info.RankInfo
import com.valtavia.wxl.bangforum.info.SaijiInfo
import com.valtavia.wxl.bangforum.info.TaotaiInfo
import com.valtavia.wxl.bangforum.ui.saishi.adapter.SaijiAdapter
import com.valtavia.wxl.bangforum.ui.saishi.adapter.TaotaiAdapter
import com.valtavia.wxl.bangforum.utils.dialog.SexDialog
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil

import org.json.JSONObject

/**
 * Shows a season's match list through a chain of requests, each answered in handler by its message
 * code: getSaiji (3) picks a season, getLevelGroups (1) picks a segment and group, getTaotai (99)
 * settles the format, and getInfo (2) fills the list. Each request shows loadingDialog and the
 * matching reply branch dismisses it. The dialogs below re-enter this chain at the step their
 * choice affects.
 */
class SaijiListActivity : ProActivity() {
    /**
     * Index of the chosen segment in chooseFenduan, which is also its index in listFenduan because
     * handler branch 1 builds both lists in the same loop.
     */
    var position: Int = 0
    var status: Int = 0
    lateinit var databing: UiSaijiListBinding
    /**
     * Segment id. 0 means none chosen yet, so the reply to getLevelGroups takes the first segment;
     * a nonzero value makes that reply keep the matching segment.
     */
    var level_id: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate. initView must come before initListener's dialogs can be
        // used, because it starts the request chain that fills their lists.
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiSaijiListBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        setTranslucentForImageView(databing.relativeTop)
        // A nonzero level_id extra also changes how the season reply picks a season: it then
        // matches the gameId extra instead of taking the first entry.
        level_id = intent.getIntExtra("level_id",0)
        // Starting play type, 1 for singles and any other value for doubles. setPlayTypeList may
        // override it once the season's type is known.
        mPlayType = intent.getIntExtra("playType",1)
        if (mPlayType == 1) {
            databing.textPlayType.setText("单打")
        }else{
            databing.textPlayType.setText("双打")
        }
        // Starts the chain. game_id is still 0 here because nothing has set it yet.
        getSaiji()
    }

    private fun initListener() {
        databing.imageBack.setOnClickListener{
            this.finish()
        }
        // Passes the current season, group and group name as they stand, so before the chain
        // completes these are still 0 and an empty string.
        databing.textJiRank.setOnClickListener {
            val intent = Intent(this, JifenRankActivity::class.java)
            intent.putExtra("game_id", game_id)
            intent.putExtra("group_id", group_id)
            intent.putExtra("group_name", title2)
            startActivity(intent)
        }
        databing.textTitle.setOnClickListener {  //赛季切换
            val dialog = SexDialog(this, object : SexDialog.OnClick {
                override fun click(title: String, id: Int) {
                    databing.textTitle.text = title
                    game_id = id
                    setPlayTypeList()
                    // level_id is reset so the reply to getLevelGroups picks the first segment of
                    // the new season. setPlayTypeList runs first so the play type sent matches
                    // what the season allows.
                    level_id = 0
                    getLevelGroups()
                }
            })
            dialog.show()
            dialog.setTipsTitle("选择赛季")
            dialog.setDataList(listTitle)
        }
        // Only enabled when setPlayTypeList found a season that allows both play types.
        databing.typeLayout.setOnClickListener {
            val dialog = SexDialog(this, object : SexDialog.OnClick {
                override fun click(title: String, id: Int) {
                    databing.textPlayType.text = title
                    mPlayType = id
                    // The segment is reset because the segment list depends on the play type sent
                    // in getLevelGroups.
                    level_id = 0
                    getLevelGroups()
                }
            })
            dialog.show()
            dialog.setTipsTitle("选择类型")
            dialog.setDataList(mTypeList)
        }
        // Lets the user force the format locally: 1 is group round robin, 2 is knockout. It
        // reloads the list without asking getTaotai, so a later segment or group change can
        // override this choice through reply 99.
        databing.linearSaizhi.setOnClickListener {
            val list = ArrayList<MessageInfo>()
            val info = MessageInfo()
            info.setId(1)
            info.setTitle("小组循环赛")
            list.add(info)
            val info1 = MessageInfo()
            info1.setId(2)
            info1.setTitle("淘汰赛")
            list.add(info1)
            val dialog = SexDialog(this, object : SexDialog.OnClick {
                override fun click(title: String, id: Int) {
                    databing.textSaizhi.text = title
                    // Set before getInfo, which sends group_id only when type is 1.
                    type = id
                    if (type == 1) {
                        databing.linearFenzu.setVisibility(View.VISIBLE)
                        databing.relativeTips.setVisibility(View.VISIBLE)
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
        }
        databing.linearFenduan.setOnClickListener {
            val dialog = SexDialog(this, object : SexDialog.OnClick {
                override fun click(title: String, id: Int) {
                    databing.textFenduan.text = title
                    level_id = id
                    // Finds the index of the picked segment. If several entries share the id, the
                    // last one wins; if none matches, position keeps its previous value.
                    for (i in chooseFenduan.indices) {
                        if (chooseFenduan[i].getId() == level_id) {
                            position = i
                        }
                    }
                    // Rebuilds the group choices from the picked segment's children, and its first
                    // child becomes the current group. A segment with no children leaves group_id
                    // and the group text unchanged.
                    chooseFenzu = ArrayList<MessageInfo>()
                    for (i in listFenduan.indices) {
                        if (i == position) {
                            for (j in listFenduan[i].children.indices) {
                                if (j == 0) {
                                    databing.textFenzu.text = listFenduan[i].children[j].name
                                    group_id = listFenduan[i].children[j].id
                                    title2 = listFenduan[i].children[j].name
                                    databing.textContent.text = "小组循环赛$title2"
                                }
                                val info = MessageInfo()
                                info.setTitle(listFenduan[i].children[j].name)
                                info.setId(listFenduan[i].children[j].id)
                                chooseFenzu.add(info)
                            }
                        }
                    }
                    if (type == 1) {
                        initAdapter()
                    } else {
                        initAdapter1()
                    }
                    // Reloads the segment tree with level_id already set, so reply 1 keeps this
                    // segment, rebuilds the same group list and carries on to getTaotai.
                    getLevelGroups()
                }
            })
            dialog.show()
            dialog.setTipsTitle("选择分段")
            dialog.setDataList(chooseFenduan)
        }
        // chooseFenzu holds only the groups of the current segment, as filled here or in reply 1.
        databing.linearFenzu.setOnClickListener {
            val dialog = SexDialog(this, object : SexDialog.OnClick {
                override fun click(title: String, id: Int) {
                    databing.textFenzu.text = title
                    title2 = title
                    databing.textContent.text = "小组循环赛$title2"
                    group_id = id
                    if (type == 1) {
                        initAdapter()
                    } else {
                        initAdapter1()
                    }
                    // Goes through getTaotai instead of getInfo, so reply 99 settles the format
                    // for the new group before the list loads.
                    getTaotai()
                }
            })
            dialog.show()
            dialog.setTipsTitle("选择分组")
            dialog.setDataList(chooseFenzu)
        }
        // Pull to refresh reloads only the list, with the current season, segment, group and
        // format.
        databing.refreshLayout.setOnRefreshListener {
            getInfo()
        }
        // Paging is not used: any load-more gesture ends at once with no more data.
        databing.refreshLayout.setOnLoadMoreListener {
            databing.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun initData() {

    }

    /**
     * msg.what is the code passed to postJson: 3 seasons, 1 segments, 99 format, 2 list. msg.obj
     * is cast to String, so every reply must carry a string body.
     */
    override fun handler(msg: Message) {
        val result = msg.obj as String
        when (msg.what.toInt()) {
            // Reply to getTaotai. Code 200 means knockout (type 2) and code 201 means group round
            // robin (type 1); any other code keeps the current type.
            99 -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(result)
                val code = json.optInt("code")
                if (code == 200) {
                    type = 2
                } else if (code == 201) {
                    type = 1
                }
                // The adapter is set to match the format before getInfo, so reply 2 finds a
                // non-null adapter or adapter1 for the list type it parses.
                if (type == 1) {
                    databing.textSaizhi.text = "小组循环赛"
                    databing.linearFenzu.setVisibility(View.VISIBLE)
                    databing.relativeTips.setVisibility(View.VISIBLE)
                    initAdapter()
                } else {
                    databing.textSaizhi.text = "淘汰赛"
                    databing.linearFenzu.setVisibility(View.GONE)
                    databing.relativeTips.setVisibility(View.GONE)
                    initAdapter1()
                }
                getInfo()
            }
            // Reply to getLevelGroups: a list of segments, each with child groups. A non-200 code
            // leaves the old lists and stops the chain.
            1 -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(result)
                val code = json.optInt("code")
                if (code == 200) {
                    val data = json.optString("data")
                    // Replaces the whole segment tree. chooseFenduan and chooseFenzu are cleared
                    // next, so the dialogs show only this reply's data.
                    listFenduan = gson!!.fromJson(data,object : TypeToken<java.util.ArrayList<FenduanInfo?>?>(){}.type)
                    chooseFenduan = ArrayList()
                    chooseFenzu = ArrayList()
                    // Every segment goes into chooseFenduan. Only the selected one, the first when
                    // level_id is 0 or else the one whose id equals level_id, fills chooseFenzu,
                    // and its first child becomes group_id and title2.
                    for (i in listFenduan.indices) {
                        val info = MessageInfo()
                        info.setTitle(listFenduan[i].name)
                        info.setId(listFenduan[i].id)
                        chooseFenduan.add(info)
                        if (level_id == 0) {
                            if (i == 0) {
                                databing.textFenduan.text = listFenduan[i].name
                                level_id = listFenduan[i].id
                                for (j in listFenduan[i].children.indices) {
                                    if (j == 0) {
                                        databing.textFenzu.text = listFenduan[i].children[j].name
                                        group_id = listFenduan[i].children[j].id
                                        title2 = listFenduan[i].children[j].name
                                        databing.textContent.text = "小组循环赛$title2"
                                    }
                                    val info1 = MessageInfo()
                                    info1.setTitle(listFenduan[i].children[j].name)
                                    info1.setId(listFenduan[i].children[j].id)
                                    chooseFenzu.add(info1)
                                }
                            }
                        } else {
                            // If no segment id matches level_id, no segment or group is selected
                            // and group_id keeps its previous value, but getTaotai still runs.
                            if (listFenduan[i].id == level_id) {
                                databing.textFenduan.text = listFenduan[i].name
                                level_id = listFenduan[i].id
                                for (j in listFenduan[i].children.indices) {
                                    if (j == 0) {
                                        databing.textFenzu.text = listFenduan[i].children[j].name
                                        group_id = listFenduan[i].children[j].id
                                        title2 = listFenduan[i].children[j].name
                                        databing.textContent.text = "小组循环赛$title2"
                                    }
                                    val info1 = MessageInfo()
                                    info1.setTitle(listFenduan[i].children[j].name)
                                    info1.setId(listFenduan[i].children[j].id)
                                    chooseFenzu.add(info1)
                                }
                            }
                        }
                    }
                    // This is the adapter for the type held before reply 99 arrives. Reply 99 sets
                    // the adapter again after it settles the type.
                    if (type == 1) {
                        initAdapter()
                    }else{
                        initAdapter1()
                    }
                    // getTaotai's reply (99) settles the format and then loads the list.
                    getTaotai()
                }
            }
            // Reply to getInfo. The refresh indicator is stopped before the code check, so a
            // failed reply also ends the pull-to-refresh.
            2 -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(result)
                val code = json.optInt("code")
                databing.refreshLayout.finishRefresh()
                if (code == 200) {
                    val data = json.optString("data")
                    // Chooses the parser from type as it is when the reply arrives, so a format
                    // change made while the request is in flight parses the old request's data
                    // with the new type.
                    if (type == 1) {
                        val list = gson!!.fromJson<ArrayList<SaijiInfo>>(data,object : TypeToken<java.util.ArrayList<SaijiInfo?>?>(){}.type)
                        for (i in list.indices) {
                            // Every round robin row gets the title title1 + title2, for example
                            // "循环赛" followed by the group name "A组" gives "循环赛A组".
                            list.get(i).title = title1 + title2
                        }
                        adapter!!.updateDataClear(list)
                    }else{
                        val list = gson!!.fromJson<ArrayList<TaotaiInfo>>(data,object : TypeToken<java.util.ArrayList<TaotaiInfo?>?>(){}.type)
                        adapter1!!.updateDataClear(list)
                    }
                }
            }
            // Reply to getSaiji: the seasons. Entries are appended to listTitle, which
            // setPlayTypeList later searches by game_id to find the season's play type.
            3 -> {  //赛季
                loadingDialog!!.dismiss()
                val json = JSONObject(result)
                val code = json.optInt("code")
                if (code == 200) {
                    val data = json.optString("data")
                    val list = gson!!.fromJson<ArrayList<RankInfo>>(data,object : TypeToken<java.util.ArrayList<RankInfo?>?>(){}.type)
                    for (i in list.indices) {
                        val info = MessageInfo()
                        info.title = list.get(i).name
                        info.id = list.get(i).id
                        info.type = list.get(i).type
                        listTitle.add(info)
                        // With no level_id extra, the first season is chosen. Otherwise the season
                        // whose id equals the gameId extra is chosen, and a gameId of 0 or one
                        // with no match selects nothing and stops the chain.
                        if (level_id == 0) {
                            if (i == 0) {
                                game_id = info.id
                                databing.textTitle.text = info.title
                                setPlayTypeList()
                                getLevelGroups()
                            }
                        }else{
                            if (getGameId() != 0){
                                if (info.id == getGameId()) {
                                    game_id = info.id
                                    databing.textTitle.text = info.title
                                    setPlayTypeList()
                                    getLevelGroups()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks whether the current season and segment use the knockout format. The reply is handled as
     * code 99.
     */
    fun getTaotai(){
        var json = JSONObject()
        json.put("token",Share.getToken(this))
        json.put("uid",Share.getUid(this))
        json.put("game_id",game_id)
        json.put("level_id",level_id)
        HttpUtil.getInstance().postJson(Config.IS_TAOTAI_URL, json.toString(), 99, "", handler)
        loadingDialog!!.show()
    }

    /**
     * Loads the matches for the current season, segment and format. type_id carries the play type,
     * and group_id is sent only for round robin.
     */
    fun getInfo() {
        val json = JSONObject()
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
     * Reads the extra on each call and gives 0 when it is absent.
     */
    private fun getGameId(): Int {
        val gameId = intent.getIntExtra("gameId",0)
        return gameId
    }

    /**
     * Season list request, answered as code 3.
     */
    private fun getSaiji() {  //赛季
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("game_id", game_id)
        HttpUtil.getInstance().postJson(Config.SAI_LIST_URL, json.toString(), 3, "", handler)
        loadingDialog!!.show()
    }

    /**
     * Segment tree from the last reply with code 1. Segment selection reads children by position
     * from it.
     */
    var listFenduan = ArrayList<FenduanInfo>()
    /**
     * Choices for the segment dialog, in the same order as listFenduan.
     */
    var chooseFenduan: ArrayList<MessageInfo> = ArrayList()
    /**
     * Choices for the group dialog: the children of the current segment.
     */
    var chooseFenzu: ArrayList<MessageInfo> = ArrayList()
    /**
     * Choices for the play type dialog, rebuilt by setPlayTypeList for each season.
     */
    var mTypeList = ArrayList<MessageInfo>()

    /**
     * Requests the segment tree for the season and play type. Callers reset or set level_id first,
     * because reply 1 uses it to choose the segment.
     */
    fun getLevelGroups() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("game_id", game_id)
        json.put("type", mPlayType)
        HttpUtil.getInstance().postJson(Config.LEAVE_GROUP_URL, json.toString(), 1, "", handler)
        loadingDialog!!.show()
    }

    /**
     * Play type sent as type in getLevelGroups and as type_id in getInfo: 1 singles, 2 doubles.
     */
    var mPlayType = 1
    /**
     * Prefix joined with title2 to build each round robin row title in reply 2.
     */
    var title1: String = "循环赛"
    var group_id = 0
    var title2: String = ""
    var adapter: SaijiAdapter? = null
    var adapter1: TaotaiAdapter? = null

    /**
     * Format: 1 group round robin, 2 knockout. It decides which adapter is set, which list parser
     * reply 2 uses and whether group_id is sent.
     */
    var type = 1
    /**
     * Each call installs a new layout manager and a new SaijiAdapter over collectList, replacing
     * whatever adapter was shown.
     */
    fun initAdapter() {
        databing.recyclerList.layoutManager = LinearLayoutManager(this)
        adapter = SaijiAdapter(this, collectList)
        databing.recyclerList.adapter = adapter
        adapter!!.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {
                // Only rows with status 2 or 3 open the detail screen. Taps on other rows do
                // nothing.
                if (collectList[position].status == 2 || collectList[position].status == 3) {
                    val intent = Intent(this@SaijiListActivity, SaishiDetailActivity::class.java)
                    intent.putExtra("schedule_id", collectList[position].id)
                    startActivity(intent)
                }
            }

            override fun onLongClick(position: Int) {

            }
        })
    }

    /**
     * Knockout list. Unlike initAdapter, it sets no item click listener.
     */
    fun initAdapter1() {
        databing.recyclerList.layoutManager = LinearLayoutManager(this)
        adapter1 = TaotaiAdapter(this, collectList1)
        databing.recyclerList.adapter = adapter1
    }

    /**
     * Current season id. It is 0 until reply 3 or the season dialog sets it.
     */
    var game_id = 0
    /**
     * Season choices, each carrying the season's type, which setPlayTypeList reads.
     */
    var listTitle = java.util.ArrayList<MessageInfo>()
    var collectList = java.util.ArrayList<SaijiInfo>()
    var collectList1 = java.util.ArrayList<TaotaiInfo>()
    /**
     * Must run after game_id is set and before getLevelGroups, because it may change mPlayType,
     * which that request sends.
     */
    fun setPlayTypeList() {
        mTypeList.clear()
        // Stays -1 when game_id is not in listTitle, which leads to the branch that offers both
        // play types.
        var typeName = -1
        for (i in listTitle.indices) {
            if (listTitle.get(i).id == game_id) {
                typeName = listTitle.get(i).type
                break
            }
        }
        // A season of type 1 allows singles only, and type 2 allows doubles only. Each forces
        // mPlayType and disables the type selector.
        if (typeName == 1) {
            val info = MessageInfo()
            info.setId(1)
            info.setTitle("单打")
            mTypeList.add(info)
            databing.imgType.visibility = View.INVISIBLE
            mPlayType = 1
            databing.textPlayType.text = "单打"
            databing.typeLayout.setEnabled(false)
        } else if (typeName == 2) {
            val info = MessageInfo()
            info.setId(2)
            info.setTitle("双打")
            mTypeList.add(info)
            databing.imgType.visibility = View.INVISIBLE
            mPlayType = 2
            databing.textPlayType.text = "双打"
            databing.typeLayout.setEnabled(false)
        } else {
            val info = MessageInfo()
            info.setId(1)
            info.setTitle("单打")
            mTypeList.add(info)
            val info1 = MessageInfo()
            info1.setId(2)
            info1.setTitle("双打")
            mTypeList.add(info1)
            databing.imgType.visibility = View.VISIBLE
            databing.typeLayout.setEnabled(true)
        }
    }
}
