/*
 * Shows one scheduled match to its referee, lets them enter per-game scores and then cancel,
 * restart or submit the match. On open it posts the schedule id and the handler fills names,
 * phones, totals, status, match type and the per-game list from the reply. Tapping a game's score
 * cell opens a two-column picker, writes the pick into scoreList at the tapped position and
 * recounts games won. The cancel, restart and submit buttons each ask for confirmation, then post
 * with their own request code, and handler routes each reply by that code.
 */
package com.valtavia.wxl.bangforum.ui.saishi.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiCaipanCenterBinding
import com.valtavia.wxl.bangforum.info.SaijiInfo
import com.valtavia.wxl.bangforum.ui.saishi.adapter.CaipanDetailAdapter
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.valtavia.wxl.bangforum.utils.dialog.TwoListDialog
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.TimeUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every network reply comes back through handler, keyed by the int passed to postJson: 1 for the
 * detail load, 2 for cancel, 3 for restart and 4 for submit.
 */
class CaipanDetailActivity :  ProActivity() {
    lateinit var databing: UiCaipanCenterBinding
    /**
     * Read from the launching intent and sent in every request; it is 0 when the extra is absent.
     */
    var schedule_id: Int = 0   //赛事id
    /**
     * score1 and score2 are games won by contestant A and B, recounted from scoreList after each
     * pick.
     */
    var score1: Int = 0
    var score2: Int = 0
    /**
     * Server status: 1 is not started and 2 is in progress; any other value shows as ended, but
     * only 3 blocks score editing.
     */
    var status: Int = 0
    /**
     * Holds the server's game count minus one, so it is the last row index, not the count.
     */
    var total_nums: Int = 0
    var contestant_a_name = ""
    var contestant_b_name = ""
    /**
     * Backs the adapter; the detail reply may replace it with a new list object, so the adapter
     * must be rebuilt after such a swap.
     */
    var scoreList = ArrayList<SaijiInfo>()
    /**
     * Row index of the last tapped score cell, taken from the view tag; chooseScore writes into
     * this row.
     */
    var position = 0
    var adapter: CaipanDetailAdapter?=null
    /**
     * Picker options "0" to "40", 41 entries, so every choice parses back with toInt.
     */
    val strList = ArrayList<String>()
    /**
     * Filled from scoreList when submit is tapped and sent by postSubmit.
     */
    var data = JSONArray()
    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        // databing is lateinit, so it must be assigned before setTitleBar and the init methods
        // touch any view.
        databing = UiCaipanCenterBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        // getTitleBar() is dereferenced with !!, so this relies on setTitleBar having run earlier
        // in onCreate.
        setTranslucentForImageView(getTitleBar()!!)
        getTitleBar()!!.setLineColor(Color.parseColor("#00000000"))
        val intent = getIntent()
        schedule_id = intent.getIntExtra("schedule_id",0)
        // Binds the still-empty list first; the detail reply binds a fresh adapter once rows
        // exist.
        initAdapter()
        getInfo()
        for (i in 0..40) {
            strList.add("" + i)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initListener() {
        databing.textCancel.setOnClickListener {
            val dialog = TipsDialog(this, object : TipsDialog.OnClick {
                override fun click(view: View?) {
                    if (view!!.id == R.id.tv_confirm) {
                        postCancel()
                    }
                }
            })
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            dialog.setTips("是否取消本次比赛？")
            dialog.setCancelText("取消")
            dialog.setConfirmText("确定")
        }

        databing.textAgain.setOnClickListener {
            val dialog = TipsDialog(this, object : TipsDialog.OnClick {
                override fun click(view: View?) {
                    if (view!!.id == R.id.tv_confirm) {
                        postAgain()
                    }
                }
            })
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            dialog.setTips("是否重新开始本次比赛？")
            dialog.setCancelText("取消")
            dialog.setConfirmText("确定")
        }
        // The score array is built when submit is tapped, before confirmation, so it holds the
        // scores as they stand at that tap; dismissing the dialog leaves it built but unsent.
        databing.textSubmit.setOnClickListener {
            data = JSONArray()
            for (i in 0..scoreList.size - 1) {
                val dataJson = JSONObject()
                dataJson.put("contestant_a_score", scoreList.get(i).score_a)
                dataJson.put("contestant_b_score", scoreList.get(i).score_b)
                data.put(dataJson)
            }
            val dialog = TipsDialog(this, object : TipsDialog.OnClick {
                override fun click(view: View?) {
                    if (view!!.id == R.id.tv_confirm) {
                        postSubmit()
                    }
                }
            })
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            dialog.setTips("是否提交本次比赛比分？")
            dialog.setCancelText("取消")
            dialog.setConfirmText("确定")
        }
    }

    /**
     * Cancel, restart and submit send the same token, uid and schedule_id body and differ only in
     * URL, request code and, for submit, the data array.
     */
    fun postCancel(){
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("schedule_id", schedule_id)
        HttpUtil.getInstance().postJson(Config.GAME_CANCEL_URL, json.toString(), 2, "", handler)
        // The loading dialog is shown here and dismissed only inside handler, under the matching
        // request code.
        loadingDialog!!.show()
    }

    fun postAgain(){
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("schedule_id", schedule_id)
        HttpUtil.getInstance().postJson(Config.GAME_AGAIN_URL, json.toString(), 3, "", handler)
        loadingDialog!!.show()
    }

    fun postSubmit(){
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("schedule_id", schedule_id)
        json.put("data", data)
        HttpUtil.getInstance().postJson(Config.GAME_SUBMIT_URL, json.toString(), 4, "", handler)
        loadingDialog!!.show()
    }

    private fun getInfo() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("schedule_id", schedule_id)
        HttpUtil.getInstance().postJson(Config.SAISHI_DETAIL_URL, json.toString(), 1, "", handler)
        loadingDialog!!.show()
    }


    private fun initView() {

    }

    override fun handler(msg: Message) {
        // Every request code's reply is cast to a String and parsed as JSON.
        val str = msg.obj as String
        when (msg.what) {
            1 -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(str)
                if (json.optInt("code") == 200) {
                    // Each field read below falls back to an empty string or 0 when absent,
                    // because of optString and optInt.
                    val array = json.optJSONObject("data")!!
                    contestant_a_name = array.optString("contestant_a_name")
                    contestant_b_name = array.optString("contestant_b_name")
                    val names1 = array.optString("contestant_a_name")
                    val names2 = array.optString("contestant_b_name")
                    val mobile1 = array.optString("contestant_a_phone")
                    val mobile2 = array.optString("contestant_b_phone")
                    // Doubles layout appears only when both names and both phones contain "-". If
                    // any one lacks it, the second-player views are hidden and the raw strings are
                    // shown. For example, "Li-Wang" puts "Li" in textName1 and "Wang" in
                    // textName12. A third part after another "-" is ignored.
                    if (!names1.contains("-") || !names2.contains("-")|| !mobile1.contains("-")|| !mobile2.contains("-")){
                        databing.textName12.visibility = View.GONE
                        databing.textMobile12.visibility = View.GONE
                        databing.textName22.visibility = View.GONE
                        databing.textMobile22.visibility = View.GONE
                        databing.textName1.text = contestant_a_name
                        databing.textName2.text = contestant_b_name
                        databing.textMobile1.text = array.optString("contestant_a_phone")
                        databing.textMobile2.text = array.optString("contestant_b_phone")
                    }else{
                        databing.textName12.visibility = View.VISIBLE
                        databing.textMobile12.visibility = View.VISIBLE
                        databing.textName22.visibility = View.VISIBLE
                        databing.textMobile22.visibility = View.VISIBLE
                        val names = names1.split("-")
                        if (names.isNotEmpty())
                            databing.textName1.text = names[0]
                        if (names.size>1)
                            databing.textName12.text = names[1]

                        val mobile = mobile1.split("-")
                        if (mobile.isNotEmpty())
                            databing.textMobile1.text = mobile[0]
                        if (mobile.size>1)
                            databing.textMobile12.text = mobile[1]

                        val namesB = names2.split("-")
                        if (namesB.isNotEmpty())
                            databing.textName2.text = namesB[0]
                        if (namesB.size>1)
                            databing.textName22.text = namesB[1]

                        val mobileB = mobile2.split("-")
                        if (mobileB.isNotEmpty())
                            databing.textMobile2.text = mobileB[0]
                        if (mobileB.size>1)
                            databing.textMobile22.text = mobileB[1]
                    }
                    // Totals come from the server here; after a local pick chooseScore overwrites
                    // them with recounted game wins.
                    databing.textScoreTotal1.text = array.optString("score_a")
                    databing.textScoreTotal2.text = array.optString("score_b")
                    // The higher total gets the highlight colour and the other the muted one; a
                    // tie shows both muted.
                    if (array.optInt("score_a")>array.optInt("score_b")){//a大
                        databing.textScoreTotal1.setTextColor(Color.parseColor("#AF8245"))
                        databing.textScoreTotal2.setTextColor(Color.parseColor("#89796F"))
                    }else if (array.optInt("score_a")==array.optInt("score_b")){//a等于b
                        databing.textScoreTotal1.setTextColor(Color.parseColor("#89796F"))
                        databing.textScoreTotal2.setTextColor(Color.parseColor("#89796F"))
                    }else{//b大
                        databing.textScoreTotal2.setTextColor(Color.parseColor("#AF8245"))
                        databing.textScoreTotal1.setTextColor(Color.parseColor("#89796F"))
                    }

                    databing.textScore1.text = array.optString("contestant_a_rank_integral")+"分"
                    databing.textScore2.text = array.optString("contestant_b_rank_integral")+"分"

                    val startTime = array.optString("level_start_time")
                    // An empty start time gets a placeholder; otherwise it is parsed with the
                    // "yyyy-MM-dd HH:mm:ss" pattern and shown as month and day only.
                    if (startTime == ""){
                        databing.textStartTime.text = "-月-日"
                    }else{
                        val time = TimeUtils.getStringToDate(startTime, "yyyy-MM-dd HH:mm:ss")
                        databing.textStartTime.text = TimeUtils.longTimeToString(time, "MM月dd日").toString()
                    }
                    // Hiding linearBottom for ended matches removes the cancel, restart and submit
                    // buttons.
                    status = array.optInt("status")//1/未开始，2/进行中，其他/已结束
                    if (status == 1){
                        databing.textStatus.text = "未开始"
                        databing.linearBottom.visibility = View.VISIBLE
                        databing.textTips.visibility = View.VISIBLE
                    }else if (status == 2){
                        databing.textStatus.text = "进行中"
                        databing.linearBottom.visibility = View.VISIBLE
                        databing.textTips.visibility = View.VISIBLE
                    }else{
                        databing.textStatus.text = "已结束"
                        databing.linearBottom.visibility = View.GONE
                        databing.textTips.visibility = View.GONE
                    }

                    val type = array.optInt("type")//1/小组循环赛，其他/淘汰赛
                    val gameName = array.optString("group_name")
                    if (type ==1 ){
                        //小组循环赛 + 组名
                        databing.textGameType.text = "小组循环赛"+gameName
                    }else{
                        //淘汰赛
                        databing.textGameType.text = "淘汰赛"
                    }

                    // A count of 5 becomes 4, and 0..4 then adds five blank 0:0 rows. A count of 0
                    // gives -1, so no rows are added.
                    total_nums = array.optInt("total_nums")-1   //总局数减一，即最后一局的下标
                    for (i in 0..total_nums){
                        val sai = SaijiInfo()
                        sai.score_b = 0
                        sai.score_a = 0
                        sai.contestant_a_name = contestant_a_name
                        sai.contestant_b_name = contestant_b_name
                        scoreList.add(sai)
                    }
                    val details = array.optJSONArray("details")!!
                    // When the server already has game records, the blank rows are discarded. The
                    // row count then follows the length of details, not total_nums.
                    if (details.length()>0){
                        scoreList = ArrayList()
                        for (i in 0..details.length()-1){
                            val sai = SaijiInfo()
                            sai.score_b = details.optJSONObject(i).optInt("contestant_b_score")
                            sai.score_a = details.optJSONObject(i).optInt("contestant_a_score")
                            sai.contestant_a_name = details.optJSONObject(i).optString("contestant_a_name")
                            sai.contestant_b_name = details.optJSONObject(i).optString("contestant_b_name")
                            scoreList.add(sai)
                        }
                    }
                    // Needed because scoreList may now be a new object that the earlier adapter
                    // does not reference.
                    initAdapter()
                }
            }

            // Any non-200 reply to cancel, restart or submit only hides the loading dialog and
            // keeps the screen open.
            2 -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(str)
                if (json.optInt("code") == 200) {
                    finish()
                }
            }

            3 -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(str)
                if (json.optInt("code") == 200) {
                    // A successful restart hands the same schedule id to CaipanStartActivity and
                    // closes this screen.
                    val intent =  Intent(this,CaipanStartActivity::class.java)
                    intent.putExtra("schedule_id",schedule_id)
                    startActivity(intent)
                    finish()
                }
            }

            4 -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(str)
                if (json.optInt("code") == 200) {
                    finish()
                }
            }

        }


    }

    private fun initAdapter() {
        databing.recyclerView.setLayoutManager(LinearLayoutManager(this))
        adapter = CaipanDetailAdapter(this,scoreList,object :CaipanDetailAdapter.AdapterOnClick{
            override fun onclick(view: View) {
                // The adapter sets each score cell's tag to its row index; the tag is read as text
                // and parsed to an int.
                position = view.tag.toString().toInt()
                // Both contestants' cells open the same picker, which sets both scores of the row
                // at once.
                if (view.id == R.id.textScore1){
                    if (status!= 3)
                        chooseScore()
                }else if (view.id == R.id.textScore2){
                    if (status!= 3)
                        chooseScore()
                }
            }
        })
        databing.recyclerView.setAdapter(adapter)

    }

    fun chooseScore() {
        val dialog = TwoListDialog(this,object :TwoListDialog.OnClick{
            override fun click(score1: String, score2: String) {
                // Column one is written to contestant A and column two to B; strList supplies only
                // digit strings, so toInt receives numbers.
                scoreList.get(position).score_b = score2.toInt()
                scoreList.get(position).score_a = score1.toInt()
                adapter!!.notifyDataSetChanged()
                val activity = this@CaipanDetailActivity
                activity.score1 = 0
                activity.score2 = 0
                // Each game with a higher A score counts as a win for A, and likewise for B; tied
                // games count for neither. For example, rows 11:5, 3:11 and 7:7 give 1 to 1.
                for (i in 0..scoreList.size-1){
                    if (scoreList.get(i).score_a > scoreList.get(i).score_b){//a大
                        activity.score1 += 1
                    }else if (scoreList.get(i).score_a< scoreList.get(i).score_b){//b大
                        activity.score2 += 1
                    }
                }

                databing.textScoreTotal1.text = activity.score1.toString()
                databing.textScoreTotal2.text = activity.score2.toString()
                if (activity.score1>activity.score2){//a大
                    databing.textScoreTotal1.setTextColor(Color.parseColor("#AF8245"))
                    databing.textScoreTotal2.setTextColor(Color.parseColor("#89796F"))
                }else if (activity.score1==activity.score2){//a等于b
                    databing.textScoreTotal1.setTextColor(Color.parseColor("#89796F"))
                    databing.textScoreTotal2.setTextColor(Color.parseColor("#89796F"))
                }else{//b大
                    databing.textScoreTotal2.setTextColor(Color.parseColor("#AF8245"))
                    databing.textScoreTotal1.setTextColor(Color.parseColor("#89796F"))
                }
            }
        })
        dialog.show()
        // The option list is supplied after show(), and both picker columns take their values from
        // strList.
        dialog.setDataList(strList)
    }

}
