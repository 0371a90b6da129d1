/*
 * Shows one forum post: a WebView renders the post page, and a native comment bar at the bottom
 * handles text, emoji, voice, image and video replies. onCreate wires the view, initView
 * configures the WebView and exposes InsScriptLocal as "App", initData loads the post URL, and
 * onResume fetches the post's JSON detail through getForumDetail. Every request started with
 * postJson(..., handler) answers through handler(msg), which branches on the Config code the
 * request carried. Uploads use their own inline Handler; on success they fill app_content and call
 * sendAdvancedComment, whose reply also lands in handler. Two sets of comment-target fields,
 * chosen by is_comment, decide what a sent comment replies to. The single MediaPlayer `player` is
 * shared by the post's music and the voice-preview playback.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiForumDetailBinding
import com.valtavia.wxl.bangforum.info.ForumDetail
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity
import com.valtavia.wxl.bangforum.ui.main.adapter.DirectoryAdapter
import com.valtavia.wxl.bangforum.utils.InsScriptLocal
import com.valtavia.wxl.bangforum.utils.dialog.SexDialog
import com.valtavia.wxl.bangforum.utils.dialog.ShareDialog
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.valtavia.wxl.bangforum.video.CreatVideoActivity
import com.valtavia.wxl.bangforum.voice.RecordButton
import com.valtavia.wxl.bangforum.weight.SoftKeyBoardListener
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.weight.CustomPop
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

class ForumDetailActivity : ProActivity() {

    lateinit var databing: UiForumDetailBinding
    /**
     * Post id taken from the "id" intent extra. It goes into the page URL, the detail request and
     * the delete request, and onResume makes it the default comment target.
     */
    var id = 0
    /**
     * When this is non-zero, initData appends list_page and list_id (which is comment_id) to the
     * page URL; when it is 0, the plain post URL is loaded.
     */
    var list_page = 0
    /**
     * A non-zero value makes initData call clearMessage once to report this message as seen.
     */
    var message_id = 0
    var comment_id = 0
    /**
     * Set only when a FORUM_DETAIL_CODE reply with code 200 is parsed. The share, collect and
     * author-page listeners read it, so using them before that reply arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var info: ForumDetail
    @JvmField
    var is_comment = false
    var is_emoji = false
    var is_voice = false
    @JvmField
    var is_bian = false
    @JvmField
    var commentType = 1
    @JvmField
    var invita_id = 0
    @JvmField
    var commentTarget_id = 0
    @JvmField
    var reply_uid = 1

    /**
     * Alternate reply target. goToComment, sendTextComment and sendAdvancedComment read it only
     * while is_comment is true.
     */
    @JvmField
    var commentType1 = 1
    @JvmField
    var invita_id1 = 0
    @JvmField
    var commentTarget_id1 = 0
    @JvmField
    var reply_uid1 = 1
    /**
     * Local file of the latest recording. Both record-finish paths and the RecordManager result
     * listener set it, the play button plays it, and restartRecord clears it to "".
     */
    var voice_path = ""
    /**
     * Elapsed recording seconds as a string, rewritten on every 777 timer tick in handler.
     */
    var luyin_time = ""

    /**
     * getJubao stores the target's type and id here because the reason list arrives
     * asynchronously. sendJubao sends these values once a reason has been picked in the dialog.
     */
    var jubaoType = 1
    var jubaoId = 0

    /**
     * Replaced by a new Timer on each press of the voice button, because a java.util.Timer cannot
     * schedule tasks after cancel() and throws IllegalStateException if asked to.
     */
    private var timer = Timer()
    var time_number = 0

    var type = 0
    var target_id = 0
    var target_type = 0

    /**
     * Rebuilt from scratch on every sendAdvancedComment call, so items from an earlier send never
     * carry over.
     */
    var content=JSONArray()

    /**
     * Three rows of seven emoji. addEmoji(row, i) indexes this array with the child position in
     * linearEmojiOne/Two/Three, so each row layout must hold at most seven children or a tap
     * throws ArrayIndexOutOfBoundsException.
     */
    var emojiList= arrayOf(
        arrayOf("😁", "😂", "😃", "😉", "😊", "😌", "😍"),
        arrayOf("😏", "😒", "😓", "😖", "😘", "😚", "😜"),
        arrayOf("😡", "😢", "😥", "😨", "😪", "😭", "😱")
    )

    /**
     * Rich items of one comment. Every upload handler clears the list and adds a single item
     * before calling sendAdvancedComment, so each send carries exactly one item.
     */
    @JvmField
    var app_content=ArrayList<MessageInfo>()

    /**
     * 1 means `player` has been prepared with mp3_url and only needs start(). 0 makes
     * startPlayer() build and prepare a new player. Page reloads and renewPlayer set it back to 0.
     */
    var start = 0

    /**
     * When it equals 1, onResume calls player.start() and onStop pauses a playing player.
     */
    @JvmField
    var music = 0

    /**
     * Directory tree for posts with type 1 and typeid 11. handler replaces this reference with
     * info.info.directory_list, and the adapter's click handlers change the isSelect flags in
     * place.
     */
    var dirList = ArrayList<ForumDetail.ListBean.DirectoryBean>()
    var dirAdapter: DirectoryAdapter? = null
    var isDirectoryOpen = false       // 目录是否展开

    /**
     * Checked before voice mode opens, and passed to the system permission page when the request
     * is denied.
     */
    private val permissionsGroups = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    var imageUrl = ""             // 帖子的头图

    /**
     * Passed to shareToQQ as the result callback; every callback is empty, so the share outcome is
     * not acted on here.
     */
    var qqShareListener: IUiListener = object : IUiListener {
        override fun onComplete(response: Any?) {
        }

        override fun onError(error: UiError?) {
        }

        override fun onCancel() {
        }

        override fun onWarning(code: Int) {
        }
    }


    /**
     * Set to false just before the picker or the video screen is launched, and back to true at the
     * start of onActivityResult.
     */
    var is_stop=true

    /**
     * The same MediaPlayer serves the post's music (startPlayer()) and voice previews
     * (startPlayer(url)); each of these, and renewPlayer, releases the old instance and installs a
     * new one.
     */
    var player = MediaPlayer()

    var page = 1
    /**
     * Filled from info.info.music_file. startPlayer() treats "" and "0" as "no music" and does
     * nothing for them.
     */
    var mp3_url = ""

    /**
     * doRunnable keeps rescheduling itself every 300 ms while this is true.
     */
    var isPress = false

    /**
     * The photo, camera and video buttons set these flags so that onActivityResult knows how to
     * upload the picker's result. Exactly one of the two is true after any of those clicks.
     */
    var is_img = false
    var is_video = false

    /**
     * Open/closed state of the attachment panel `linear`, toggled by imageAdd when neither voice
     * nor emoji mode is active; clicks on the page areas reset it to false.
     */
    var is_show = false

    /**
     * Single reply dispatcher for every postJson call that passes `handler`. msg.obj is cast to
     * String for every message, so anything sent here, including the 777 timer tick, must carry a
     * String obj.
     */
    override fun handler(msg: Message) {
        val result = msg.obj as String
        if (msg.what == Config.FORUM_DETAIL_CODE) {
            val json = JSONObject(result)
            val code = json.optInt("code")
            if (code == 200) {
                // Rewrites a JSON null app_content into an empty array before Gson parsing.
                // Example: {"app_content":null} becomes {"app_content":[]}, so the loop over
                // app_content.size below sees size 0 instead of a null list.
                val data = json.optString("data").replace("\"app_content\":null", "\"app_content\":[]")

                info = gson!!.fromJson(data, ForumDetail::class.java)
                mp3_url = info.info.music_file
                // Posts with type 1 and typeid 11 show the directory button and skip the collect
                // icon and author row; every other post shows both. An is_collect that is null or
                // non-zero shows the filled icon, and only 0 shows the empty one.
                if (info.info.type == 1) {
                    if (info.info.typeid == null || info.info.typeid != 11) {
                        if (info.info.is_collect == null || info.info.is_collect != 0) {
                            databing.imageCollection.setImageResource(R.drawable.collection_yes)
                        } else {
                            databing.imageCollection.setImageResource(R.drawable.collection)
                        }
                        databing.linearForumUser.visibility = View.VISIBLE
                    } else {
                        databing.tvDirectory.visibility = View.VISIBLE
                        dirList.clear()
                        // The first entry is preselected before the adapter is built, so the list
                        // opens with one item expanded.
                        dirList = info.info.directory_list
                        if (dirList.size > 0) {
                            dirList[0].isSelect = true
                        }
                        initDirectoryAdapter()
                    }
                } else {
                    if (info.info.is_collect == null||info.info.is_collect != 0) {
                        databing.imageCollection.setImageResource(R.drawable.collection_yes)
                    } else {
                        databing.imageCollection.setImageResource(R.drawable.collection)
                    }
                    databing.linearForumUser.visibility = View.VISIBLE
                }

                // Picks the header image. For source other than 3 it is the first app_content item
                // of type 2. For source 3 it is the first img src in the HTML content; for
                // example, content "<p><img src=\"a.png\"></p>" gives "a.png". If nothing is
                // found, imageUrl keeps its previous value.
                if(info.info.source==null||info.info.source != 3){
                    for (i in 0 until info.info.app_content.size) {
                        if (info.info.app_content[i].type == 2) {
                            imageUrl = info.info.app_content[i].value
                            break
                        }
                    }
                }else{
                    // getImgStr always returns a list, so !! holds here. A null info.info.content
                    // makes the !! inside getImgStr throw instead.
                    val imgList = getImgStr(info.info.content)!!
                    if(imgList.isNotEmpty()){
                        imageUrl = imgList[0]
                    }
                }
            }
        } else if (msg.what == Config.ADD_STATUS_CODE) {
            // The new collect state is computed from the local is_collect, not from the reply
            // body. A null or non-zero value flips to 0 with the "cancelled" toast, and 0 flips to
            // 1. Replies with a type other than 2 only dismiss the dialog.
            loadingDialog!!.dismiss()
            val json = JSONObject(result)
            val code = json.optInt("code")
            if (code == 200) {
                if (type == 2) {
                    if (info.info.is_collect == null || info.info.is_collect != 0) {
                        info.info.is_collect=0
                        showToastShort("取消收藏成功")
                        databing.imageCollection.setImageResource(R.drawable.collection)
                    } else {
                        info.info.is_collect=1
                        showToastShort("收藏成功")
                        databing.imageCollection.setImageResource(R.drawable.collection_yes)
                    }
                }
            }
        } else if (msg.what == Config.REPLAY_DELETE_CODE) {
            // After a successful delete, the page is reloaded and start is reset, as onref does,
            // so the music must be prepared again before it can play.
            loadingDialog!!.dismiss()
            val json = JSONObject(result)
            val code = json.optInt("code")
            if (code == 200) {
                databing.webView.reload()
                start = 0
            }
        } else if (msg.what == Config.SEND_COMMENT_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(result)
            val code = json.optInt("code")
            // A successful send clears the text box and the saved draft, reloads the page,
            // discards any recording, hides the attachment and emoji panels, and points the
            // default target back at the post. setText("") also fires the TextWatcher, which saves
            // "" on its own.
            if (code == 200) {
                databing.includeComment.etComment.setText("")
                databing.webView.reload()
                start = 0
                restartRecord()
                databing.includeComment.linear.visibility = View.GONE
                if (databing.includeComment.relativeComment.visibility == View.VISIBLE) {
                    databing.includeComment.relativeComment.visibility = View.GONE
                }

                commentType = 1
                invita_id = id
                commentTarget_id = id
                reply_uid = 0

                databing.includeComment.etComment.setText("")
                Share.saveComment(this, "")
                databing.includeComment.linearEmoji.visibility=View.GONE
            }
        }else if(msg.what== Config.GET_DATE_CODE){
            val json = JSONObject(result)
            if(json.optInt("code")==200){
                // The data array is parsed as a list of MessageInfo with a TypeToken so that Gson
                // keeps the element type; the list then feeds the reason dialog.
                val type = object : TypeToken<ArrayList<MessageInfo>>() {}.type
                val dataList=gson!!.fromJson<java.util.ArrayList<MessageInfo>>(json.optString("data"), type)
                showJubao(dataList)
            }
        }else if (msg.what == Config.FORUM_DELETE_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(result)
            val code = json.optInt("code")
            if (code == 200) {
                finish()
            }
        }
        else if (msg.what == Config.SEND_JUBAO_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(result)
            val code = json.optInt("code")
            if (code == 200) {
                showToastShort(json.optString("msg"))
            }
        }else if(msg.what==777){
            time_number++
            databing.includeComment.textStatus.text=  cal(time_number.toLong())
            luyin_time=time_number.toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        // databing has to be assigned before initView, initData, initListener and the keyboard
        // listener run, because all of them go through the binding.
        super.onCreate(savedInstanceState)

        databing = UiForumDetailBinding.inflate(layoutInflater)
        setContentView(databing.root)

        setTitleBar()

        initView()

        initData()

        initListener()

        setSoftKeyBoardListener()

        // 关闭左滑返回
        mSwipeBackHelper!!.setSwipeBackEnable(false)


        // INVISIBLE keeps the comment bar's layout space without showing it; onPageFinished later
        // calls showComment, which makes it visible.
        databing.includeComment.relativeComment.visibility= View.INVISIBLE
    }

    /**
     * When the soft keyboard appears, the emoji, record and attachment panels close and both icons
     * go back to their white state, so the keyboard is never stacked on top of a panel.
     */
    fun setSoftKeyBoardListener(){
        val softKeyBoardListener = SoftKeyBoardListener(this)
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener{
            override fun keyBoardShow(height: Int) {
                is_emoji=false
                is_voice=false
                databing.includeComment.imageBiaoqing.setImageResource(R.drawable.biaoqing_white)
                databing.includeComment.imageYuyin.setImageResource(R.drawable.yuyin_white)
                databing.includeComment.linearRecord.visibility=View.GONE
                databing.includeComment.linearEmoji.visibility=View.GONE
                databing.includeComment.linear.visibility=View.GONE
            }

            override fun keyBoardHide(height: Int) {
            }
        })
    }

    // 初始化视图
    fun initView() {

        // JavaScript has to be enabled for the "App" interface added below to be reachable from
        // the page. File URLs may load, but they get no cross-origin or other file access.
        val webSettings = databing.webView.settings

        // 在JS中调用本地java方法
        webSettings.javaScriptEnabled = true

        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        // 设置优先级 最高
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        databing.webView.requestFocus()
        webSettings.setSupportZoom(true)
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        //自适应屏幕
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        // textZoom is fixed at 100 so the system font setting does not scale the page; the app's
        // own scale travels in the fontScale URL parameter built in initData.
        webSettings.textZoom = 100
        // LOAD_CACHE_ELSE_NETWORK uses any cached resource even when it has expired, and goes to
        // the network only when nothing is cached.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings.defaultTextEncodingName = "UTF-8"
        // 启用地理定位
        webSettings.setGeolocationEnabled(true)
        // 视频在缓存或者播放之前是否需要人为点击
        webSettings.setMediaPlaybackRequiresUserGesture(true)


        // Color 0 is fully transparent, so the layout behind the WebView shows through until the
        // page paints.
        databing.webView.setBackgroundColor(0)

        databing.webView.webChromeClient = MyWebChromeClient(this)
        databing.webView.webViewClient = MyWebViewClient(this)
        val local = InsScriptLocal(this)
        // Methods of InsScriptLocal annotated with @JavascriptInterface become callable from page
        // scripts as window.App.*. WebView runs those calls on a background thread, not the UI
        // thread.
        databing.webView.addJavascriptInterface(local, "App")


        databing.includeComment.btnAudio.activity = this
    }

    // 初始化数据
    fun initData() {
        setTranslucentForImageView(databing.relativeTop)

        // Builds the page URL from the extras. Example: id 5 with list_page 0 gives
        // H5_HOST?id=5&uid=U&token=T&fontScale=F. With list_page 2 and comment_id 9,
        // "&list_page=2&list_id=9" is appended. The values are concatenated as they are, with no
        // URL encoding.
        id = intent.getIntExtra("id", id)
        list_page = intent.getIntExtra("list_page", 0)
        message_id = intent.getIntExtra("message_id", 0)
        comment_id = intent.getIntExtra("comment_id", 0)
        // The dialog shown here is dismissed in MyWebViewClient.onPageFinished once the page
        // reports progress 100.
        loadingDialog!!.show()
        if (list_page == 0) {
            val url: String = Config.H5_HOST + "?id=" + id + "&uid=" + Share.getUid(
                this
            ) + "&token=" + Share.getToken(this)+"&fontScale="+Share.getMultiple(this)
            databing.webView.loadUrl(url)
        } else {
            val url: String = Config.H5_HOST + "?id=" + id + "&uid=" + Share.getUid(
                this
            ) + "&token=" + Share.getToken(this)+"&fontScale="+Share.getMultiple(this) + "&list_page=" + list_page + "&list_id=" + comment_id
            databing.webView.loadUrl(url)
        }
        // 有消息id时，对消息进行已读处理
        if (message_id != 0) {
            clearMessage()
        }
        is_comment = false

        // Restores the saved draft. Setting the text fires the TextWatcher, which saves the same
        // value again and switches between the send button and the add button.
        databing.includeComment.etComment.setText(Share.getComment(this))
    }

    //    处理消息
    private fun clearMessage() {
        // Reports message_id as seen. handler has no branch for TIXING_SEE_CODE, so the reply
        // changes nothing on this screen.
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("id", message_id)
        HttpUtil.getInstance().postJson(
            Config.TIXING_SEE_URL,
            json.toString(),
            Config.TIXING_SEE_CODE,
            "",
            handler
        )
        loadingDialog!!.show()
    }

    /**
     * Runs on every return to the screen. It resets the default target to the post and refetches
     * the detail JSON, so the collect icon and music URL are refreshed each time. A page reload
     * happens only when goToComment set is_bian before leaving.
     */
    override fun onResume() {
        super.onResume()

        page = 1
        commentType = 1
        invita_id = id
        commentTarget_id = id
        reply_uid = 0

        if (is_bian) {
            databing.webView.reload()
            start = 0
            is_bian=false
        }
        getForumDetail()
        if (music == 1) {
            player.start()
        }
    }

    fun initListener() {
        databing.imageBack.setOnClickListener {
            finish()
        }
        // Taps on the page area or the fullscreen video container close the emoji and attachment
        // panels and reset their flags.
        databing.relativeAll.setOnClickListener {
            is_emoji = false
            is_show=false
            databing.includeComment.imageBiaoqing.setImageResource(R.drawable.biaoqing_white)
            databing.includeComment.linearEmoji.visibility=View.GONE
            databing.includeComment.linear.visibility=View.GONE
        }
        databing.flVideoContainer.setOnClickListener {
            is_emoji = false
            is_show=false
            databing.includeComment.imageBiaoqing.setImageResource(R.drawable.biaoqing_white)
            databing.includeComment.linearEmoji.visibility=View.GONE
            databing.includeComment.linear.visibility=View.GONE
        }
        databing.tvDirectory.setOnClickListener {
            isDirectoryOpen = !isDirectoryOpen
            if (isDirectoryOpen) {
                databing.relativeDirectory.visibility = View.VISIBLE
                databing.tvDirectory.text = "收起目录"
            } else {
                databing.relativeDirectory.visibility = View.GONE
                databing.tvDirectory.text = "展开目录"
            }
        }
        // An empty click listener still makes the view clickable, so taps on the directory overlay
        // are consumed and do not reach views underneath it.
        databing.relativeDirectory.setOnClickListener {
        }
        databing.imageShare.setOnClickListener {
            shareClick()
        }

        // The page reload via onref starts right after the new screen is launched, so the post is
        // fresh when the user comes back.
        databing.tvSearch.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
            onref()
        }
        databing.tvLandlord.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, UserCenterActivity::class.java)
            // info.user_info.id is sent as "other_uid", so UserCenterActivity opens on the post
            // author.
            val userId = info.user_info.id
            intent.putExtra("other_uid", userId)
            startActivity(intent)
            onref()
        }

        // 收藏
        databing.imageCollection.setOnClickListener {
            // type 2 with target_type 1 makes postJoin a collect toggle on this post; the
            // ADD_STATUS_CODE branch only reacts when type is 2.
            type = 2
            target_id = info.info.id
            target_type = 1
            postJoin()
        }


        // 评论
        databing.includeComment.linearReplyEditor.setOnClickListener{ goToComment() }
        // Holds the time the bar was last hidden, shared between scroll events by the listener
        // closure.
        var stareTime = 0L
        databing.webView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            log("scrollY----------->$scrollY")
            log("oldScrollY----------->$oldScrollY")
            // Scrolling down hides a visible bar and records the time. Any other scroll shows the
            // bar only after 300 ms have passed since that hide, which stops the bar from
            // flickering. Example: hidden at t=1000, an upward scroll at 1200 is ignored, and one
            // at 1350 shows the bar and sets is_comment to false.
            if (scrollY > oldScrollY) {
                if (databing.includeComment.relativeComment.visibility == View.VISIBLE) {
                    stareTime = System.currentTimeMillis()
                    databing.includeComment.relativeComment.visibility = View.GONE
                }
            } else if (System.currentTimeMillis() > stareTime + 300) {
                is_comment = false
                showComment("")
            }
        }

        // Without a token the user is sent to login. Otherwise, leaving voice mode discards the
        // recording and opens the attachment panel, leaving emoji mode opens it too, and with
        // neither mode active the click toggles the panel using is_show.
        databing.includeComment.imageAdd.setOnClickListener{
            val token: String = Share.getToken(this)
            if (token.isEmpty()) {
                startActivity(Intent(this, PhoneOneActivity::class.java))
                onref()
            } else {
                databing.includeComment.imageYuyin.setImageResource(R.drawable.yuyin_white)
                databing.includeComment.imageBiaoqing.setImageResource(R.drawable.biaoqing_white)
                databing.includeComment.linearBiaoqing.visibility=View.GONE
                databing.includeComment.linearEmoji.visibility=View.GONE
                databing.includeComment.btnAudio.visibility=View.GONE
                databing.includeComment.etComment.visibility=View.VISIBLE
                if(is_voice){
                    // 重置所有进行中的数据
                    databing.includeComment.btnAudio.visibility=View.GONE
                    restartRecord()
                    is_voice = !is_voice

                    databing.includeComment.linear.visibility=View.VISIBLE
                }else if(is_emoji){
                    is_emoji = !is_emoji
                    databing.includeComment.linear.visibility=View.VISIBLE
                    databing.includeComment.linearEmoji.visibility=View.GONE
                }else{
                    if(is_show){
                        databing.includeComment.linear.visibility=View.GONE
                    }else{
                        databing.includeComment.linear.visibility=View.VISIBLE
                    }
                    is_show = !is_show
                }
            }
        }

//语音
        databing.includeComment.imageYuyin.setOnClickListener {
            val token: String = Share.getToken(this)
            if (token.isEmpty()) {
                startActivity(Intent(this, PhoneOneActivity::class.java))
                onref()
            } else {
                if (!isHasPermissions(permissionsGroups)) {
                    hasRequestPermissions(permissionsGroups)
                } else {
                    if(is_voice){
                        is_voice = false
                        databing.includeComment.imageYuyin.setImageResource(R.drawable.yuyin_white)
                        databing.includeComment.btnAudio.visibility=View.GONE
                        databing.includeComment.linear.visibility=View.GONE
                        databing.includeComment.etComment.isFocusable = true;
                        databing.includeComment.etComment.isFocusableInTouchMode = true;
                        databing.includeComment.etComment.requestFocus();
                        databing.includeComment.etComment.visibility=View.VISIBLE
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    }else{
                        databing.includeComment.imageYuyin.setImageResource(R.drawable.jianpan_white)
                        databing.includeComment.imageBiaoqing.setImageResource(R.drawable.biaoqing_white)
                        is_voice = true

                        databing.includeComment.btnAudio.visibility=View.VISIBLE
                        databing.includeComment.linearEmoji.visibility=View.GONE
                        databing.includeComment.linear.visibility=View.GONE
                        databing.includeComment.etComment.visibility=View.GONE
                    }
                }
            }
        }

        // No login check here. It toggles between the emoji grid and the keyboard, and opening the
        // grid also switches the voice icon back and hides the record button.
        databing.includeComment.imageBiaoqing.setOnClickListener{
            databing.includeComment.etComment.visibility=View.VISIBLE
            if(is_emoji){
                is_emoji = false
                databing.includeComment.linearEmoji.visibility=View.GONE
                databing.includeComment.linear.visibility=View.GONE
                databing.includeComment.imageBiaoqing.setImageResource(R.drawable.biaoqing_white)
                databing.includeComment.etComment.isFocusable = true;
                databing.includeComment.etComment.isFocusableInTouchMode = true;
                databing.includeComment.etComment.requestFocus();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }else{
                databing.includeComment.imageYuyin.setImageResource(R.drawable.yuyin_white)
                databing.includeComment.imageBiaoqing.setImageResource(R.drawable.jianpan_white)
                is_emoji = true

                databing.includeComment.linearEmoji.visibility=View.VISIBLE
                databing.includeComment.linear.visibility=View.GONE
                databing.includeComment.btnAudio.visibility=View.GONE
            }
        }

        databing.includeComment.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every change is saved as the draft. Text that is blank after trimming, such as "  ",
            // shows the add button; anything else shows the send button.
            override fun afterTextChanged(editable: Editable?) {

                Share.saveComment(this@ForumDetailActivity, databing.includeComment.etComment.text.toString())
                if (databing.includeComment.etComment.text.toString().trim() == "") {
                    databing.includeComment.textSend.visibility=View.GONE
                    databing.includeComment.imageAdd.visibility=View.VISIBLE
                } else {
                    databing.includeComment.textSend.visibility=View.VISIBLE
                    databing.includeComment.imageAdd.visibility=View.GONE
                }

            }
        })
        // Sends only for a logged-in user with non-blank text. The content is sent untrimmed by
        // sendTextComment.
        databing.includeComment.textSend.setOnClickListener{
            val token: String = Share.getToken(this)
            if (token.isEmpty()) {
                startActivity(Intent(this, PhoneOneActivity::class.java))
                onref()
            } else {
                if (!TextUtils.isEmpty(databing.includeComment.etComment.text.toString().trim())) {
                    sendTextComment()
                } else {
                    showToastShort("请输入评论内容")
                }
            }

        }

        //相册
        databing.includeComment.linearImage.setOnClickListener{
            is_img=true
            is_video=false
            if (checkPhotoPremission()) {
                is_stop=false
                // 进入相册 以下的分别为自定义属性  详细查看PictureSelectionModel类
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .minSelectNum(1) // 最小选择数量
                    .previewImage(false) // 是否可预览图片
                    .selectionMode(2) // 单选 or 多选
                    .isCamera(true) // 是否显示拍照按钮
                    .enableCrop(true) //是否裁剪
                    .freeStyleCropEnabled(true) //裁剪框
                    .compress(true) //是否压缩
                    .glideOverride(160, 160) // int glide 加载宽高，越小图片列表越模糊
                    .rotateEnabled(false) // 裁剪是否可旋转图片
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    CustomPop.PHOTO_PERMISSION_CODE
                )
            }

        }
        //拍摄
        databing.includeComment.linearCarema.setOnClickListener{
            is_img=false
            is_video=true
            val token: String = Share.getToken(this)
            if (token.isEmpty()) {
                startActivity(Intent(this, PhoneOneActivity::class.java))
                onref()
            } else {
                if (checkPhotoPremission()) {
                    is_stop=false
                    startActivityForResult(Intent(this, CreatVideoActivity::class.java), 333)
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        777
                    )
                }
            }
        }

        //视频
        databing.includeComment.linearVideo.setOnClickListener{
            is_img=false
            is_video=true
            if (checkPhotoPremission()) {
                is_stop=false
                // 进入相册 以下的分别为自定义属性  详细查看PictureSelectionModel类
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .minSelectNum(1) // 最小选择数量
                    .previewImage(false) // 是否可预览图片
                    .selectionMode(1) // 单选 or 多选
                    .isCamera(true) // 是否显示拍照按钮
                    .enableCrop(false) //是否裁剪
                    .compress(true) //是否压缩
                    .glideOverride(160, 160) // int glide 加载宽高，越小图片列表越模糊
                    .withAspectRatio(1, 1) // int 裁剪比例
                    .rotateEnabled(false) // 裁剪是否可旋转图片
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    CustomPop.PHOTO_PERMISSION_CODE
                )
            }

        }

        databing.includeComment.linearRecord.setOnClickListener{
            is_voice = true

            databing.includeComment.btnAudio.visibility=View.VISIBLE
            databing.includeComment.linear.visibility=View.GONE
        }

        databing.includeComment.linearBiaoqing.setOnClickListener{
            is_emoji = true
            databing.includeComment.linearEmoji.visibility=View.VISIBLE
            databing.includeComment.linear.visibility=View.GONE
        }

        // On Android Q and newer the record button records in a non-MP3 format, and on older
        // versions in MP3. Both branches then run the same flow, upload with type "audio/mp3", and
        // keep the recorded path in voice_path.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
            databing.includeComment.btnAudio.setUseMP3(false)
            databing.includeComment.btnAudio.setOnFinishedRecordListener(object :RecordButton.OnFinishedRecordListener{
                override fun onFinishedRecord(audioPath: String?, time: Int) {
                    // renewPlayer stops any preview that may still be playing before the upload
                    // starts.
                    voice_path = audioPath!!
                    renewPlayer()

                    loadingDialog!!.show()
                    HttpUtil.getInstance().postImageOneNoProgress(
                        Config.UPLOAD_IMAGE_URL,
                        voice_path,
                        Share.getToken(this@ForumDetailActivity),
                        "audio/mp3",
                        Config.UPLOAD_CODE,
                        object : Handler() {
                            override fun handleMessage(msg: Message) {
                                super.handleMessage(msg)
                                val result = msg.obj as String
                                if (msg.what == Config.UPLOAD_CODE) {
                                    loadingDialog!!.dismiss()
                                    val json = JSONObject(result)
                                    // A code-200 reply becomes one type-4 item whose value is the
                                    // uploaded url and whose duration is the recorded seconds, and
                                    // it is sent right away as a rich comment.
                                    if (json.optInt("code") == 200) {
                                        val obj = json.optJSONObject("data")!!
                                        val voiceUrl = obj.optString("url")
                                        app_content.clear()
                                        val messageInfo = MessageInfo()
                                        messageInfo.type = 4
                                        messageInfo.value = voiceUrl
                                        messageInfo.duration = time.toString()
                                        app_content.add(messageInfo)
                                        sendAdvancedComment()
                                    }
                                }
                            }
                        })
                }
            })
        } else {
            databing.includeComment.btnAudio.setUseMP3(true)
            databing.includeComment.btnAudio.setOnFinishedRecordListener { audioPath, time ->
                voice_path = audioPath!!
                renewPlayer()

                loadingDialog!!.show()
                HttpUtil.getInstance().postImageOneNoProgress(
                    Config.UPLOAD_IMAGE_URL,
                    voice_path,
                    Share.getToken(this),
                    "audio/mp3",
                    Config.UPLOAD_CODE,
                    object : Handler() {
                        override fun handleMessage(msg: Message) {
                            super.handleMessage(msg)
                            val result = msg.obj as String
                            if (msg.what == Config.UPLOAD_CODE) {
                                loadingDialog!!.dismiss()
                                val json = JSONObject(result)
                                if (json.optInt("code") == 200) {
                                    val obj = json.optJSONObject("data")!!
                                    val voiceUrl = obj.optString("url")
                                    app_content.clear()
                                    val messageInfo = MessageInfo()
                                    messageInfo.type = 4
                                    messageInfo.value = voiceUrl
                                    messageInfo.duration = time.toString()
                                    app_content.add(messageInfo)
                                    sendAdvancedComment()
                                }
                            }
                        }
                    })
            }
        }

        // Press-and-hold recording. ACTION_DOWN resets the counter, replaces the timer, schedules
        // one-second ticks and starts an MP3 recording. UP or CANCEL stops it, and the result
        // listener then shows the send, play and re-record controls. Returning true consumes
        // ACTION_DOWN, which is what lets this listener receive the later UP and CANCEL events.
        databing.includeComment.ivVoiceStatus.setOnTouchListener { _, event ->
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    time_number=0
                    databing.includeComment.ivVoiceStatus.setImageResource(R.drawable.ic_voice_ing)
                    timer.cancel()
                    timer = Timer()
                    databing.includeComment.linearVoiceSizeLeft.visibility=View.VISIBLE
                    databing.includeComment.linearVoiceSizeRight.visibility=View.VISIBLE
                    databing.includeComment.linearVoiceSizeLeft.visibility=View.VISIBLE
                    databing.includeComment.linearVoiceSizeRight.visibility=View.VISIBLE
                    // 每秒向页面发送一次录音计时消息
                    val timerTask = object : TimerTask() {
                        override fun run() {
                            val message = Message()
                            message.what = 777
                            message.obj = ""
                            // TimerTask.run executes on the Timer's own thread, so the tick is
                            // handed to `handler`, and its thread updates textStatus in the 777
                            // branch.
                            handler?.sendMessage(message)
                        }
                    }
                    // The first tick arrives after one second and then every second, so
                    // time_number counts whole seconds held.
                    timer.schedule(timerTask, 1000, 1000) //每隔一秒开始执行一次任务

                    //录音监听
                    RecordManager.getInstance()
                        .setRecordSoundSizeListener { soundSize: Int ->
                            setSoundSize(soundSize)
                        }
                    RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3)
                    RecordManager.getInstance().start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    databing.includeComment.ivVoiceStatus.setImageResource(R.drawable.ic_voice_play)

                    RecordManager.getInstance().stop()
                    //录音结果监听
                    RecordManager.getInstance()
                        .setRecordResultListener { result: File ->
                            voice_path = result.path
                            // The result listener cancels the tick timer itself, so the counter
                            // freezes at the last second shown.
                            timer.cancel()
                            databing.includeComment.tvSendVoice.visibility=View.VISIBLE
                            databing.includeComment.ivVoiceStatus.visibility=View.GONE
                            databing.includeComment.ivVoicePlay.visibility=View.VISIBLE
                            databing.includeComment.tvReRecord.visibility=View.VISIBLE
                            databing.includeComment.linearVoiceSizeLeft.visibility=View.GONE
                            databing.includeComment.linearVoiceSizeRight.visibility=View.GONE
                        }
                }
            }
            true
        }
        databing.includeComment.ivVoicePlay.setOnClickListener {
            startPlayer(voice_path)
        }
        databing.includeComment.tvReRecord.setOnClickListener {
            restartRecord()
        }

        databing.includeComment.tvSendVoice.setOnClickListener {
        }

        // Each emoji cell is bound to its row number and child index. Example: the third child of
        // the second row inserts emojiList[1][2].
        val rowOneCount = databing.includeComment.linearEmojiOne.childCount
        for (i in 0 until rowOneCount) {
            val v = databing.includeComment.linearEmojiOne.getChildAt(i)
            v.setOnClickListener {
                addEmoji(0, i)
            }
        }
        val rowTwoCount = databing.includeComment.linearEmojiTwo.childCount
        for (i in 0 until rowTwoCount) {
            val v = databing.includeComment.linearEmojiTwo.getChildAt(i)
            v.setOnClickListener {
                addEmoji(1, i)
            }
        }
        val rowThreeCount = databing.includeComment.linearEmojiThree.childCount
        for (i in 0 until rowThreeCount) {
            val v = databing.includeComment.linearEmojiThree.getChildAt(i)
            v.setOnClickListener {
                addEmoji(2, i)
            }
        }


    }

    // 分享
    private fun shareClick() {
        var url = info.info.share_url
        if (!url.contains("https://") && !url.contains("http://")) {
            url = "https://" + info.info.share_url
        }
        val shareDialog =
            ShareDialog(this, object : ShareDialog.OnClick {
                override fun click(username: String) {
                    // The dialog's username argument is not used. Permission is granted to the SDK
                    // before createInstance, and the bundle sends the post title and the
                    // normalized url with an empty summary and image.
                    Tencent.setIsPermissionGranted(true);

                    val params = Bundle()
                    params.putInt("req_type", 1)
                    params.putString("title", info.info.title)
                    params.putString("summary", "")
                    params.putString("targetUrl", url)
                    params.putString("imageUrl", "")
                    params.putString("appName", "示例应用")

                    val mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this@ForumDetailActivity);

                    mTencent!!.shareToQQ(this@ForumDetailActivity, params, qqShareListener);
                }
            })
        shareDialog.show()
        shareDialog.setData(url, info.info.title, "")
    }

    /**
     * Builds the directory list adapter over dirList. The item listener and the child listener
     * below are attached after creation.
     */
    private fun initDirectoryAdapter() {
        databing.recyclerDirectory.layoutManager = LinearLayoutManager(this)
        dirAdapter = DirectoryAdapter(this, dirList) { }
        databing.recyclerDirectory.adapter = dirAdapter

        dirAdapter!!.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {
                // Single-select toggle. Tapping an item flips it and clears every other item.
                // Example with three items where item 0 is selected: tapping item 1 gives [false,
                // true, false], and tapping item 1 again gives all false.
                for (i in dirList.indices) {
                    if (i == position) {
                        dirList[i].isSelect = !dirList[i].isSelect
                    } else {
                        dirList[i].isSelect = false
                    }
                }

                dirAdapter!!.notifyDataSetChanged()
            }

            override fun onLongClick(position: Int) {}
        })

        dirAdapter!!.onChildClick = (object : DirectoryAdapter.MyOnChildClick {
            // A child entry loads its own page URL (id, uid and token, with no fontScale) into the
            // same WebView and closes the directory panel.
            override fun onChildClickLisenter(position: Int, positionChild: Int) {
                // 加载web网页
                val webStr: String = Config.H5_HOST + "?id=" + info.info.directory_list[position].son_list[positionChild].id + "&uid=" + Share.getUid(
                    this@ForumDetailActivity
                ) + "&token=" + Share.getToken(this@ForumDetailActivity)
                log("webStr : $webStr")
                databing.webView.loadUrl(webStr)
                isDirectoryOpen = false
                databing.relativeDirectory.visibility = View.GONE
            }

        })
    }

    /**
     * Inserts the emoji at selectionStart. When a range is selected, it goes before the range and
     * the selected text is kept.
     */
    private fun addEmoji(arrIndex: Int,index:Int) {
        val selectionStart: Int = databing.includeComment.etComment.selectionStart
        val content: Editable = databing.includeComment.etComment.text!!

        content.insert(selectionStart, emojiList[arrIndex][index])
    }

    /**
     * Maps the recorder's level to 0–10 bars, rounding up to tens and capping at 10; negative
     * levels are ignored. Example: 37 gives 4, so left children 0–5 are grey and 6 onward are lit,
     * while right children 0–3 are lit. The left row therefore fills from its far end, mirroring
     * the right.
     */
    private fun setSoundSize(soundSize: Int) {
        if (soundSize < 0) {
            return
        }
        var newSize: Int = soundSize / 10
        if (soundSize % 10 != 0) {
            newSize++
        }
        if (newSize > 10) {
            newSize = 10
        }
        val dis: Int = 10 - newSize
        val leftCount = databing.includeComment.linearVoiceSizeLeft.childCount
        for (i in 0 until leftCount) {
            if (i < dis) {
                databing.includeComment.linearVoiceSizeLeft.getChildAt(i).setBackgroundResource(R.drawable.bg_ebebeb_1)
            } else {
                databing.includeComment.linearVoiceSizeLeft.getChildAt(i).setBackgroundResource(R.drawable.bg_d8ac72_1)
            }
        }
        val rightCount = databing.includeComment.linearVoiceSizeRight.childCount
        for (i in 0 until rightCount) {
            if (i < newSize) {
                databing.includeComment.linearVoiceSizeRight.getChildAt(i).setBackgroundResource(R.drawable.bg_d8ac72_1)
            } else {
                databing.includeComment.linearVoiceSizeRight.getChildAt(i).setBackgroundResource(R.drawable.bg_ebebeb_1)
            }
        }
    }

    /**
     * Returns the voice panel to its ready state: stops playback, hides the send, play and
     * re-record controls, restores the hint text and icon, and clears voice_path. time_number and
     * the timer are left as they are.
     */
    private fun restartRecord() {
        renewPlayer()

        databing.includeComment.tvSendVoice.visibility=View.GONE
        databing.includeComment.ivVoicePlay.visibility=View.GONE
        databing.includeComment.tvReRecord.visibility=View.GONE
        databing.includeComment.textStatus.text="按住说话"
        databing.includeComment.ivVoiceStatus.setImageResource(R.drawable.ic_voice_ready)
        databing.includeComment.ivVoiceStatus.visibility=View.VISIBLE
        databing.includeComment.linearVoiceSizeLeft.visibility=View.GONE
        databing.includeComment.linearVoiceSizeRight.visibility=View.GONE
        voice_path=""
    }

    /**
     * Formats seconds as mm:ss. At or below an hour, minutes are total minutes; for example 75
     * gives "01:15" and 3600 gives "60:00". Above an hour, whole hours are dropped; for example
     * 3725 leaves a remainder of 125, which gives "02:05".
     */
    fun cal(second: Long): String {
        val rest: Long = second % 3600
        var minute: Long = 0
        var sec: Long = 0
        // 超过一小时只显示小时之外的分秒
        if (second > 3600) {
            if (rest != 0L) {
                if (rest > 60) {
                    minute = rest / 60
                    if (rest % 60 != 0L) {
                        sec = rest % 60
                    }
                } else {
                    sec = rest
                }
            }
        } else {
            minute = second / 60
            if (second % 60 != 0L) {
                sec = second % 60
            }
        }
        var time = ""
        if (minute < 10) {
            time = "0$minute"
        } else {
            time = "" + minute
        }
        time = if (sec < 10) {
            time + ":0" + sec
        } else {
            "$time:$sec"
        }
        return time
    }



    /**
     * Releases the player, cancels any running recording timer and drops the recorder's listeners
     * before the WebView is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        player.release()
        timer.cancel()
        RecordManager.getInstance().setRecordSoundSizeListener(null)
        RecordManager.getInstance().setRecordResultListener(null)
        databing.webView.destroy()
    }


    /**
     * Releases the player and puts a fresh, unprepared one in its place, so later calls never reach
     * a released player; start 0 makes startPlayer() prepare the music again.
     */
    private fun renewPlayer() {
        player.release()
        player = MediaPlayer()
        start = 0
    }

    /**
     * Plays a recording from a path or URL on a new player. The loading dialog stays up until
     * prepareAsync completes and playback starts. start is not changed here.
     */
    private fun startPlayer(url:String) {

        loadingDialog!!.show()

        player.release()
        player = MediaPlayer()

        player.setDataSource(url)
        player.prepareAsync()
        player.setOnPreparedListener {
            player.start()
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Opens the reply editor with whichever target set is_comment selects, and sets is_bian so
     * onResume reloads the page when the user comes back.
     */
    fun goToComment() {
        val intent = Intent(this, AddReplyActivity::class.java)
        if (is_comment) {
            intent.putExtra("type", commentType1)
            intent.putExtra("invita_id", invita_id1)
            intent.putExtra("target_id", commentTarget_id1)
            intent.putExtra("reply_uid", reply_uid1)
        } else {
            intent.putExtra("type", commentType)
            intent.putExtra("invita_id", invita_id)
            intent.putExtra("target_id", commentTarget_id)
            intent.putExtra("reply_uid", reply_uid)
        }
        is_bian=true

        onref()
        startActivity(intent)

    }


    /**
     * Fetches the post detail; the reply is handled in the FORUM_DETAIL_CODE branch. page is reset
     * to 1 in onResume before each call.
     */
    private fun getForumDetail() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("page", page)
        json.put("source", 1)
        json.put("id", id)
        HttpUtil.getInstance().postJson(
            Config.FORUM_DETAIL_URL,
            json.toString(),
            Config.FORUM_DETAIL_CODE,
            "",
            handler
        )
    }

    // 帖子点赞/收藏，收藏 type=2
    private fun postJoin() {
        // Sends the type, target_id and target_type fields set by the caller. The ADD_STATUS_CODE
        // branch dismisses the dialog shown below, whatever the reply code.
        val json = JSONObject()
        json.put("token", Share.getToken(this@ForumDetailActivity))
        json.put("uid", Share.getUid(this@ForumDetailActivity))
        json.put("target_id", target_id)
        json.put("type", type)
        json.put("target_type", target_type)
        HttpUtil.getInstance().postJson(
            Config.ADD_STATUS_URL,
            json.toString(),
            Config.ADD_STATUS_CODE,
            "",
            handler
        )
        loadingDialog!!.show()
    }

    /**
     * Sends the text box content as a plain comment to the target set is_comment selects. Success
     * is handled in the SEND_COMMENT_CODE branch.
     */
    private fun sendTextComment() {
        val json = JSONObject()
        json.put("token", Share.getToken(this@ForumDetailActivity))
        json.put("uid", Share.getUid(this@ForumDetailActivity))
        if (!is_comment) {
            json.put("type", commentType)
            json.put("invita_id", invita_id)
            json.put("target_id", commentTarget_id)
            json.put("reply_uid", reply_uid)
        } else {
            json.put("type", commentType1)
            json.put("invita_id", invita_id1)
            json.put("target_id", commentTarget_id1)
            json.put("reply_uid", reply_uid1)
        }
        json.put("source", 1)
        json.put("content", databing.includeComment.etComment.text.toString())
        HttpUtil.getInstance().postJson(
            Config.SEND_COMMENT_URL,
            json.toString(),
            Config.SEND_COMMENT_CODE,
            "",
            handler
        )
        loadingDialog!!.show()
    }

    /**
     * Wrapped in runOnUiThread so the reload and the reset of start happen on the UI thread
     * whichever thread calls it.
     */
    fun onref(){
        runOnUiThread {
            databing.webView.reload()
            start = 0
        }
    }

    /**
     * Post music. With start 1 it resumes a paused player. Otherwise it releases the current
     * player, prepares mp3_url on a new one, and sets start to 1 only after preparation succeeds.
     */
    fun startPlayer() {
        if (mp3_url != "" && mp3_url != "0") {
            if (start == 1) {
                if (!player.isPlaying) {
                    player.start()
                }
            } else {
                player.release()
                player = MediaPlayer()

                player.setDataSource(mp3_url)
                player.prepareAsync()
                player.setOnPreparedListener {
                    player.start()
                    start = 1
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Music is paused only when the music flag is 1; onResume restarts it under the same
        // condition.
        if (music == 1 && player.isPlaying) {
            player.pause()
        }

    }

    /**
     * Both visibility helpers go through runOnUiThread, so they can be called from threads other
     * than the UI thread.
     */
    fun setGoneVisi(){
       runOnUiThread {
           if (databing.includeComment.relativeComment.visibility == View.VISIBLE) {
               databing.includeComment.relativeComment.visibility = View.GONE
           }
       }
    }

    fun setViewVisi(){
        runOnUiThread {
            databing.includeComment.relativeComment.visibility = View.VISIBLE

        }
    }

    /**
     * Pauses any playback, then opens the full-screen image preview with DCIM/Camera under
     * external storage as its save folder.
     */
    fun bigImage(imageUrl:String){
        stopPlayer()
        val file = File(Environment.getExternalStorageDirectory().toString() + File.separator + "/DCIM/Camera/")

        val builder: BGAPhotoPreviewActivity.IntentBuilder = BGAPhotoPreviewActivity.IntentBuilder(this).saveImgDir(file)
        builder.previewPhoto(imageUrl)
        startActivity(builder.build())

    }

    fun stopPlayer(){
        if(player.isPlaying){
            player.pause()
        }
    }

    /**
     * Built inside runOnUiThread, so it can be called from any thread. Only the confirm button
     * leads to postDelete.
     */
    fun showDeleteDialog(){
        runOnUiThread {
            val deleteDialog = TipsDialog(this, object : TipsDialog.OnClick {
                override fun click(view: View?) {
                    if (view!!.id == R.id.tv_confirm) {
                        postDelete()
                    }
                }
            })
            deleteDialog.show()
            deleteDialog.setCancelText("取消")
            deleteDialog.setConfirmText("确定")
            deleteDialog.setTips("删除后不可恢复，您确定要继续么？")
        }
    }

    /**
     * Deletes this post by id; a code-200 reply finishes the screen in the FORUM_DELETE_CODE
     * branch.
     */
    fun postDelete() {
        val json = JSONObject()
        json.put("token", Share.getToken(this@ForumDetailActivity))
        json.put("uid", Share.getUid(this@ForumDetailActivity))
        json.put("id", id)
        HttpUtil.getInstance().postJson(
            Config.FORUM_DELETE_URL,
            json.toString(),
            Config.FORUM_DELETE_CODE,
            "",
            handler
        )
        loadingDialog!!.show()
    }

    /**
     * Turns app_content into the JSON array the server expects and skips items whose value is "".
     * Type 1 adds the bold, strike-through and italic flags, types 3 and 4 add duration, and other
     * types send only type and value. Example: one type-4 item gives
     * [{"type":4,"value":url,"duration":"5"}].
     */
    fun sendAdvancedComment(){
        content= JSONArray()
        for(i in 0 until app_content.size){
            if(app_content[i].value!=""){
                val `object` = JSONObject()
                `object`.put("type",app_content[i].type)
                `object`.put("value",app_content[i].value)
                if(app_content[i].type==1){
                    `object`.put("is_bold",app_content[i].is_bold)
                    `object`.put("is_del_line",app_content[i].is_del_line)
                    `object`.put("is_italic",app_content[i].is_italic)
                }else if(app_content[i].type==4||app_content[i].type==3){
                    `object`.put("duration",app_content[i].duration)
                }
                content.put(`object`)
            }
        }

        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        if (!is_comment) {
            json.put("type", commentType)
            json.put("invita_id", invita_id)
            json.put("target_id", commentTarget_id)
            json.put("reply_uid", reply_uid)
        } else {
            json.put("type", commentType1)
            json.put("invita_id", invita_id1)
            json.put("target_id", commentTarget_id1)
            json.put("reply_uid", reply_uid1)
        }
        json.put("source", 1)
        json.put("app_content", content)

        HttpUtil.getInstance().postJson(
            Config.SEND_COMMENT_URL,
            json.toString(),
            Config.SEND_COMMENT_CODE,
            "",
            handler
        )
        loadingDialog!!.show()
    }

    /**
     * Puts the bar back into text mode with an empty box; unlike showComment(hint), it leaves the
     * panel flags as they are.
     */
    fun showComment(){
        databing.includeComment.imageYuyin.setImageResource(R.drawable.yuyin_white)
        databing.includeComment.etComment.setText("")
        databing.includeComment.btnAudio.visibility=View.GONE
        databing.includeComment.etComment.visibility=View.VISIBLE
    }



    /**
     * Shows the bar on the UI thread and closes voice, emoji and attachment state. A non-empty
     * hint sets a reply prompt; for example "abc" gives 回复“abc”：. An empty hint sets the generic
     * prompt.
     */
    fun showComment(hint: String) {
        runOnUiThread {
            if (databing.includeComment.relativeComment.visibility != View.VISIBLE) {
                databing.includeComment.relativeComment.visibility = View.VISIBLE
            }
            is_voice =false
            is_emoji = false
            databing.includeComment.linear.visibility=View.GONE
            databing.includeComment.linearRecord.visibility=View.GONE
            databing.includeComment.linearEmoji.visibility=View.GONE
            databing.includeComment.imageBiaoqing.setImageResource(R.drawable.biaoqing_white)

            if (hint.isNotEmpty()) {
                databing.includeComment.etComment.hint = "回复“$hint”："
            } else {
                databing.includeComment.etComment.hint = "请输入评论内容..."
            }
        }

    }


    /**
     * is_stop goes back to true on every result, whatever the request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        is_stop=true

        // Result from CreatVideoActivity. A path ending in "mp4" is uploaded as a video with the
        // "duration" extra (default 0) and sent as a type-3 item. Any other path is uploaded as a
        // PNG image and sent as a type-2 item.
        if (resultCode == 333) {
            val url = data!!.getStringExtra("imagePath")!!
            if (url.endsWith("mp4")) {
                val timelen = data.getIntExtra("duration", 0)
                HttpUtil.getInstance().postImageOneNoProgress(
                    Config.UPLOAD_IMAGE_URL,
                    url,
                    Share.getToken(this),
                    "video/mp4",
                    Config.UPLOAD_CODE,
                    object : Handler() {
                        override fun handleMessage(msg: Message) {
                            super.handleMessage(msg)
                            val result = msg.obj as String
                            if (msg.what == Config.UPLOAD_CODE) {
                                loadingDialog!!.dismiss()
                                val json = JSONObject(result)
                                val code = json.optInt("code")
                                if (code == 200) {
                                    val obj = json.optJSONObject("data")!!
                                    val imgUrl = obj.optString("url")
                                    app_content.clear()
                                    val info = MessageInfo()
                                    info.type=3
                                    info.value=imgUrl
                                    info.duration=timelen.toString()
                                    app_content.add(info)
                                    sendAdvancedComment()
                                }
                            }
                        }
                    })
                loadingDialog!!.show()
            } else {
                HttpUtil.getInstance().postImageOneNoProgress(
                    Config.UPLOAD_IMAGE_URL,
                    url,
                    Share.getToken(this),
                    "image/png",
                    Config.UPLOAD_CODE,
                    object : Handler() {
                        override fun handleMessage(msg: Message) {
                            super.handleMessage(msg)
                            val result = msg.obj as String
                            if (msg.what == Config.UPLOAD_CODE) {
                                loadingDialog!!.dismiss()
                                val json = JSONObject(result)
                                val code = json.optInt("code")
                                if (code == 200) {
                                    app_content.clear()

                                    val obj = json.optJSONObject("data")!!
                                    val imgUrl = obj.optString("url")
                                    val messageInfo = MessageInfo()
                                    messageInfo.type=2
                                    messageInfo.value=imgUrl
                                    app_content.add(messageInfo)
                                    sendAdvancedComment()
                                }
                            }
                        }
                    })
                loadingDialog!!.show()
            }
        }

        // Both picker launches use request PictureConfig.CHOOSE_REQUEST. is_img and is_video, set by
        // the button that opened the picker, decide how the result is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片、视频、音频选择结果回调
                val selectList = PictureSelector.obtainMultipleResult(data)
                // Each selected image is uploaded on its own, and each successful upload clears
                // app_content and sends its own comment. So selecting three images produces three
                // separate comments, not one.
                for (i in selectList.indices) {
                    loadingDialog!!.show()
                    if (is_img) {
                        HttpUtil.getInstance().postImageOneNoProgress(
                            Config.UPLOAD_IMAGE_URL,
                            selectList[i].cutPath,
                            Share.getToken(this),
                            "image/png",
                            Config.UPLOAD_CODE,
                            object : Handler() {
                                override fun handleMessage(msg: Message) {
                                    super.handleMessage(msg)
                                    val result = msg.obj as String
                                    if (msg.what == Config.UPLOAD_CODE) {
                                        loadingDialog!!.dismiss()
                                        val json = JSONObject(result)
                                        val code = json.optInt("code")
                                        if (code == 200) {
                                            app_content.clear()

                                            val obj = json.optJSONObject("data")!!
                                            val imgUrl = obj.optString("url")
                                            val messageInfo = MessageInfo()
                                            messageInfo.type=2
                                            messageInfo.value=imgUrl
                                            app_content.add(messageInfo)
                                            sendAdvancedComment()
                                        }
                                    }
                                }
                            })
                        loadingDialog!!.show()
                    }

                    if (is_video) {
                        // On Android Q and newer the picker's androidQToPath is uploaded; older
                        // versions use the plain path. Both read the first selected item only.
                        val path     // 视频、音频地址
                                = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            selectList[0].androidQToPath
                        } else {
                            selectList[0].path
                        }
                        HttpUtil.getInstance().postImageOneNoProgress(
                            Config.UPLOAD_IMAGE_URL,
                            path,
                            Share.getToken(this),
                            "video/mp4",
                            Config.UPLOAD_CODE,
                            object : Handler() {
                                override fun handleMessage(msg: Message) {
                                    super.handleMessage(msg)
                                    val result = msg.obj as String
                                    if (msg.what == Config.UPLOAD_CODE) {
                                        loadingDialog!!.dismiss()
                                        val json = JSONObject(result)
                                        val code = json.optInt("code")
                                        if (code == 200) {

                                            val obj = json.optJSONObject("data")!!
                                            val imgUrl = obj.optString("url")
                                            app_content.clear()
                                            val messageInfo = MessageInfo()
                                            messageInfo.type = 3
                                            messageInfo.value = imgUrl
                                            // The picker reports duration in milliseconds, and
                                            // integer division turns it into whole seconds.
                                            // Example: 15300 becomes "15".
                                            messageInfo.duration=(selectList[0].duration/1000).toString()
                                            app_content.add(messageInfo)
                                            sendAdvancedComment()
                                        }
                                    }
                                }
                            })
                        loadingDialog!!.show()
                    }

                }
            }

        }
    }

    /**
     * Stores the target for sendJubao, then requests the reason list with type 5; the reply opens
     * showJubao from the GET_DATE_CODE branch.
     */
    fun getJubao(type: Int, id: Int) {
        jubaoType = type
        jubaoId = id
        val json = JSONObject()
        json.put("type", 5)
        HttpUtil.getInstance().postJson(
            Config.GET_DATE_URL,
            json.toString(),
            Config.GET_DATE_CODE,
            "",
            handler
        )
    }

    /**
     * The dialog's click passes the chosen entry's id on to sendJubao; the title argument is not
     * used.
     */
    fun showJubao(list:ArrayList<MessageInfo>){
        val deleteDialog = SexDialog(this, object : SexDialog.OnClick {
            override fun click(title: String, id: Int) {
                sendJubao(id)
            }
        })
        deleteDialog.show()
        deleteDialog.setTipsTitle("选择举报原因")

        deleteDialog.setDataList(list)

    }

    /**
     * Sends the stored jubaoType and jubaoId (the latter as "tz_id") with the chosen why_id; a
     * code-200 reply shows the server's msg as a toast.
     */
    fun sendJubao(why_id: Int) {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("type", jubaoType)
        json.put("tz_id", jubaoId)
        json.put("why_id", why_id)
        HttpUtil.getInstance().postJson(
            Config.SEND_JUBAO_URL,
            json.toString(),
            Config.SEND_JUBAO_CODE,
            "",
            handler
        )
        loadingDialog!!.show()
    }

    /**
     * Toggles orientation based on the current one instead of forcing landscape. Entering and
     * leaving custom video mode each call it once, so the two calls flip it there and back.
     */
    fun fullScreen() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //转到横屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            //转到竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    /**
     * Animation loop for the voice arc. Each run while isPress is true shows a random level from 0
     * to 60 inclusive and reposts itself 300 ms later. Once isPress is false, the next run does
     * not repost and the loop ends.
     */
    fun doRunnable() {
        val runnable1 = object : Runnable {
            override fun run() {
                if (isPress) {
                    // 按下期间随机刷新声音动画

                    val num = (0..60).random()

                    databing.includeComment.voiceArcView.newRefreshElement(num)
                    handler!!.postDelayed(this, 300)
                }
            }
        }
        handler!!.postDelayed(runnable1, 300)
    }

    /**
     * Two passes. The first regex finds img tags, with a greedy .* that can span several tags on
     * one line. The inner loop then pulls every src value up to a quote, '>' or whitespace.
     * Example: <img class="a" src="x/1.png" alt=""> gives "x/1.png". A null argument throws at the
     * !!.
     */
    fun getImgStr(htmlStr: String?): List<String>? {
        val img = ArrayList<String>()
        var src: String
        val p_image = Pattern
            .compile("<img.*src\\s*=\\s*(.*?)[^>]*?>", Pattern.CASE_INSENSITIVE)
        val m_image = p_image.matcher(htmlStr!!)
        while (m_image.find()) {
            // 得到<img />数据
            src = m_image.group()
            // 匹配<img>中的src数据
            val m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(src)
            while (m.find()) {
                src = m.group(1)!!
                img.add(src)
            }
        }
        return img
    }

    /**
     * Handles HTML5 fullscreen video for the WebView and reports back to the activity it is given.
     */
    class MyWebChromeClient(activity: ForumDetailActivity) : WebChromeClient() {
        var activity: ForumDetailActivity

        init {
            this.activity = activity

        }

        var mCallback: CustomViewCallback? = null
        /**
         * Fullscreen video from the page: rotates the screen, hides the top bar, content and
         * comment bar, and places the page's video view in flVideoContainer. The callback is kept
         * in mCallback.
         */
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            activity.fullScreen()
            activity.databing.linearTop.visibility = View.GONE
            activity.databing.relativeAll.visibility = View.GONE
            activity.databing.includeComment.relativeComment.visibility = View.GONE

            activity.databing.flVideoContainer.visibility = View.VISIBLE
            activity.databing.flVideoContainer.addView(view)
            mCallback = callback
            super.onShowCustomView(view, callback)

        }

        /**
         * Reverses onShowCustomView: rotates back, restores the top bar and content, empties the
         * container and leaves the comment bar hidden.
         */
        override fun onHideCustomView() {
            activity.fullScreen()
            activity.databing.linearTop.visibility = View.VISIBLE
            activity.databing.relativeAll.visibility = View.VISIBLE
            activity.databing.includeComment.relativeComment.visibility = View.GONE

            activity.databing.flVideoContainer.visibility = View.GONE
            activity.databing.flVideoContainer.removeAllViews()
            super.onHideCustomView()
        }

        // 网页加载进度
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        // 获取网页标题
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }
    }

    /**
     * Logs every resource request, cancels every SSL error, and sends link navigation out to
     * another screen.
     */
    private class MyWebViewClient(activity: ForumDetailActivity) : WebViewClient() {
        var activity: ForumDetailActivity
        init {
            this.activity = activity
        }

        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            Log.e("shouldInterceptRequest", "webView : $url")
            return super.shouldInterceptRequest(view, url)
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // 证书错误时取消加载
            when (error.primaryError) {
                // Every branch is empty, so every SSL error ends in handler.cancel() below,
                // whatever its primaryError.
                SslError.SSL_DATE_INVALID, SslError.SSL_EXPIRED, SslError.SSL_INVALID -> {
                }
                else -> {
                }
            }
            handler.cancel()
        }

        /**
         * Returning true stops the WebView from following any navigation the page starts itself;
         * the URL is opened in OpenPdfActivity instead. loadUrl calls from this activity do not
         * pass through here.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.e("shouldOverrideUrlLoading", "webView : $url")
            // 打开OpenPdfActivity
            val intent = Intent(activity, OpenPdfActivity::class.java)
            intent.putExtra("url", url)
            activity.startActivity(intent)
            return true
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.d("wenbess", "onPageFinished: ${view!!.progress}")
            // The bar is shown and the loading dialog dismissed only when the page reports full
            // progress. A finish reported below 100 leaves the dialog up.
            if (view.progress==100){
                activity.showComment("")
               activity.loadingDialog!!.dismiss()
            }
        }
    }


    // ====== 权限申请自动回调
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        super.onGranted(permissions, all)
    }

    /**
     * When permissions are denied, a dialog offers to open the system permission page for
     * permissionsGroups. It can be dismissed with back but not by touching outside it.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        super.onDenied(permissions, never)
        // 跳转到应用权限系统设置页面
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                if (view!!.id == R.id.tv_confirm) {
                    XXPermissions.startPermissionActivity(this@ForumDetailActivity.context, permissionsGroups)
                }
            }
        })
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.setTipsTitle("温馨提示")
        dialog.setTips("请在设置-应用-示例应用-权限管理中开启录音权限，否则可能会影响功能体验")
        dialog.setCancelText("取消")
        dialog.setConfirmText("去设置")
    }

}
