/*
 * Shows the details of one schedule entry, looked up by the "schedule_id" intent extra. onCreate
 * builds the layout and title bar, then initData reads the id and getInfo posts it as JSON through
 * HttpUtil while a loading dialog shows. The reply arrives in handler, which fills the two names,
 * the scores, the start date and the status label at the top, and turns the "details" array into
 * SaijiInfo rows. collectList is shared between handler and initAdapter, which binds it to the
 * RecyclerView after each successful reply.
 */
package com.valtavia.wxl.bangforum.ui.saishi.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiSaishiDetailBinding
import com.valtavia.wxl.bangforum.info.SaijiInfo
import com.valtavia.wxl.bangforum.ui.saishi.adapter.SaishiDetailAdapter
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.TimeUtils
import org.json.JSONObject

class SaishiDetailActivity: ProActivity(){
    lateinit var databing: UiSaishiDetailBinding
    /**
     * Rows for the RecyclerView; it is replaced only when the reply has a non-empty details array,
     * otherwise the earlier list (empty at first) is bound again.
     */
    var collectList: ArrayList<SaijiInfo> = arrayListOf()
    var adapter : SaishiDetailAdapter?=null
    /**
     * Stays 0 when the intent has no "schedule_id" extra, because 0 is the default given to
     * getIntExtra.
     */
    var schedule_id = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()//滑动返回
        super.onCreate(savedInstanceState)
        databing = UiSaishiDetailBinding.inflate(layoutInflater)
        setContentView(databing.root)
        // setTitleBar runs before initData, which calls getTitleBar() and dereferences the result
        // with !!.
        setTitleBar()
        initView()
        initData()
        initListener()
    }
    private fun initData() {
        setTranslucentForImageView(getTitleBar()!!);
        // In the #AARRGGBB form the leading 00 is the alpha, so the title bar line becomes fully
        // transparent.
        getTitleBar()!!.setLineColor(Color.parseColor("#00000000"));
        schedule_id = intent.getIntExtra("schedule_id",0)
        getInfo()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Sends token, uid and schedule_id as one JSON body; the loading dialog shown here is
     * dismissed in handler's what == 1 branch.
     */
    private fun getInfo(){
        val json=JSONObject()
        json.put("token",Share.getToken(this))
        json.put("uid",Share.getUid(this))
        json.put("schedule_id",schedule_id)
        HttpUtil.getInstance().postJson(Config.SAISHI_DETAIL_URL,json.toString(),1,"",handler);
        loadingDialog!!.show();
    }

    override fun handler(msg: Message) {
        // msg.obj is cast to String before msg.what is checked, so every message reaching here
        // must carry a String.
        val s = msg.obj as String// 消息(一个存放任意对象的域,服务器返回的信息)
        when (msg.what) {// 获取msg参数的id
            1-> {
                loadingDialog!!.dismiss();
                val json=JSONObject(s)
                // For any code other than 200 the screen is left unchanged, though the dialog has
                // already been dismissed.
                if(json.optInt("code")==200){
                    val  data=json.optJSONObject("data")!!
                    // Each hyphen in a name becomes a line break, so "A-B" shows on two lines.
                    databing.textName1.setText(data.optString("contestant_a_name").replace("-","\n"))
                    databing.textName2.setText(data.optString("contestant_b_name").replace("-","\n"))
                    databing.textScore1.setText(data.optString("score_a"))
                    databing.textScore2.setText(data.optString("score_b"))
                    // The scores are shown as the raw strings but compared as numbers; optInt
                    // gives 0 when a score is missing or not numeric.
                    var score_a = data.optInt("score_a")
                    var score_b = data.optInt("score_b")
                    // A tie gives both scores the same color; otherwise the higher side gets
                    // #C69859, e.g. score_a 3 and score_b 1 colors textScore1 with it and
                    // textScore2 with #89796F.
                    if(score_a==score_b){
                        databing.textScore1.setTextColor(Color.parseColor("#89796F"))
                        databing.textScore2.setTextColor(Color.parseColor("#89796F"))
                    }
                    else if(score_a>score_b){
                        databing.textScore1.setTextColor(Color.parseColor("#C69859"))
                        databing.textScore2.setTextColor(Color.parseColor("#89796F"))
                    }
                    else{
                        databing.textScore1.setTextColor(Color.parseColor("#89796F"))
                        databing.textScore2.setTextColor(Color.parseColor("#C69859"))
                    }
                    val  level_start_time=data.optString("level_start_time")
                    // optString returns "" when the key is missing, so a missing or empty start
                    // time shows the "-月-日" placeholder.
                    if(level_start_time==""){
                        databing.textStartTime.setText("-月-日")
                    }else{
                        // The server string is parsed with the full date-time pattern, then
                        // reformatted to month and day only.
                        val time = TimeUtils.getStringToDate(level_start_time,"yyyy-MM-dd HH:mm:ss")
                        databing.textStartTime.setText(TimeUtils.longTimeToString(time,"MM月dd日").toString())
                    }
                    var status=data.optInt("status")
                    // Only 1 and 2 have their own labels; any other value, including a missing
                    // status read as 0, shows "已结束".
                    when(status){
                        1->{ databing.textStatus.setText("未开始") }
                        2->{ databing.textStatus.setText("进行中") }
                        else->{ databing.textStatus.setText("已结束") }
                    }

                    val  details=data.optJSONArray("details")!!
                    if(details.length()>0){
                        // A new list is made so that a repeated reply replaces the rows instead of
                        // appending to them.
                        collectList = arrayListOf()
                        for (index in 0 until details.length()){
                            val info = SaijiInfo()
                            // Each detail entry uses its own score keys (contestant_a_score and
                            // contestant_b_score), not the top-level score_a and score_b.
                            info.score_b = details.optJSONObject(index).optInt("contestant_b_score")
                            info.score_a = details.optJSONObject(index).optInt("contestant_a_score")
                            info.contestant_a_name = details.optJSONObject(index).optString("contestant_a_name")
                            info.contestant_b_name = details.optJSONObject(index).optString("contestant_b_name")
                            collectList.add(info)
                        }
                    }
                    // Runs on every 200 reply, replacing the layout manager and the adapter rather
                    // than updating the existing adapter.
                    initAdapter()

                }
            }
        }

    }

    private fun initView() {

    }
    private fun initListener() {

    }
    private fun initAdapter() {
        databing.recyclerView.layoutManager = LinearLayoutManager(this)
        // The click listener given to the adapter has an empty body.
        adapter= SaishiDetailAdapter(this,collectList, View.OnClickListener {  })
        databing.recyclerView.adapter=adapter
    }

}
