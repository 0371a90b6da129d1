/*
 * Lets the user pick one song from the device's local music and returns it to the caller with a
 * server id. initData loads the songs into the list, and the click listener keeps a single
 * selection in selectIndex. The title bar's right button then uploads that song's file. The upload
 * handler stores the returned id on the song, puts the song in the result intent under "songInfo"
 * and finishes with RESULT_OK.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.ActivityForumMusicBinding
import com.valtavia.wxl.bangforum.ui.main.adapter.ForumMusicAdapter
import com.valtavia.wxl.bangforum.utils.LocalMusicUtils
import com.valtavia.wxl.bangforum.utils.Song
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil

import org.json.JSONObject

//发帖时选择背景音乐
class ForumMusicActivity : ProActivity() {
    /**
     * Replaced in initData before the adapter is built, so the adapter and the click listener
     * share this same list.
     */
    var songList = arrayListOf<Song>()
    /**
     * -1 means no song is chosen; otherwise it is the index in songList of the one selected song.
     */
    var selectIndex = -1
    lateinit var databing: ActivityForumMusicBinding
    var adapter: ForumMusicAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing=ActivityForumMusicBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
    }

    private fun initView(){
        titleBar!!.setTitle("发帖")
        titleBar!!.setRightTitle("确认")
        titleBar!!.setRightColor(Color.parseColor("#D8AC72"))
        setTranslucentForImageView(titleBar!!)
    }

    override fun onRightClick(v: View) {
        if(selectIndex==-1){
            showToastShort("请选择背景音乐")
        }else{
            loadingDialog!!.show()
            // Uploads the selected song's file path as audio/mp3 with the user's token; the result
            // arrives on the anonymous Handler below, tagged with Config.UPLOAD_CODE.
            HttpUtil.getInstance().postImageOneNoProgress(Config.UPLOAD_IMAGE_URL,songList[selectIndex].path, Share.getToken(this),"audio/mp3", Config.UPLOAD_CODE,object :
                Handler() {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    val resultObj = msg.obj as String
                    // The loading dialog is dismissed only for UPLOAD_CODE messages; with a
                    // non-200 code the screen stays open and no result is set.
                    if (msg.what == Config.UPLOAD_CODE) {
                        loadingDialog!!.dismiss()
                        val result= JSONObject(resultObj)
                        if(result.optInt("code")==200){
                            val dataInfo=result.optJSONObject("data")!!
                            dataInfo.optString("url")
                            val songId=dataInfo.optString("id")
                            val intent = Intent()
                            // The id is written onto the Song object itself before it goes into
                            // the intent, so the caller receives the id together with the local
                            // song data.
                            songList[selectIndex].songId=songId
                            intent.putExtra("songInfo", songList[selectIndex])
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            })
        }

    }

    private fun initData(){
        songList=LocalMusicUtils.getmusic(this)
        databing.recyclerList.layoutManager=LinearLayoutManager(this)
        adapter= ForumMusicAdapter(this,songList)
        databing.recyclerList.adapter=adapter
        adapter!!.getListener(object :ItemClickListener{
            override fun onItemClick(position: Int) {

                // Every flag is cleared before the tapped one is set, so at most one song shows as
                // selected.
                for (i in 0 until songList.size){
                    songList[i].isSelect=false
                }
                songList[position].isSelect=true
                selectIndex=position
                adapter!!.notifyDataSetChanged()
            }

            override fun onLongClick(position: Int) {

            }
        })
    }

    override fun handler(msg: Message) {

    }
}
