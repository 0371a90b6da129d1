/*
 * Shows ranked entries in a two-column grid for one of two play types, with entry points to
 * ranking, schedule and referee screens. On resume, once the view exists and the fragment is
 * visible, it posts two requests. HttpUtil replies through handler, keyed by request code. One
 * reply toggles the referee entry, while the other caches a data object from which setPlayRankList
 * builds the list for the current play type. Switching play type restyles the tabs and rebuilds
 * the list from that cache without a new request.
 */
package com.valtavia.wxl.bangforum.ui.saishi

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProV4Fragment
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.FragmentSaishiBinding
import com.valtavia.wxl.bangforum.info.RankInfo
import com.valtavia.wxl.bangforum.ui.saishi.activity.CaipanIndexActivity
import com.valtavia.wxl.bangforum.ui.saishi.activity.RankActivity
import com.valtavia.wxl.bangforum.ui.saishi.activity.SaijiListActivity
import com.valtavia.wxl.bangforum.ui.saishi.adapter.SaishiIndexAdapter
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

class SaishiFragment: ProV4Fragment() {
    lateinit var databing:FragmentSaishiBinding

    /**
     * Request codes are sent with each post and come back as msg.what in handler, which uses them
     * to tell the two replies apart.
     */
    val RANK_LIST_CODE = 10001
    val IS_REFEREE_CODE = 10002
    /**
     * Selects which array of the cached data is shown: 1 reads "list" and any other value reads
     * "doubles". The tab clicks only ever set 1 or 2.
     */
    var mPlayType = 1
    var adapter:SaishiIndexAdapter? = null
    var boldTypeface:Typeface? = null
    var mediumTypeface:Typeface? = null
    var collectList = arrayListOf<RankInfo>()
    /**
     * Holds the data object from the last successful rank reply. It is null until then, and while
     * null setPlayRankList does nothing.
     */
    var mDataObject:JSONObject? = null
    override fun handler(msg: Message) {
        // Both replies carry the response body as a String in msg.obj.
        val result = msg.obj as String
        if (msg.what == RANK_LIST_CODE){
            // The dialog is dismissed before the code is checked, so it also closes when the reply
            // is not 200.
            loadingDialog!!.dismiss()
            val jsonObject = JSONObject(result)
            // Only a code of 200 updates state; any other code leaves the cached data as it was.
            if (jsonObject.optInt("code") == 200){
                mDataObject = jsonObject.optJSONObject("data")
                setPlayRankList()
            }
        } else if (msg.what == IS_REFEREE_CODE){
            loadingDialog!!.dismiss()
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 200){
                val dataObject = jsonObject.optJSONObject("data")
                // A true is_referee shows the referee entry. False or absent hides it with GONE,
                // which frees its space.
                if (dataObject!!.optBoolean("is_referee")){
                    databing.linearCaipan.visibility = View.VISIBLE
                } else {
                    databing.linearCaipan.visibility = View.GONE
                }
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Marks the view as built. loadData checks this flag so that no request is sent before
        // databing exists.
        isPrepared = true
        databing = FragmentSaishiBinding.inflate(inflater)
        return databing.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val assets = hostActivity!!.assets
        boldTypeface = Typeface.createFromAsset(assets,"fonts/bold.TTF")
        mediumTypeface = Typeface.createFromAsset(assets,"fonts/medium.TTF")
        // The typefaces and the adapter must exist before checkPlayType runs below, because it
        // assigns the typefaces and dereferences adapter.
        initAdapter()
        databing.linearRank.setOnClickListener {
            startActivity(Intent(hostActivity!!,RankActivity::class.java))
        }

        databing.linearSaicheng.setOnClickListener {
            startActivity(Intent(hostActivity!!,SaijiListActivity::class.java))
        }

        databing.linearCaipan.setOnClickListener {
            startActivity(Intent(hostActivity!!,CaipanIndexActivity::class.java))
        }

        databing.play1Layout.setOnClickListener {
            mPlayType = 1
            checkPlayType()
        }
        databing.play2Layout.setOnClickListener {
            mPlayType = 2
            checkPlayType()
        }
        // Selects the first tab at start. If no rank reply has arrived yet, only the tab styling
        // takes effect, and the list fills in later from handler.
        mPlayType = 1
        checkPlayType()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so referee status and ranks are refreshed when returning from
        // the screens opened here.
        loadData()
    }

    override fun loadData() {
        // isVisable comes from the base fragment. Both flags must be true; otherwise no request is
        // sent.
        if (isPrepared && isVisable){
            getStatus()
            getInfo()
        }
    }

    private fun getStatus(){
        val params = JSONObject()
        params.put("token", Share.getToken(requireActivity()))
        params.put("uid", Share.getUid(requireActivity()))
        // The token and uid from Share form the JSON body, and the reply returns to handler under
        // IS_REFEREE_CODE.
        HttpUtil.getInstance().postJson(Config.IS_CAIPAN_URL,params.toString(),IS_REFEREE_CODE,"",handler)
    }

    private fun getInfo(){
        val params = JSONObject()
        params.put("token", Share.getToken(requireActivity()))
        params.put("uid", Share.getUid(requireActivity()))
        // Same body as getStatus, but the reply returns under RANK_LIST_CODE and fills
        // mDataObject.
        HttpUtil.getInstance().postJson(Config.SAI_INDEX_URL,params.toString(),RANK_LIST_CODE,"",handler)
    }

    private fun initAdapter(){
        databing.recyclerList.layoutManager = GridLayoutManager(context, 2)
        adapter = SaishiIndexAdapter(hostActivity!!,collectList)
        databing.recyclerList.adapter = adapter
        databing.recyclerList.itemAnimator = DefaultItemAnimator()
        adapter!!.getListener(object :ItemClickListener{
            override fun onItemClick(position: Int) {
                // Opens the schedule list with the current play type and the clicked entry's
                // game_id and id, indexing collectList by the adapter position.
                val intent = Intent(hostActivity!!,SaijiListActivity::class.java)
                intent.putExtra("playType",mPlayType)
                intent.putExtra("gameId",collectList[position].game_id)
                intent.putExtra("level_id",collectList[position].id)
                startActivity(intent)
            }

            override fun onLongClick(position: Int) {

            }

        })
    }

    private fun checkPlayType(){
        if (mPlayType == 1){
            databing.textPlay1.typeface = boldTypeface
            databing.cursor1.visibility = View.VISIBLE
            databing.textPlay2.typeface = mediumTypeface
            databing.cursor2.visibility = View.INVISIBLE
        } else {
            databing.textPlay1.typeface = mediumTypeface
            databing.cursor1.visibility = View.INVISIBLE
            databing.textPlay2.typeface = boldTypeface
            databing.cursor2.visibility = View.VISIBLE
        }
        // Copies the play type into the adapter before its data is replaced below.
        adapter!!.mPlayType = mPlayType
        setPlayRankList()
    }

    private fun setPlayRankList(){
        if (mDataObject == null)return
        // Both arrays are read on every call, but only the one for the current play type is
        // parsed.
        val listStr = mDataObject!!.optString("list")
        val doublesStr = mDataObject!!.optString("doubles")
        val dataList = arrayListOf<RankInfo>()
        if (mPlayType == 1){
            val list: ArrayList<RankInfo> = gson!!.fromJson(listStr,object :TypeToken<ArrayList<RankInfo>>() {}.type)
            dataList.addAll(list)
        } else {
            val list: ArrayList<RankInfo> = gson!!.fromJson(doublesStr,object :TypeToken<ArrayList<RankInfo>>() {}.type)
            dataList.addAll(list)
        }
        // Hands the newly parsed list to the adapter's updateDataClear.
        adapter!!.updateDataClear(dataList)
    }
}
