/*
 * A keyword search screen for goods. At start and on pull-to-refresh it posts uid, token and
 * source 2 to the search index endpoint, then fills two flexbox rows with tappable keyword chips:
 * one row from "my_search" and one from "hot_search". Pressing the keyboard search key with
 * non-empty text, or tapping a chip, opens GoodsListAct for a result with request code 8888, and
 * both rows reload when it returns. The clear link asks for confirmation in a TipsDialog, posts to
 * the clear endpoint, and on success empties only the record row.
 */
package com.valtavia.wxl.bangforum.ui.shop.act

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.ActGoodsSearchBinding
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProAct
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import org.json.JSONArray
import org.json.JSONObject

class GoodsSearchAct : ProAct() {

  /**
   * Assigned in getRootView; reading it before then throws UninitializedPropertyAccessException.
   */
  lateinit var searchBinding: ActGoodsSearchBinding

  override fun getRootView(): View {
    searchBinding = ActGoodsSearchBinding.inflate(layoutInflater)
    return searchBinding.root
  }

  override fun initView() {
    initSwipeBackFinish()
    setTitle("搜索")
    initRefreshLayout()
  }

  override fun initListener() {
    searchBinding.textClear.setOnClickListener { showClearDialog() }
    searchBinding.editKeyword.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        val keywords = getKeywords()
        // The text is not trimmed, so input of only spaces still starts a search.
        if (keywords.isNotEmpty()) {
          onSearchAction(keywords)
        } else {
          showToast("请输入您要查找的内容")
        }
        return@setOnEditorActionListener true
      }
      actionId == EditorInfo.IME_ACTION_DONE
    }
  }

  override fun initData() {
    showLoading("")
    loadSearchRecordAndHotAction()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 8888 is the code used by onSearchAction. resultCode is ignored, so any return from the goods
    // list reloads both rows.
    if (requestCode == 8888) loadSearchRecordAndHotAction()
  }

  private fun initRefreshLayout() {
    searchBinding.refreshLayout.setEnableLoadMore(true)
    searchBinding.refreshLayout.setEnableRefresh(true)
    // Each pull re-runs the whole index request. No load-more listener is set.
    searchBinding.refreshLayout.setOnRefreshListener { loadSearchRecordAndHotAction() }
  }

  private fun getKeywords() = searchBinding.editKeyword.text.toString()

  private fun showClearDialog() {
    val dialog = TipsDialog(this, object : TipsDialog.OnClick {
      override fun click(view: View?) {
        // Only the confirm button triggers clearing; any other button does nothing here.
        if (view!!.id == R.id.tv_confirm) {
          onClearSearchAction()
        }
      }
    }).apply {
      show()
      setTips("确定要清除所有搜索记录吗？")
      setCancelText("取消")
      setConfirmText("确定")
    }
  }

  private fun setSearchRecord(array: JSONArray) {
    // Old chips are removed first so a reload does not duplicate them. An empty array leaves the
    // row blank, which is how clearing works.
    searchBinding.flexboxRecord.removeAllViews()
    for (i in 0 until array.length()) {
      val item = array.optJSONObject(i)
      val view = LayoutInflater.from(this).inflate(R.layout.item_search_goods_key, null)
      val textView = view.findViewById<TextView>(R.id.textTitle)
      val title = item.optString("title")
      textView.text = title
      // Each chip captures its own title, so tapping it searches that exact text.
      textView.setOnClickListener { onSearchAction(title) }
      searchBinding.flexboxRecord.addView(view)
    }
  }

  private fun setSearchHot(array: JSONArray) {
    searchBinding.flexboxHot.removeAllViews()
    for (i in 0 until array.length()) {
      val item = array.optJSONObject(i)
      val view = LayoutInflater.from(this).inflate(R.layout.item_search_goods_key, null)
      val textView = view.findViewById<TextView>(R.id.textTitle)
      val title = item.optString("title")
      textView.text = title
      textView.setOnClickListener { onSearchAction(title) }
      searchBinding.flexboxHot.addView(view)
    }
  }

  private fun onSearchAction(keywords: String) {
    val bundle = Bundle()
    bundle.putString("keywords", keywords)
    onIntentForResult(GoodsListAct::class.java, bundle, 8888)
  }

  fun loadSearchRecordAndHotAction() {
    showLoading("")
    val params = JSONObject()
    params.put("uid", getUid())
    params.put("token", getToken())
    params.put("source", 2)
    onPostRequest2JsonAction(Config.SEARCH_INDEX_URL, params, object : IRequestCallback {
      override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
        // Both rows are replaced from the same response.
        val data = resObj!!.optJSONObject("data")!!
        val searchRecordArray = data.optJSONArray("my_search")
        setSearchRecord(searchRecordArray)
        val hotSearchArray = data.optJSONArray("hot_search")
        setSearchHot(hotSearchArray)
      }

      override fun onRequestFinish() {
        // Runs on success and on error, so the refresh spinner always stops. Marking no more data
        // keeps the enabled load-more footer in its end state.
        searchBinding.refreshLayout.finishRefresh()
        searchBinding.refreshLayout.finishLoadMoreWithNoMoreData()
      }

      // On error both rows keep their previous chips.
      override fun onRequestError(resObj: JSONObject?) {

      }
    })
  }

  private fun onClearSearchAction() {
    showLoading("")
    val params = HashMap<String, Any>()
    params["uid"] = getUid()
    params["token"] = getToken()
    // Sends the same uid, token and source fields as the index request.
    params["source"] = 2
    onPostRequest2JsonAction(Config.SEARCH_CLEAR_URL, params, object : IRequestCallback {
      override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
        showToast(msg)
        // The record row is cleared locally without refetching, and the hot row stays as it was.
        setSearchRecord(JSONArray())
      }

      override fun onRequestError(resObj: JSONObject?) {

      }

      override fun onRequestFinish() {

      }

    })
  }

}
