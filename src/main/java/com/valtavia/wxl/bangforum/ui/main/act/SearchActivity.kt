/*
 * Shows a search screen: each time it resumes it posts the user's token and uid to the
 * search-index endpoint. The reply fills two lists, hot searches and the user's history, which
 * showHot and showHistory draw as clickable tags. Submitting the keyboard search action or tapping
 * any tag opens ForumSearchActivity with that keyword. Clearing history asks for confirmation,
 * then clearSearch posts to the clear endpoint, and a 200 reply resets and redraws the history.
 * Each request shows loadingDialog and the handler branch matching its Config code dismisses it.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiSearchBinding
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

class SearchActivity : ProActivity() {
    lateinit var databing: UiSearchBinding
    var listHot=ArrayList<MessageInfo>()
    var listHis=ArrayList<MessageInfo>()
    /**
     * Routes replies by msg.what, with msg.obj cast to the raw JSON body string; for both requests
     * any code other than 200 shows the server's msg as a toast.
     */
    override fun handler(msg: Message) {
        var json=msg.obj as String
        when(msg.what){
            Config.SEARCH_INDEX_CODE->{
                loadingDialog!!.dismiss()
                var jobj= JSONObject(json)
                var code=jobj.optInt("code")
                if(code==200){
                    var data=jobj.optJSONObject("data")
                    var hotSearch=data!!.optString("hot_search")
                    var hisSearch=data!!.optString("my_search")
                   // hot_search and my_search are read with optString as JSON array text, and Gson
                   // parses each into a fresh list that replaces the old one, so tags drawn
                   // afterwards read the new data.
                   listHot=gson!!.fromJson(hotSearch,object : TypeToken<ArrayList<MessageInfo>>() {}.type)
                    listHis=gson!!.fromJson(hisSearch,object : TypeToken<ArrayList<MessageInfo>>() {}.type)
                    showHot()
                    showHistory()
                }else{
                    var msg=jobj.optString("msg")
                    showToastShort(msg)
                }
            }
            Config.SEARCH_CLEAR_CODE->{
                loadingDialog!!.dismiss()
                var jobj= JSONObject(json)
                var code=jobj.optInt("code")
                if(code==200){
                    // Only the local history list is reset and redrawn; the hot list and its tags
                    // stay as they were.
                    listHis= ArrayList<MessageInfo>()
                    showHistory()
                }else{
                    var msg=jobj.optString("msg")
                    showToastShort(msg)
                }
            }
        }
    }

    fun initView() {
        setTranslucentForImageView(databing.relativeTop)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing=UiSearchBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Refetching here rather than in onCreate reloads both lists every time the screen returns
        // to the foreground, for example after coming back from a search.
        getHis()
    }
    fun initData() {

    }

    fun initListener() {
        databing.imageBack.setOnClickListener {
            finish()
        }
        // The search and done actions return true to mark the action as consumed; any other action
        // returns false.
        databing.editSearch.setOnEditorActionListener { v, actionID, event ->
            when (actionID) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    var keywords = getKeywords()
                    // getKeywords trims the text, so input of only spaces counts as empty and
                    // shows the prompt toast instead of opening a search.
                    if (keywords.length > 0) {
                        Jump(keywords)
                    } else {
                        showToastShort("请输入帖子关键字")
                    }
                    true
                }
                EditorInfo.IME_ACTION_DONE -> true
                else -> false
            }
        }
        databing.clearSearch.setOnClickListener {
            var tipsdialog=TipsDialog(context,object :TipsDialog.OnClick {
                override fun click(view: View?) {
                    // Only a click on the confirm button clears the history; any other view passed
                    // to click does nothing.
                    if(view!!.id==R.id.tv_confirm){
                        clearSearch()
                    }
                }

            })
            tipsdialog.show()
            tipsdialog.setCancelText("取消")
            tipsdialog.setConfirmText("确定")
            tipsdialog.setTips("确定要清除所有搜索记录吗？")
        }
    }
   public fun getKeywords():String{
       return databing.editSearch.text.toString().trim()
   }

   private fun Jump(keywords:String){
       var intent= Intent(this,ForumSearchActivity::class.java)
       intent.putExtra("keywords",keywords)
       startActivity(intent)
   }

   private fun getHis(){
       var jobj= JSONObject()
       jobj.put("token",Share.getToken(this))
       jobj.put("uid",Share.getUid(this))
       HttpUtil.getInstance().postJson(Config.SEARCH_INDEX_URL,jobj.toString(),Config.SEARCH_INDEX_CODE,"",handler)
       loadingDialog!!.show()
   }
   internal fun clearSearch(){
       var jobj= JSONObject()
       jobj.put("token",Share.getToken(this))
       jobj.put("uid",Share.getUid(this))
       HttpUtil.getInstance().postJson(Config.SEARCH_CLEAR_URL,jobj.toString(),Config.SEARCH_CLEAR_CODE,"",handler)
       loadingDialog!!.show()
       }

   private fun showHot(){
        databing.hotSearch.removeAllViews()
        // For an empty list the range is 0..-1, which runs no iterations, so no tags are drawn;
        // for size 3 it runs i = 0, 1, 2.
        for(i in 0..listHot.size-1){
            var item=LayoutInflater.from(this)
                .inflate(R.layout.item_search_class,null)
            var name=item.findViewById(R.id.text_search_name) as TextView
            name.text=listHot.get(i).title
            // The row index is kept in the tag and read back on click to look up the title in
            // listHot at click time.
            name.tag=i
            name.setOnClickListener {
                var index=name.tag.toString().toInt()
                var keywords=listHot.get(index).title
                Jump(keywords)
            }
            databing.hotSearch.addView(item)
        }
    }
    /**
     * Works like showHot but draws listHis into hisSearch, so both sections share the same tag
     * layout and click behaviour.
     */
    private fun showHistory(){
        databing.hisSearch.removeAllViews()
        for(i in 0..listHis.size-1){
            var item=LayoutInflater.from(this)
                .inflate(R.layout.item_search_class,null)
            var name=item.findViewById(R.id.text_search_name) as TextView
            name.text=listHis.get(i).title
            name.tag=i
            name.setOnClickListener {
                var index=name.tag.toString().toInt()
                var keywords=listHis.get(index).title
                Jump(keywords)
            }
            databing.hisSearch.addView(item)
        }
    }

}
