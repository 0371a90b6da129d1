/*
 * Shows a list of replies fetched from the server and lets the user like, dislike, report or
 * answer any of them from a bottom comment bar. onCreate inflates the binding, then initData
 * builds the adapter and posts the list request, and initListener wires the bar's text, emoji,
 * voice, image and video inputs. Network replies are handled in handler(msg), keyed by msg.what,
 * while each media upload gets its own Handler that puts a single uploaded item into app_content
 * and calls sendAdvancedComment. Fields such as position, commentTarget_id, invita_id and
 * reply_uid carry the row chosen in an adapter click to the later request and to the response that
 * updates that row.
 */
package com.valtavia.wxl.bangforum.ui.message.act

import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiSystemListBinding
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.valtavia.wxl.bangforum.info.ReplayInfo
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity
import com.valtavia.wxl.bangforum.ui.main.act.AddReplyActivity
import com.valtavia.wxl.bangforum.ui.message.adapter.ReplayAdapter
import com.valtavia.wxl.bangforum.utils.dialog.OrderActivistPopupWindow
import com.valtavia.wxl.bangforum.utils.dialog.SexDialog
import com.valtavia.wxl.bangforum.video.CreatVideoActivity
import com.valtavia.wxl.bangforum.voice.RecordButton
import com.valtavia.wxl.bangforum.weight.SoftKeyBoardListener
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.weight.CustomPop
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener
import java.util.Timer
import java.util.TimerTask
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds its state in mutable fields shared by click listeners, upload callbacks and handler(msg),
 * so a value set by one listener is read later by a request or response rather than passed as an
 * argument.
 */
class ReplayActivity:ProActivity() {
    /**
     * Assigned in onCreate before any other method runs; being lateinit, reading it earlier
     * throws.
     */
    lateinit var databing: UiSystemListBinding
    var adapter: ReplayAdapter?=null
    /**
     * Read from the "type" intent extra and sent as the "id" field of the getInfo request.
     */
    var type:Int=0
    /**
     * Index into collectList of the row last clicked in the adapter; the ADD_STATUS_CODE response
     * updates the row at this index, so it must still point at the same row when that response
     * arrives.
     */
    var position:Int=0
    /**
     * Read from the "target_id" intent extra; a nonzero value makes initData call getInfo.
     */
    var target_id:Int=0
    /**
     * target_id1, target_type and type1 form the body of postJoin; handler(msg) treats type1 == 3
     * as a like and any other value as a dislike.
     */
    var target_id1:Int=0
    var target_type:Int=0
    var type1:Int=0
    /**
     * Panel flags: is_show for the extra-options panel, is_emoji for the emoji panel and is_voice
     * for voice mode; the click listeners read them to decide whether a tap opens or closes a
     * panel.
     */
    var is_show:Boolean=false
    var is_emoji:Boolean=false
    var is_voice:Boolean=false
    /**
     * jubaoType and jubaoId are stored by getJubao and read back by sendJubao once a reason is
     * picked, since the reason list arrives in a separate response.
     */
    var jubaoType:Int=1
    var jubaoId:Int=0
    /**
     * Reply target taken from the clicked row and sent with every text or media reply and by
     * goToComment.
     */
    var commentTarget_id:Int=0
    var invita_id:Int=0
    var is_video:Boolean=false
    var is_img:Boolean=false
    var voice_path=""   //录音文件路径
    var video_url=""
    var time_number=0   //统计录音时长
    /**
     * Replaced on each press of the record button, because a Timer that has been cancelled cannot
     * schedule new tasks.
     */
    private var timer=Timer()
    /**
     * Seconds recorded, as a string, updated on each timer tick and sent as the duration by the
     * tvSendVoice upload.
     */
    var luyin_time=""
    /**
     * Sent as "type" with every reply request and passed to AddReplyActivity.
     */
    var commentType=2
    /**
     * Rebuilt from app_content at the start of each sendAdvancedComment call.
     */
    var content=JSONArray()
    /**
     * Receiver of a reply; it keeps the starting value 1 until an imageComment click sets it from
     * the row's user id.
     */
    var reply_uid=1


    /**
     * Three rows of seven strings; addEmoji(row, index) picks one by the row number and the child
     * position in the matching emoji layout, so each layout row must have at most seven children.
     */
    var emojiList = arrayOf(
        arrayOf("\uD83D\uDE01","\uD83D\uDE02","\uD83D\uDE03","\uD83D\uDE09","\uD83D\uDE0A","\uD83D\uDE0C","\uD83D\uDE0D"),
        arrayOf("\uD83D\uDE0F","\uD83D\uDE12","\uD83D\uDE13","\uD83D\uDE16","\uD83D\uDE18","\uD83D\uDE1A","\uD83D\uDE1C"),
        arrayOf("\uD83D\uDE21","\uD83D\uDE22","\uD83D\uDE25","\uD83D\uDE28","\uD83D\uDE2A","\uD83D\uDE2D","\uD83D\uDE31"))

    /**
     * Recreated by startPlayer before each playback, since a released MediaPlayer cannot be
     * prepared again.
     */
    var player = MediaPlayer()
    /**
     * Holds the items of one media reply; each upload success clears it and adds a single
     * MessageInfo before calling sendAdvancedComment.
     */
    private var app_content=ArrayList<MessageInfo>()

    var page=1
    /**
     * The same list instance is handed to the adapter, so the in-place changes in handler(msg)
     * show up after notifyItemChanged.
     */
    var collectList=ArrayList<ReplayInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing= UiSystemListBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        // initData must run after setContentView because it builds the adapter on the inflated
        // RecyclerView, and initAdapter runs inside it before getList so the list response has an
        // adapter to fill.
        initView()
        initData()
        initListener()
        setSoftKeyBoardListener()
    }

    /**
     * When the soft keyboard appears, closes the record, emoji and extra panels, clears is_emoji
     * and is_voice and resets both icons, so the keyboard is the only input surface shown; hiding
     * the keyboard changes nothing.
     */
    fun setSoftKeyBoardListener() {
        val softKeyBoardListener = SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener{
                override fun keyBoardShow(height: Int) {
                    is_emoji=false
                    is_voice = false
                    databing.includeComment.imageBiaoqing.setImageResource(R.drawable.biaoqing_white)
                    databing.includeComment.imageYuyin.setImageResource(R.drawable.yuyin_white)
                    databing.includeComment.linearRecord.visibility = View.GONE
                    databing.includeComment.linearEmoji.visibility = View.GONE
                    databing.includeComment.linear.visibility = View.GONE
                }
                override fun keyBoardHide(height: Int) {
                }
            })
    }

    private fun initView() {

    }

    private fun initData() {
        titleBar!!.title = "回复"
        setTranslucentForImageView(titleBar!!);
        type= intent.getIntExtra("type",0)
        target_id= intent.getIntExtra("target_id",0)
        initAdapter()
        // getInfo is sent only for a nonzero target_id, while the reply list is requested every
        // time.
        if(target_id!=0)
            getInfo()
        getList()
    }


    override fun onResume() {
        super.onResume()

    }

    private fun initListener() {
        // Load-more ends at once with no more data: the whole list comes from a single request and
        // page is never advanced.
        databing.refreshLayout.setOnLoadMoreListener {
            databing.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // Pull-to-refresh posts the list request again; its response replaces the adapter data.
        databing.refreshLayout.setOnRefreshListener {
            page=1
            getList()
        }

        // A tap first closes whichever of voice mode or the emoji panel is open and shows the
        // extra panel instead; only when neither is open does it toggle the extra panel by
        // is_show.
        databing.includeComment.imageAdd.setOnClickListener {
            if (is_voice){
                databing.includeComment.linearVoice.visibility = View.GONE
                restartRecord()
                is_voice = !is_voice
                databing.includeComment.linear.visibility = View.VISIBLE
                return@setOnClickListener
            }
            if (is_emoji) {
                databing.includeComment.linearBiaoqing.visibility = View.GONE
                is_emoji = !is_emoji
                databing.includeComment.linear.visibility = View.VISIBLE
                return@setOnClickListener
            }
            // is_show is flipped only here, so closing the panel from other listeners leaves it
            // unchanged and the next tap here may need a second press.
            if(is_show) {
                databing.includeComment.linear.visibility = View.GONE
            }
            else{
                databing.includeComment.linear.visibility = View.VISIBLE
            }
            is_show=!is_show
        }
        // Toggles between voice mode and typing; leaving voice mode hides the record button, shows
        // and focuses the text box and asks the window to show the keyboard.
        databing.includeComment.imageYuyin.setOnClickListener{
            if(is_voice){
                is_voice=false
                databing.includeComment.imageYuyin.setImageResource(R.drawable.yuyin_white)
                databing.includeComment.btnAudio.visibility=View.GONE
                databing.includeComment.linear.visibility=View.GONE
                databing.includeComment.etComment.isFocusable=true
                databing.includeComment.etComment.isFocusableInTouchMode=true
                databing.includeComment.etComment.requestFocus()
                databing.includeComment.etComment.visibility=View.VISIBLE
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                return@setOnClickListener
            }
            // Entering voice mode swaps the icon to the keyboard picture, resets the emoji icon
            // and hides the text box so only the record button shows.
            databing.includeComment.imageYuyin.setImageResource(R.drawable.jianpan_white)
            databing.includeComment.imageBiaoqing.setImageResource(R.drawable.biaoqing_white)
            is_voice=true
            databing.includeComment.btnAudio.visibility=View.VISIBLE
            databing.includeComment.linear.visibility=View.GONE
            databing.includeComment.etComment.visibility=View.GONE
        }

        // Toggles the emoji panel the same way: closing it refocuses the text box and shows the
        // keyboard, opening it hides the extra panel.
        databing.includeComment.imageBiaoqing.setOnClickListener{
            if(is_emoji){
                is_emoji=false
                databing.includeComment.linearEmoji.visibility=View.GONE
                databing.includeComment.linear.visibility=View.GONE
                databing.includeComment.imageBiaoqing.setImageResource(R.drawable.biaoqing_white)
                databing.includeComment.etComment.isFocusable=true
                databing.includeComment.etComment.isFocusableInTouchMode=true
                databing.includeComment.etComment.requestFocus()
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                return@setOnClickListener
            }
            databing.includeComment.imageYuyin.setImageResource(R.drawable.yuyin_white)
            databing.includeComment.imageBiaoqing.setImageResource(R.drawable.jianpan_white)
            is_emoji=true
            databing.includeComment.linearEmoji.visibility=View.VISIBLE
            databing.includeComment.linear.visibility=View.GONE

        }
        // Shows the send button in place of the add button while the trimmed text is not empty;
        // text of only spaces counts as empty.
        databing.includeComment.etComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (databing.includeComment.etComment.text.toString().trim() == "") {
                    databing.includeComment.textSend.visibility = View.GONE
                    databing.includeComment.imageAdd.visibility = View.VISIBLE
                } else {
                    databing.includeComment.textSend.visibility = View.VISIBLE
                    databing.includeComment.imageAdd.visibility = View.GONE
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        databing.includeComment.textSend.setOnClickListener{
            // The emptiness check trims the text, but sendTextComment sends the untrimmed text.
            if(!TextUtils.isEmpty(databing.includeComment.etComment.text.toString().trim())){
                sendTextComment()
                return@setOnClickListener
            }
            showToastShort("请输入评论内容")
        }
        // Opens AddReplyActivity with the current reply target fields.
        databing.includeComment.linearReplyEditor.setOnClickListener{
            goToComment()
        }
        // Marks the flow as video and, without a stored token, opens the login screen instead of
        // the capture screen.
        databing.includeComment.linearCarema.setOnClickListener {
            is_img = false
            is_video = true

            if (Share.getToken(this).isEmpty()) {
                startActivity(Intent(this, PhoneOneActivity::class.java))
                return@setOnClickListener
            }

            // 检查权限
            if(checkPhotoPremission()) {
                val intent = Intent(this, CreatVideoActivity::class.java)
                // The capture screen's answer is matched in onActivityResult by a result code of
                // 333, not by this request code.
                startActivityForResult(intent, 333)

            }else{
                ActivityCompat.requestPermissions(this, arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ), 777);
            }
        }
        // Picks one or more images with cropping on, so the result is uploaded from each item's
        // cutPath.
        databing.includeComment.linearImage.setOnClickListener {
            is_img = true
            is_video = false
            if(checkPhotoPremission()){
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .minSelectNum(1)//设置图片选择最少数量
                    .previewImage(false)//是否可以预览图片
                    .selectionMode(PictureConfig.MULTIPLE)//selectionMode图片选择模式,单选或多选
                    .isCamera(true)//是否显示拍照按钮
                    .enableCrop(true)//是否裁剪
                    .freeStyleCropEnabled(true)
                    .compress(true)//是否压缩
                    .glideOverride(160, 160)//显示大小，不是压缩大小
                    .rotateEnabled(false) // 裁剪是否可旋转图片
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }else{
                ActivityCompat.requestPermissions(this, arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ), CustomPop.PHOTO_PERMISSION_CODE);
            }
        }
        // Picks one or more videos without cropping; the upload path comes from the item's path or
        // androidQToPath.
        databing.includeComment.linearVideo.setOnClickListener {
            is_img = false
            is_video = true
            if(checkPhotoPremission()){
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .minSelectNum(1)//设置图片选择最少数量
                    .previewImage(false)//是否可以预览图片
                    .selectionMode(PictureConfig.MULTIPLE)//selectionMode图片选择模式,单选或多选
                    .isCamera(true)//是否显示拍照按钮
                    .enableCrop(false)//是否裁剪
                    .compress(true)//是否压缩
                    .glideOverride(160, 160)//显示大小，不是压缩大小
                    .withAspectRatio(1, 1)//裁剪比例
                    .rotateEnabled(false) // 裁剪是否可旋转图片
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }else{
                ActivityCompat.requestPermissions(this, arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ), CustomPop.PHOTO_PERMISSION_CODE);
            }
        }

        // The two branches register the same upload logic and differ only in the setUseMP3 flag
        // given to the record button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            databing.includeComment. btnAudio.setUseMP3(false)
            databing.includeComment.btnAudio.setOnFinishedRecordListener(object : RecordButton.OnFinishedRecordListener {
                override fun onFinishedRecord(audioPath: String?, time: Int) {
                    // Throws if the record button reports a null path.
                    voice_path = audioPath!!

                    player.release()
                    loadingDialog!!.show()
                    HttpUtil.getInstance().postImageOneNoProgress(
                        Config.UPLOAD_IMAGE_URL,
                        voice_path,
                        Share.getToken(this@ReplayActivity), "audio/mp3", Config.UPLOAD_CODE,
                        object :
                            Handler() {
                            override fun handleMessage(msg: Message) {
                                super.handleMessage(msg)
                                // Cast to String before checking msg.what, so this handler expects
                                // every message to carry a String.
                                val result = msg.obj as String
                                when (msg.what) {
                                    Config.UPLOAD_CODE -> {
                                        loadingDialog!!.dismiss()
                                        val json = JSONObject(result)
                                        val code = json.optInt("code")
                                        // app_content is emptied before the code check, so a
                                        // failed upload leaves it empty and sends nothing.
                                        app_content.clear()
                                        if (code == 200) {
                                            val js = json.optJSONObject("data")
                                            val url=js!!.optString("url")
                                            var info=MessageInfo()
                                            // Type 4 marks audio; the duration is the time
                                            // reported by the record button.
                                            info.type=4
                                            info.value=url
                                            info.duration=time.toString()
                                            app_content.add(info)
                                            sendAdvancedComment()
                                        }
                                    }
                                }
                            }
                        })
                }
            })
        } else {
            databing.includeComment. btnAudio.setUseMP3(true)
            databing.includeComment.btnAudio.setOnFinishedRecordListener(object : RecordButton.OnFinishedRecordListener {
                override fun onFinishedRecord(audioPath: String?, time: Int) {
                    voice_path = audioPath!!

                    player.release()
                    loadingDialog!!.show()
                    HttpUtil.getInstance().postImageOneNoProgress(
                        Config.UPLOAD_IMAGE_URL,
                        voice_path,
                        Share.getToken(this@ReplayActivity), "audio/mp3", Config.UPLOAD_CODE,
                        object :
                            Handler() {
                            override fun handleMessage(msg: Message) {
                                super.handleMessage(msg)
                                val result = msg.obj as String
                                when (msg.what) {
                                    Config.UPLOAD_CODE -> {
                                        loadingDialog!!.dismiss()
                                        val json = JSONObject(result)
                                        val code = json.optInt("code")
                                        app_content.clear()
                                        if (code == 200) {
                                            val js = json.optJSONObject("data")
                                            val url=js!!.optString("url")
                                            var info=MessageInfo()
                                            info.type=4
                                            info.value=url
                                            info.duration=time.toString()
                                            app_content.add(info)
                                            sendAdvancedComment()
                                        }
                                    }
                                }
                            }
                        })
                }
            })
        }



        // Opens voice mode from the extra panel without touching the icons.
        databing.includeComment.linearRecord.setOnClickListener {
            is_voice=true
            databing.includeComment.btnAudio.visibility=View.VISIBLE
            databing.includeComment.linear.visibility=View.GONE
        }
        // Opens the emoji panel from the extra panel.
        databing.includeComment.linearBiaoqing.setOnClickListener {
            is_emoji=true
            databing.includeComment.linearEmoji.visibility=View.VISIBLE
            databing.includeComment.linear.visibility=View.GONE
        }
        // Press starts a recording and a one-second counter; release stops both and shows the
        // send, play and re-record controls.
        databing.includeComment.ivVoiceStatus.setOnTouchListener { v, event ->
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    log("anxia")
                    time_number=0
                    databing.includeComment.ivVoiceStatus.setImageResource(R.drawable.ic_voice_ing)
                    // Cancels any running timer and makes a new one, since the cancelled one
                    // cannot schedule the new task.
                    timer.cancel()
                    timer = Timer()
                    databing.includeComment.linearVoiceSizeLeft.visibility=View.VISIBLE
                    databing.includeComment.linearVoiceSizeRight.visibility=View.VISIBLE

                    databing.includeComment.linearVoiceSizeLeft.visibility=View.VISIBLE
                    databing.includeComment.linearVoiceSizeRight.visibility=View.VISIBLE
                    // The task runs on the timer's thread, so it posts message 777 to handler
                    // rather than touching views; obj is set to an empty string because
                    // handler(msg) casts obj to String before reading what.
                    val task = object : TimerTask() {
                        override fun run() {
                            log("sendTime")
                            val message = handler!!.obtainMessage()
                            message.arg1 = 11
                            message.what = 777
                            message.obj = ""
                            handler!!.sendMessage(message)
                        }
                    }
                    // First tick after one second, then one every second; each tick adds one to
                    // time_number.
                    timer.schedule(task, 1000, 1000)
                    // Each sound level from the recorder is turned into lit cells on the two level
                    // bars by setSoundSize.
                    RecordManager.getInstance().setRecordSoundSizeListener(object :
                        RecordSoundSizeListener {
                        override fun onSoundSize(soundSize: Int) {
                            log("RecordSoundSize : $soundSize")
                            setSoundSize(soundSize)
                        }

                    })
                    // Records in MP3 format regardless of the Android version branch above.
                    RecordManager.getInstance().run {
                        changeFormat(RecordConfig.RecordFormat.MP3)
                        start()
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    log("songkai")
                    databing.includeComment.ivVoiceStatus.setImageResource(R.drawable.ic_voice_play)
                    RecordManager.getInstance().stop()
                    // The result listener is registered again on each release; its callback stores
                    // the file path, stops the counter and swaps the status image for the send,
                    // play and re-record controls.
                    RecordManager.getInstance().setRecordResultListener {
                        log("获取到录音回调：" + it!!.path)
                        voice_path = it.path
                        timer.cancel()
                        databing.includeComment.tvSendVoice.visibility = View.VISIBLE
                        databing.includeComment.ivVoiceStatus.visibility = View.GONE
                        databing.includeComment.ivVoicePlay.visibility = View.VISIBLE
                        databing.includeComment.tvReRecord.visibility = View.VISIBLE
                        databing.includeComment.linearVoiceSizeLeft.visibility=View.GONE
                        databing.includeComment.linearVoiceSizeRight.visibility=View.GONE
                    }
                }
            }
            // Returning true consumes the touch so the view keeps getting events through
            // ACTION_UP.
            true
        }
        databing.includeComment.ivVoicePlay.setOnClickListener {
            log("播放录音：")
            // Plays back the file recorded last, from voice_path.
            startPlayer(voice_path)
        }

        databing.includeComment.tvReRecord.setOnClickListener {
            restartRecord()
        }
        // Uploads the recorded file as audio and, on success, sends one type 4 item with
        // luyin_time as its duration; for example, a 75-tick recording is sent with duration "75".
        databing.includeComment.tvSendVoice.setOnClickListener {
            player.release()
            log("video_path------------->" + voice_path)
            loadingDialog!!.show()
            HttpUtil.getInstance().postImageOneNoProgress(
                Config.UPLOAD_IMAGE_URL,
                voice_path,
                Share.getToken(this), "audio/mp3", Config.UPLOAD_CODE,
                object :
                    Handler() {
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)
                        val result = msg.obj as String
                        when (msg.what) {
                            Config.UPLOAD_CODE -> {
                                loadingDialog!!.dismiss()
                                val json = JSONObject(result)
                                val code = json.optInt("code")
                                if (code == 200) {
                                    val js = json.optJSONObject("data")
                                    val url=js!!.optString("url")
                                    app_content.clear()
                                    var info = MessageInfo()
                                    info.type = 4
                                    info.value = url
                                    info.duration = luyin_time
                                    app_content.add(info)
                                    sendAdvancedComment()
                                }
                            }
                        }
                    }
                })
        }

        // Each child's click inserts the string at the same row and column of emojiList; the loop
        // index i is captured per child.
        databing.includeComment.linearEmojiOne.let{
            for(i in 0 until it.childCount){
                it.getChildAt(i).setOnClickListener{
                    addEmoji(0,i)
                }
            }
        }
        databing.includeComment.linearEmojiTwo.let{
            for(i in 0 until it.childCount){
                it.getChildAt(i).setOnClickListener{
                    addEmoji(1,i)
                }
            }
        }
        databing.includeComment.linearEmojiThree.let{
            for(i in 0 until it.childCount){
                it.getChildAt(i).setOnClickListener{
                    addEmoji(2,i)
                }
            }
        }
    }


    /**
     * Posts the token, uid and the intent's type as "id"; the reply arrives in handler(msg) under
     * TIXING_SEE_CODE, which has no branch there.
     */
    private fun getInfo() {
        var jsonObject= JSONObject()
        jsonObject.put("token",Share.getToken(this))
        jsonObject.put("uid",Share.getUid(this))
        jsonObject.put("id",type)
        HttpUtil.getInstance().postJson(Config.TIXING_SEE_URL,jsonObject.toString(),Config.TIXING_SEE_CODE,"",handler)
        loadingDialog!!.show()
    }
    /**
     * Requests the signed-in user's own replies: other_uid is the same as uid, with type 2.
     */
    private fun getList() {
        var jsonObject= JSONObject()
        jsonObject.put("token",Share.getToken(this))
        jsonObject.put("uid",Share.getUid(this))
        jsonObject.put("other_uid",Share.getUid(this))
        jsonObject.put("type",2)
        HttpUtil.getInstance().postJson(Config.MY_REPLY_URL,jsonObject.toString(),Config.MY_REPLY_CODE,"",handler)
        loadingDialog!!.show()

    }

    /**
     * All row clicks share one listener that finds the row from view.tag and branches on the
     * clicked view's id.
     */
    private fun initAdapter() {
        databing.recyclerFeedback.layoutManager = LinearLayoutManager(this)
        adapter = ReplayAdapter(this, collectList,object : View.OnClickListener{
            override fun onClick(view: View?) {
                // The tag must hold the row index as text; a missing tag throws.
                position=view!!.tag.toString().toInt()
                // Sets the reply target from the row, shows the comment bar in text mode with a
                // hint naming the row's user, and closes the emoji and voice panels.
                if(view.id==R.id.imageComment){
                    commentTarget_id=collectList.get(position).id
                    invita_id=collectList.get(position).invita_id
                    reply_uid=collectList.get(position).user.id
                    databing.includeComment.imageYuyin.setImageResource(R.drawable.yuyin_white)
                    databing.includeComment.imageBiaoqing.setImageResource(R.drawable.biaoqing_white)
                    databing.includeComment.etComment.hint="回复“"+collectList.get(position).user.username+"”"
                    databing.includeComment.relativeComment.visibility=View.VISIBLE
                    databing.includeComment.etComment.visibility = View.VISIBLE
                    databing.includeComment.btnAudio.visibility = View.GONE
                    databing.includeComment.linearEmoji.visibility = View.GONE
                    databing.includeComment.linear.visibility=View.GONE
                    is_emoji = false
                    is_voice = false
                }
                else if(view.id==R.id.linearZan){
                    type1=3
                    target_type=2
                    target_id1=collectList.get(position).id
                    postJoin()
                }
                else if(view.id==R.id.linearCai){
                    type1=4
                    target_type=2
                    target_id1=collectList.get(position).id
                    postJoin()
                }
                else if(view.id==R.id.imageSandian){
                    val orderActivistPopupWindow = OrderActivistPopupWindow(context)
                    orderActivistPopupWindow.setSelectBrandItemListener {
                        getJubao(2,collectList.get(position).id)
                    }
                    orderActivistPopupWindow.show(view)
                }
            }

        })
        databing.recyclerFeedback.adapter=adapter
        adapter!!.getListener(object :ItemClickListener{
            override fun onItemClick(position: Int) {
            }

            override fun onLongClick(position: Int) {
            }

        })
    }

    /**
     * Fetches the list of report reasons with a request of type 5; the response opens showJubao,
     * whose choice reaches sendJubao, which reads back the stored type and id.
     */
    fun getJubao(type:Int,id:Int){
        jubaoType=type
        jubaoId=id
        val json= JSONObject()
        json.put("type",5)
        log("json.toString()==============>"+json)
        HttpUtil.getInstance().postJson(Config.GET_DATE_URL,json.toString(),Config.GET_DATE_CODE,"",handler)
        loadingDialog!!.show()
    }
    /**
     * Shows the reasons in a dialog; the id of the chosen entry is sent as why_id.
     */
    fun showJubao(list: ArrayList<MessageInfo>){
        val sexDialog=SexDialog(this,object :SexDialog.OnClick{
            override fun click(title: String, id: Int) {
                sendJubao(id)
            }
        })
        sexDialog.show()
        sexDialog.setTipsTitle("选择举报原因")
        sexDialog.setDataList(list)
    }

    fun sendJubao(why_id:Int){
        val json= JSONObject()
        json.put("token",Share.getToken(this))
        json.put("uid",Share.getUid(this))
        json.put("type",jubaoType)
        json.put("tz_id",jubaoId)
        json.put("why_id",why_id)

        // Logs a copy of the request with the token key removed.
        log("json.toString()==============>"+JSONObject(json.toString()).apply { remove("token") })
        HttpUtil.getInstance().postJson(Config.SEND_JUBAO_URL,json.toString(),Config.SEND_JUBAO_CODE,"",handler)
        loadingDialog!!.show()
    }
    /**
     * Posts the stored target, action and target type; the row update happens in the
     * ADD_STATUS_CODE branch of handler(msg).
     */
    private fun postJoin() {
        val json= JSONObject()
        json.put("token",Share.getToken(this))
        json.put("uid",Share.getUid(this))
        json.put("target_id",target_id1)
        json.put("type",type1)
        json.put("target_type",target_type)
        HttpUtil.getInstance().postJson(Config.ADD_STATUS_URL,json.toString(),Config.ADD_STATUS_CODE,"",handler)
        loadingDialog!!.show()
    }


    /**
     * Inserts the string at the cursor position of the comment box rather than appending it.
     */
    private fun addEmoji(arrIndex: Int, index: Int) {
        val selectionStart = databing.includeComment.etComment!!.selectionStart
        val editable = databing.includeComment.etComment!!.text!! //获取EditText的文字
        editable.insert(selectionStart, emojiList[arrIndex][index])
    }

    /**
     * 设置音量大小，不足10格补齐
     */
    private fun setSoundSize(soundSize: Int) {
        // Negative levels are ignored and leave the bars as they are.
        if (soundSize < 0) {
            return
        }

        // Rounds the level up to tens, giving 0 to 10 lit cells; for example 37 gives 3 + 1 = 4,
        // 40 gives 4 and 0 gives none.
        var soundSize: Int = if (soundSize % 10 == 0) {
            (soundSize / 10) //分10格显示
        } else {
            (soundSize / 10) + 1
        }

        // Caps the level at 10, so 150 maps to 15 and then to 10.
        if (soundSize > 10){
            soundSize = 10
        }
        log("声音大小 ： " + soundSize)
        // On the left bar the lit cells sit at the end: with 10 children and a level of 4, indices
        // 0..5 are grey and 6..9 are lit.
        databing.includeComment.linearVoiceSizeLeft.let{
            for(i in 0 until it.childCount){
                if(i < 10 - soundSize){
                    it.getChildAt(i).setBackgroundResource(R.drawable.bg_ebebeb_1)
                }
                else{
                    it.getChildAt(i).setBackgroundResource(R.drawable.bg_d8ac72_1)
                }
            }
        }
        databing.includeComment.linearVoiceSizeRight.let{
            for(i in 0 until it.childCount){
                // On the right bar the lit cells fill from index 0 up to the level, so a level
                // of 4 lights indices 0..3.
                if(i < soundSize){
                    it.getChildAt(i).setBackgroundResource(R.drawable.bg_d8ac72_1)
                }
                else{
                    it.getChildAt(i).setBackgroundResource(R.drawable.bg_ebebeb_1)
                }
            }
        }
    }
    /**
     * 重新开始录音
     */
    private fun restartRecord() {
        // Releases playback and hides the send, play and re-record controls, restoring the ready
        // status image.
        player.release()
        databing.includeComment.tvSendVoice.visibility = View.GONE
        databing.includeComment.ivVoicePlay.visibility = View.GONE
        databing.includeComment.tvReRecord.visibility = View.GONE
        databing.includeComment.textStatus.setText("按住说话")
        databing.includeComment.ivVoiceStatus.setImageResource(R.drawable.ic_voice_ready)
        databing.includeComment.ivVoiceStatus.visibility = View.VISIBLE
        databing.includeComment.linearVoiceSizeLeft.visibility=View.GONE
        databing.includeComment.linearVoiceSizeRight.visibility=View.GONE
        // Clearing voice_path means a later play or send has no file until a new recording
        // finishes.
        voice_path = ""
    }

    /**
     * 秒数转换为“分:秒”格式，小时只计算不输出
     */
    fun cal(second: Long): String {
        // Works in whole seconds; only the minutes and seconds reach the returned string.
        var hours = 0
        var minutes: Int
        var seconds: Int
        val rest = second % 3600
        // Above one hour the minutes and seconds come from the remainder: 3725 gives rest 125, so
        // 2 minutes and 5 seconds, returned as "02:05".
        if (second > 3600) {
            hours = (second / 3600).toInt()
            if (rest != 0L) {
                if (rest > 60) {
                    minutes = (rest / 60).toInt()
                    seconds = 0
                    if (rest.toInt() % 60 != 0) {
                        seconds = (rest % 60).toInt()
                    }
                } else {
                    minutes = 0
                    seconds = rest.toInt()
                }
            } else {
                minutes = 0
                seconds = 0
            }
        } else {
            // Up to and including 3600 the minutes are taken straight from the total: 75 gives
            // "01:15" and 3600 gives "60:00".
            minutes = (second / 60).toInt()
            seconds = if (second.toInt() % 60 != 0) {
                (second % 60).toInt()
            } else {
                0
            }
        }
        if (hours < 10) {
            "0" + hours
        } else {
            hours.toString()
        }
        // Pads each part to two digits, so 5 minutes 7 seconds reads "05:07".
        return (if (minutes < 10) "0" + minutes else minutes.toString()) + ":" +
                (if (seconds < 10) "0" + seconds else seconds.toString())
    }


    override fun handler(msg: Message) {
        // Cast before the branch, so every message sent here must carry a String in obj.
        val result = msg.obj as String
        when (msg.what) {
            // One timer tick: adds a second, shows it as minutes:seconds, and keeps the raw count
            // for the voice upload; after 75 ticks the label shows "01:15".
            777 -> {
                time_number++
                databing.includeComment.textStatus.text = cal(time_number.toLong())
                luyin_time = time_number.toString()
            }
            Config.MY_REPLY_CODE -> {
                loadingDialog!!.dismiss()
                val json=JSONObject(result)
                val code = json.optInt("code")
                // Both refresh and load-more indicators are stopped whatever the response code, so
                // a failed request does not leave them spinning.
                databing.refreshLayout.finishRefresh()
                databing.refreshLayout.finishLoadMore()
                if(code==200){
                    val strUser = json.optString("data")
                    val listUser = gson!!.fromJson<ArrayList<ReplayInfo>>(strUser,
                        object : TypeToken<ArrayList<ReplayInfo>>() {}.type)
                    // Replaces the adapter data with the parsed list; an empty list swaps the
                    // RecyclerView for the no-data view.
                    adapter!!.updateDataClear(listUser)
                    if(listUser.size==0){
                        databing.linearNoData.textStatus.setText("暂无数据")
                        databing.linearNoData.linearNoData.visibility=View.VISIBLE
                        databing.recyclerFeedback.visibility=View.GONE
                    }
                    else{
                        databing.linearNoData.linearNoData.visibility=View.GONE
                        databing.recyclerFeedback.visibility=View.VISIBLE
                    }
                }
            }
            // The reason list for a report is parsed into MessageInfo items and shown in the
            // dialog.
            Config.GET_DATE_CODE -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(result)
                if (json.optInt("code") == 200) {
                    val strUser = json.optString("data")
                    val listUser = gson!!.fromJson<ArrayList<MessageInfo>>(strUser,
                        object : TypeToken<ArrayList<MessageInfo>>() {}.type)
                    showJubao(listUser)
                }
            }
            Config.ADD_STATUS_CODE -> {
                loadingDialog!!.dismiss()
                val json=JSONObject(result)
                if(json.optInt("code")==200){
                    // Flips the like state of the row at position: with is_zan 0 and zan_num 5 the
                    // row becomes is_zan 1 and zan_num 6, and a second success turns it back to 0
                    // and 5.
                    if(type1==3){
                        if(collectList.get(position).is_zan==0){
                            collectList.get(position).is_zan=1
                            collectList.get(position).zan_num=collectList.get(position).zan_num+1
                            showToastShort("点赞成功")
                        }
                        else{
                            collectList.get(position).is_zan=0
                            collectList.get(position).zan_num=collectList.get(position).zan_num-1
                            showToastShort("取消点赞成功")
                        }
                        // The "notify" payload lets the adapter update the row without a full
                        // rebind.
                        adapter!!.notifyItemChanged(position,"notify")
                    }
                    else{
                        // For a dislike, is_at and bad_zan_num are flipped the same way.
                        if(collectList.get(position).is_at==0){
                            collectList.get(position).is_at=1
                            collectList.get(position).bad_zan_num=collectList.get(position).bad_zan_num+1
                            showToastShort("踩成功")
                        }
                        else{
                            collectList.get(position).is_at=0
                            collectList.get(position).bad_zan_num=collectList.get(position).bad_zan_num-1
                            showToastShort("取消踩成功")
                        }
                        adapter!!.notifyItemChanged(position,"notify")
                    }
                }
            }
            Config.SEND_JUBAO_CODE -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(result)
                // On success, shows the server's own message text.
                if (json.optInt("code") == 200) {
                    val msg = json.optString("msg")
                    showToastShort(msg)
                }
            }
            Config.SEND_COMMENT_CODE -> {
                loadingDialog!!.dismiss()
                val json=JSONObject(result)
                // After a reply succeeds, clears the text, resets any recording and hides the
                // comment bar and its panels; the reply list is not reloaded here.
                if(json.optInt("code")==200){
                    databing.includeComment.etComment.setText("")
                    showToastShort("回复成功")
                    restartRecord()
                    databing.includeComment.linear.visibility=View.GONE
                    databing.includeComment.relativeComment.visibility=View.GONE
                    databing.includeComment.linearEmoji.visibility=View.GONE
                    databing.includeComment.btnAudio.visibility=View.GONE
                    databing.includeComment.imageYuyin.setImageResource(R.drawable.yuyin_white)
                }
            }
        }

    }

    /**
     * Hands the same reply target fields used by the inline send to AddReplyActivity.
     */
    fun goToComment(){
        var intent= Intent(this, AddReplyActivity::class.java)
        intent.putExtra("type", commentType)
        intent.putExtra("invita_id", invita_id)
        intent.putExtra("target_id", commentTarget_id)
        intent.putExtra("reply_uid", reply_uid)
        startActivity(intent)
    }

    /**
     * Sends a text reply with the current reply target; the response is handled in the
     * SEND_COMMENT_CODE branch.
     */
    private fun sendTextComment() {
        var json=JSONObject()
        json.put("token",Share.getToken(this))
        json.put("uid",Share.getUid(this))
        json.put("type",commentType)
        json.put("invita_id",invita_id)
        json.put("target_id",commentTarget_id)
        json.put("reply_uid", reply_uid)
        json.put("source",1)
        json.put("content",databing.includeComment.etComment.text.toString())
        log("json.toString()==============>"+JSONObject(json.toString()).apply { remove("token") })
        HttpUtil.getInstance().postJson(Config.SEND_COMMENT_URL,json.toString(),Config.SEND_COMMENT_CODE,"",handler)
        loadingDialog!!.show()
    }

    /**
     * Converts app_content into the app_content array of a reply request with the same target
     * fields as a text reply.
     */
    private fun sendAdvancedComment() {
        content = JSONArray()
        for (i in 0 until app_content.size) {
            // Items with an empty value are skipped, so an upload that returned an empty url adds
            // nothing to the array.
            if (app_content[i].value != "") {
                val jsonObject = JSONObject()
                jsonObject.put("type", app_content[i].type)
                jsonObject.put("value", app_content[i].value)
                // Only type 1 adds formatting flags and only type 4 adds a duration; other types
                // send type and value alone.
                if (app_content[i].type == 1) {
                    jsonObject.put("is_bold", app_content[i].is_bold)
                    jsonObject.put("is_del_line", app_content[i].is_del_line)
                    jsonObject.put("is_italic", app_content[i].is_italic)
                }
                else if (app_content[i].type == 4) {
                    jsonObject.put("duration", app_content[i].duration)
                }
                content.put(jsonObject)
            }
        }
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("type", commentType)
        json.put("invita_id", invita_id)
        json.put("target_id", commentTarget_id)
        json.put("reply_uid", reply_uid)
        json.put("source", 1)
        json.put("app_content", content)
        log("json.toString()==============>" + JSONObject(json.toString()).apply { remove("token") })
        HttpUtil.getInstance().postJson(
            Config.SEND_COMMENT_URL,
            json.toString(),
            Config.SEND_COMMENT_CODE, "", handler
        )
        loadingDialog!!.show()
    }
    /**
     * Stops playback and the recording counter when the screen is no longer visible; startPlayer
     * creates a fresh player next time.
     */
    override fun onStop() {
        super.onStop()
        player.release()
        timer.cancel()
    }

    /**
     * Clears the recorder listeners, since the RecordManager singleton would otherwise keep
     * references to this activity's listeners after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        RecordManager.getInstance().setRecordSoundSizeListener(null)
        RecordManager.getInstance().setRecordResultListener(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The capture screen's result is matched by a result code of 333, not by the request code,
        // and its extras must hold an imagePath.
        if(resultCode==333){
            var imagePath = data!!.getStringExtra("imagePath")!!
            Log.d("mediaupload", "imagePath--------------->"+imagePath)
            // A path ending in mp4 is uploaded as video with the duration extra, which defaults to
            // 0; any other path is uploaded as a PNG image.
            if(imagePath.endsWith("mp4")) {
                val duration=data.getIntExtra("duration",0)
                HttpUtil.getInstance().postImageOneNoProgress(
                    Config.UPLOAD_IMAGE_URL,
                    imagePath,
                    Share.getToken(this), "video/mp4", Config.UPLOAD_CODE,
                    object :
                        Handler() {
                        override fun handleMessage(msg: Message) {
                            super.handleMessage(msg)
                            val result = msg.obj as String
                            when (msg.what) {
                                Config.UPLOAD_CODE -> {
                                    loadingDialog!!.dismiss()
                                    val json = JSONObject(result)
                                    val code = json.optInt("code")
                                    if (code == 200) {
                                        val js = json.optJSONObject("data")
                                        val url=js!!.optString("url")
                                        app_content.clear()
                                        var info = MessageInfo()
                                        // Type 3 marks a video, sent as a single-item reply.
                                        info.type = 3
                                        info.value = url
                                        info.duration=duration.toString()
                                        app_content.add(info)
                                        sendAdvancedComment()
                                    }
                                }
                            }
                        }
                    })
            }
            else{
                HttpUtil.getInstance().postImageOneNoProgress(
                    Config.UPLOAD_IMAGE_URL,
                    imagePath,
                    Share.getToken(this), "image/png", Config.UPLOAD_CODE,
                    object :
                        Handler() {
                        override fun handleMessage(msg: Message) {
                            super.handleMessage(msg)
                            val result = msg.obj as String
                            when (msg.what) {
                                Config.UPLOAD_CODE -> {
                                    loadingDialog!!.dismiss()
                                    val json = JSONObject(result)
                                    val code = json.optInt("code")
                                    if (code == 200) {
                                        app_content.clear()
                                        val js = json.optJSONObject("data")
                                        val url=js!!.optString("url")
                                        var info=MessageInfo()
                                        // Type 2 marks an image, sent as a single-item reply.
                                        info.type=2
                                        info.value=url
                                        app_content.add(info)
                                        sendAdvancedComment()
                                    }
                                }
                            }
                        }
                    })
            }
        }

        // Gallery picks arrive with RESULT_OK; is_img or is_video, set by the button that opened
        // the picker, chooses how each item is uploaded.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST ->{
                    //相册回调
                    var list: List<LocalMedia>
                    list = PictureSelector.obtainMultipleResult(data)
                    // Each selected item starts its own upload, and each success clears
                    // app_content and sends a separate reply, so picking three images posts three
                    // replies.
                    for (i in list.indices) {
                        // The loading dialog is shown once per item, and each upload response
                        // dismisses it.
                        loadingDialog!!.show()
                        if (is_img) {
                            HttpUtil.getInstance().postImageOneNoProgress(
                                Config.UPLOAD_IMAGE_URL,
                                list[i].cutPath,
                                Share.getToken(this), "image/png",
                                Config.UPLOAD_CODE, object : Handler() {
                                    override fun handleMessage(msg: Message) {
                                        super.handleMessage(msg)
                                        val result = msg.obj as String
                                        when (msg.what) {
                                            Config.UPLOAD_CODE -> {
                                                loadingDialog!!.dismiss()
                                                val json = JSONObject(result)
                                                val code = json.optInt("code")
                                                if (code == 200) {
                                                    app_content.clear()
                                                    val js = json.optJSONObject("data")
                                                    val url=js!!.optString("url")
                                                    var info=MessageInfo()
                                                    info.type=2
                                                    info.value=url
                                                    app_content.add(info)
                                                    sendAdvancedComment()
                                                }
                                            }
                                        }
                                    }
                                })
                        }
                        if (is_video) {
                            var videopath:String
                            // The video branch reads the current selected item; from Android
                            // Q on it uses androidQToPath, before that the plain path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                videopath = list.get(i).androidQToPath
                            }else{
                                videopath=list.get(i).path
                            }
                            HttpUtil.getInstance().postImageOneNoProgress(
                                Config.UPLOAD_IMAGE_URL,
                                videopath,
                                Share.getToken(this),
                                "video/mp4", Config.UPLOAD_CODE, object : Handler() {
                                    override fun handleMessage(msg: Message) {
                                        super.handleMessage(msg)
                                        val result = msg.obj as String
                                        when (msg.what) {
                                            Config.UPLOAD_CODE -> {
                                                loadingDialog!!.dismiss()
                                                val json = JSONObject(result)
                                                val code = json.optInt("code")
                                                if (code == 200) {
                                                    val js = json.optJSONObject("data")
                                                    val url=js!!.optString("url")
                                                    app_content.clear()
                                                    var info = MessageInfo()
                                                    info.type = 3
                                                    info.value = url
                                                    // The picker reports duration in milliseconds, so
                                                    // 12500 is sent as "12".
                                                    info.duration=(list.get(i).duration/1000).toString()
                                                    app_content.add(info)
                                                    sendAdvancedComment()
                                                }
                                            }
                                        }
                                    }
                                })
                        }
                    }
                }
            }
        }
    }

    /**
     * Plays a file path or url, dismissing the loading dialog when playback starts.
     */
    private fun startPlayer(url: String) {
        loadingDialog!!.show()
        // The old player is released and replaced, since a released MediaPlayer cannot be given a
        // new data source.
        player.release()
        player = MediaPlayer()
        player.setDataSource(url)
        // Prepares without blocking the UI thread; the prepared listener then starts playback.
        player.prepareAsync()
        player.setOnPreparedListener {
            player.start()
            loadingDialog!!.dismiss()
        }
    }
}
