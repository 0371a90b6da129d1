/*
 * Shows one match's two sides before play and lets the user pick a rule set (赛制) for it. initData
 * reads schedule_id from the intent and getInfo requests the match detail. Each HTTP call passes a
 * request code (1 to 4), and handler switches on that code to parse the matching JSON reply.
 * Tapping the start text fetches the rule list when none is held, then opens a picker. Picking a
 * rule posts it with schedule_id, and a 200 reply opens CaipanDetailActivity for the same schedule
 * and closes this screen.
 */
package com.valtavia.wxl.bangforum.ui.saishi.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiCaipanStartBinding
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.valtavia.wxl.bangforum.utils.dialog.SexDialog
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.TimeUtils
import org.json.JSONObject

class CaipanStartActivity : ProActivity() {
    lateinit var databing: UiCaipanStartBinding

    //开启侧滑返回
    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        // The binding must exist before initData and initListener run, since both dereference
        // databing and reading a lateinit earlier would throw.
        databing = UiCaipanStartBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        // Relies on setTitleBar having run first in onCreate; titleBar!! throws if titleBar is
        // still null. The color's alpha is 00, so the title bar line is fully transparent.
        setTranslucentForImageView(titleBar!!)
        titleBar!!.setLineColor(Color.parseColor("#00000000"))
        // A missing extra yields 0, and getInfo still sends schedule_id 0.
        schedule_id = intent.getIntExtra("schedule_id", 0)
        getInfo()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initListener() {
        // The rule list is fetched only while saizhiList is empty; later taps show the picker from
        // the list held. An empty server list leaves it empty, so the next tap fetches again.
        databing.textStartGame.setOnClickListener {
            if (saizhiList.size == 0) {
                getSaiZhi()
            } else {
                showSaiZhi()
            }
        }
    }

    /**
     * Sent with the detail, rule-choice and start requests, and forwarded to CaipanDetailActivity.
     */
    var schedule_id = 0

    override fun handler(msg: Message) {
        // Every branch treats msg.obj as the raw response text; a non-String object throws
        // ClassCastException here, and text that is not JSON throws in JSONObject(). A reply whose
        // code is not 200 only dismisses the dialog and leaves the screen unchanged.
        val json = msg.obj as String
        when (msg.what) {
            1 -> {
                loadingDialog!!.dismiss()
                val j = JSONObject(json)
                if (j.optInt("code") == 200) {
                    // The !! throws if data is absent or is not an object.
                    val jsonObject = j.optJSONObject("data")!!
                    val contestant_a_name = jsonObject.optString("contestant_a_name")
                    val contestant_b_name = jsonObject.optString("contestant_b_name")
                    val contestant_a_phone = jsonObject.optString("contestant_a_phone")
                    val contestant_b_phone = jsonObject.optString("contestant_b_phone")
                    // 双人组合时名字和电话以"-"分隔
                    if (contestant_a_name.contains("-") && contestant_b_name.contains("-")
                        && contestant_a_phone.contains("-") && contestant_b_phone.contains("-")
                    ) {
                        // Example: name "A-B" splits into ["A","B"]; A goes to textName1 and B to
                        // the second-row textName12, and phones split the same way. Only the first
                        // two parts are shown, so "A-B-C" drops C.
                        databing.textName12.visibility = View.VISIBLE
                        databing.textMobile12.visibility = View.VISIBLE
                        databing.textName22.visibility = View.VISIBLE
                        databing.textMobile22.visibility = View.VISIBLE
                        val split1 = contestant_a_name.split("-")
                        if (split1.isNotEmpty()) {
                            databing.textName1.text = split1[0]
                        }
                        if (split1.size > 1) {
                            databing.textName12.text = split1[1]
                        }
                        val split21 = contestant_a_phone.split("-")
                        if (split21.isNotEmpty()) {
                            databing.textMobile1.text = split21[0]
                        }
                        if (split21.size > 1) {
                            databing.textMobile12.text = split21[1]
                        }
                        val split2 = contestant_b_name.split("-")
                        if (split2.isNotEmpty()) {
                            databing.textName2.text = split2[0]
                        }
                        if (split2.size > 1) {
                            databing.textName22.text = split2[1]
                        }
                        val split22 = contestant_b_phone.split("-")
                        if (split22.isNotEmpty()) {
                            databing.textMobile2.text = split22[0]
                        }
                        if (split22.size > 1) {
                            databing.textMobile22.text = split22[1]
                        }
                    } else {
                        // Reached when any one of the four fields lacks "-", even if the others
                        // contain it; a name like "A-B" is then shown unsplit in the first row.
                        databing.textName12.visibility = View.GONE
                        databing.textMobile12.visibility = View.GONE
                        databing.textName22.visibility = View.GONE
                        databing.textMobile22.visibility = View.GONE
                        databing.textName1.text = contestant_a_name
                        databing.textName2.text = contestant_b_name
                        databing.textMobile1.text = contestant_a_phone
                        databing.textMobile2.text = contestant_b_phone
                    }
                    // Example: an integral of 85 becomes "85分". A missing key gives an empty
                    // string, so only "分" is shown.
                    databing.textScore1.text =
                        jsonObject.optString("contestant_a_rank_integral") + "分"
                    databing.textScore2.text =
                        jsonObject.optString("contestant_b_rank_integral") + "分"
                    // level_start_time is parsed with the full date-time pattern and re-rendered
                    // as month and day only, so the time of day is dropped.
                    val timeLong = TimeUtils.getStringToDate(
                        jsonObject.optString("level_start_time"), "yyyy-MM-dd HH:mm:ss"
                    )
                    databing.textStartTime.text = TimeUtils.longTimeToString(
                        timeLong, "MM月dd日"
                    ).toString()
                    // Only status 1 sets a label; any other status leaves textStatus as the layout
                    // set it.
                    if (jsonObject.optInt("status") == 1) {
                        databing.textStatus.text = "未开始"
                    }
                    val type = jsonObject.optInt("type")
                    val name = jsonObject.optString("group_name")
                    // Type 1 shows round-robin followed by group_name. Every other type, including
                    // a missing key that optInt reads as 0, shows knockout.
                    if (type == 1) {
                        databing.textGameType.text = "小组循环赛" + name
                    } else {
                        databing.textGameType.text = "淘汰赛"
                    }
                }
            }

            2 -> {
                loadingDialog!!.dismiss()
                val j = JSONObject(json)
                if (j.optInt("code") == 200) {
                    val jsonArray = j.optJSONArray("data")!!
                    // A fresh list replaces the old one on each 200 reply, so repeated fetches
                    // don't add duplicates. An empty data array leaves it empty, and the picker
                    // opens with no rows.
                    saizhiList = ArrayList()
                    for (i in 0 until jsonArray.length()) {
                        val messageInfo = MessageInfo()
                        val jsonObject = jsonArray.optJSONObject(i)
                        messageInfo.id = jsonObject.optInt("rule_id")
                        messageInfo.title = jsonObject.optString("title")
                        saizhiList.add(messageInfo)
                    }
                    showSaiZhi()
                }
            }

            3 -> {
                loadingDialog!!.dismiss()
                val j = JSONObject(json)
                if (j.optInt("code") == 200) {
                    // A 200 reply to the rule choice hands over to CaipanDetailActivity with the
                    // same schedule_id. finish() then removes this screen from the back stack.
                    val intent = Intent(this, CaipanDetailActivity::class.java)
                    intent.putExtra("schedule_id", schedule_id)
                    startActivity(intent)
                    finish()
                }
            }

            // Reply to postStart, handled the same way as the rule-choice reply.
            4 -> {
                loadingDialog!!.dismiss()
                val j = JSONObject(json)
                if (j.optInt("code") == 200) {
                    val intent = Intent(this, CaipanDetailActivity::class.java)
                    intent.putExtra("schedule_id", schedule_id)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * Holds the value from the last picker choice. setSaiZhi reads it, so showSaiZhi's callback
     * assigns it before that call.
     */
    var rule_id = 0

    /**
     * Empty until a 200 reply to getSaiZhi fills it. The click listener checks its size to choose
     * between fetching and showing the picker.
     */
    var saizhiList = ArrayList<MessageInfo>()

    private fun getInfo() {
        val j = JSONObject()
        j.put("token", Share.getToken(this))
        j.put("uid", Share.getUid(this))
        j.put("schedule_id", schedule_id)
        // Request code 1 selects handler's detail-parsing branch, which dismisses the dialog shown
        // here.
        HttpUtil.getInstance().postJson(Config.SAISHI_DETAIL_URL, j.toString(), 1, "", handler)
        loadingDialog!!.show()
    }

    private fun getSaiZhi() {
        val j = JSONObject()
        j.put("token", Share.getToken(this))
        j.put("uid", Share.getUid(this))
        // Code 2: the reply branch rebuilds saizhiList and opens the picker.
        HttpUtil.getInstance().postJson(Config.SAIZHI_LIST_URL, j.toString(), 2, "", handler)
        loadingDialog!!.show()
    }

    private fun showSaiZhi() {
        // The int the dialog reports as sex is stored as rule_id and posted at once, with no
        // confirm step.
        val sexDialog = SexDialog(this@CaipanStartActivity,
            object : SexDialog.OnClick {
                override fun click(title: String, sex: Int) {
                    rule_id = sex
                    setSaiZhi()
                }
            })
        sexDialog.show()
        sexDialog.setTipsTitle("选择赛制")
        sexDialog.setDataList(saizhiList)
    }

    private fun setSaiZhi() {
        val j = JSONObject()
        j.put("token", Share.getToken(this))
        j.put("uid", Share.getUid(this))
        j.put("rule_id", rule_id)
        j.put("schedule_id", schedule_id)
        // Code 3: a 200 reply moves on to CaipanDetailActivity.
        HttpUtil.getInstance().postJson(Config.SAIZHI_CHOOSE_URL, j.toString(), 3, "", handler)
        loadingDialog!!.show()
    }


    private fun postStart() {
        val j = JSONObject()
        j.put("token", Share.getToken(this))
        j.put("uid", Share.getUid(this))
        j.put("schedule_id", schedule_id)
        // Code 4 routes the reply to handler's last branch.
        HttpUtil.getInstance().postJson(Config.START_GAME_URL, j.toString(), 4, "", handler)
    }


    private fun initView() {

    }
}
