/*
 * Keeps the post as an ordered list of blocks and redraws the whole editor from it after every
 * change: addView makes sure the list ends with a text block, then inflates one view per block.
 * Gallery images and videos and recorded voice clips are uploaded first, and only the URL the
 * server returns becomes a block, through addBlock. Bold, italic and strikethrough are held in
 * three toggles that apply to later typing, and emoji go into the last focused text block. The
 * publish button turns the non-empty blocks, with their runs or durations, into app_content and
 * posts them with the title, board, status and background-music id; a success reply closes the
 * screen.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.AddEditBinding
import com.valtavia.wxl.bangforum.databinding.AddForumImgBinding
import com.valtavia.wxl.bangforum.databinding.AddForumVideoBinding
import com.valtavia.wxl.bangforum.databinding.AddForumVoiceBinding
import com.valtavia.wxl.bangforum.databinding.UiAddForumBinding
import com.valtavia.wxl.bangforum.info.ForumDetail
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.valtavia.wxl.bangforum.info.TypeIndex
import com.valtavia.wxl.bangforum.utils.Song
import com.valtavia.wxl.bangforum.weight.SoftKeyBoardListener
import com.wt.weiutils.utils.BitmapUtil
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.ImageUtil
import com.wt.weiutils.utils.TimeUtils
import com.wt.weiutils.weight.CustomPop
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import java.util.Timer
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * Thread editor: a title, the board (typeid) and blocks edited as in AddReplyActivity (MessageInfo
 * type 1 text with styled runs in son, 2 image, 3 video, 4 voice). A thread or draft handed in as
 * "forumInfo" is edited in place: its id goes back with the post. With switchDefault on, "发布"
 * keeps the thread in the drafts (status 2) instead of publishing it (status 1).
 */
class AddForumActivity : ProActivity() {
    lateinit var databing: UiAddForumBinding
    /** The blocks; their views are always rebuilt from this list by addView. */
    var app_content = ArrayList<MessageInfo>()
    /** Seconds of the current recording, counted by SendTimeTask's 777 ticks. */
    var luyin_time = ""
    /**
     * 0 for a new thread; fill sets it from an edited thread or draft, and onRightClick always
     * sends it as "id".
     */
    private var id = 0
    /**
     * Board id from the "typeid" extra, replaced in fill by the thread's own board when that is
     * non-null.
     */
    private var typeid = 0
    /**
     * Id of the chosen background song (Song.songId), or empty for none; sent as music_file.
     */
    private var music_file = ""
    /**
     * Bold, italic and strikethrough toggles, flipped by the tool bar buttons and readable through
     * is_jiacu, is_xieti and is_shanchu.
     */
    private var jiacu = false
    private var xieti = false
    private var shanchu = false
    /**
     * The text block that last gained focus; emoji taps insert into it. Set by the focus listener
     * in addEdit.
     */
    private var fouceEditText: EditText? = null
    /**
     * The last text block built by addEdit, which after a rebuild is the trailing one; tapping the
     * empty block area focuses it.
     */
    private var lastEdit: EditText? = null
    /**
     * Whether the pending pick is images (true) or videos; kept so that a granted photo permission
     * reopens the same picker and onActivityResult picks the upload type.
     */
    private var is_img = true
    /**
     * Drives the recording clock; it is cancelled before a new one starts, when the recording
     * result arrives, and in onStop.
     */
    private var timer: Timer? = null
    /**
     * Whole seconds recorded so far, reset on each press of the record button.
     */
    private var time_number = 0
    /**
     * Local file of the last finished recording; cleared by restartRecord.
     */
    private var voice_path = ""
    /**
     * Replaced by a fresh instance on each playback, because a released MediaPlayer can't be
     * reused.
     */
    private var player = MediaPlayer()

    fun is_jiacu() = jiacu
    fun is_xieti() = xieti
    fun is_shanchu() = shanchu

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiAddForumBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        val forum = intent.getSerializableExtra("forumInfo")
        titleBar!!.setTitle(if (forum == null) "发帖" else "编辑帖子")
        titleBar!!.setRightTitle("发布")
        titleBar!!.setRightColor(Color.parseColor("#D8AC72"))
        setTranslucentForImageView(titleBar!!)
        typeid = intent.getIntExtra("typeid", 0)
        databing.switchDefault.isChecked = intent.getBooleanExtra("is_cao", false)
        // The detail screen hands in the whole thread (with "type" 11); the lists only its row.
        when (forum) {
            is ForumDetail.ListBean -> fill(forum)
            is TypeIndex.ListBean -> {
                // The list row lacks the blocks, so the full draft is fetched by id. The reply,
                // CAO_DETAIL_CODE, reaches handler, which fills the editor or falls back to an
                // empty one.
                val json = JSONObject().put("token", Share.getToken(this)).put("uid", Share.getUid(this)).put("id", forum.id ?: 0)
                HttpUtil.getInstance().postJson(Config.CAO_DETAIL_URL, json.toString(), Config.CAO_DETAIL_CODE, "", handler)
                loadingDialog!!.show()
            }
            else -> addView()
        }
        initListener()
        // Opening the keyboard closes whichever tool panel is open, since showPanel(null) matches
        // no panel.
        SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) = showPanel(null)
            override fun keyBoardHide(height: Int) {}
        })
    }

    /**
     * Loads a thread into the editor, using its block list as is and editing it in place. Example:
     * a thread with no app_content but content "hello" becomes one text block "hello" with no
     * runs, which addEdit then shows from its value.
     */
    private fun fill(d: ForumDetail.ListBean) {
        id = d.id
        typeid = d.typeid ?: typeid
        databing.editTitle.setText(d.title)
        music_file = d.music_file ?: ""
        // Only a generic label can be shown, because the thread carries the song id but not its
        // name.
        if (music_file != "") {
            databing.linearMusic.visibility = View.VISIBLE
            databing.tvMusicTitle.text = "背景音乐"
        }
        app_content = d.app_content ?: ArrayList()
        if (app_content.isEmpty() && !d.content.isNullOrEmpty()) app_content.add(block(1, d.content))
        addView()
    }

    override fun handler(msg: Message) {
        // Tick messages (777) carry no JSON, so they are handled and returned before msg.obj is
        // parsed; every other message is a server reply string.
        if (msg.what == 777) {
            // Example: after three ticks time_number is 3, the status shows
            // TimeUtils.longTimeToString(3), and luyin_time becomes "3".
            time_number++
            databing.textStatus.text = TimeUtils.longTimeToString(time_number.toLong())
            luyin_time = time_number.toString()
            return
        }
        val json = JSONObject(msg.obj as String)
        when (msg.what) {
            Config.ADD_FORUM_CODE -> {
                loadingDialog!!.dismiss()
                if (json.optInt("code") == 200) {
                    showToastShort(json.optString("msg"))
                    finish()
                } else showToastShort(json.optString("msg"))
            }
            // A failed draft fetch leaves an empty editor with one text block rather than a blank
            // screen.
            Config.CAO_DETAIL_CODE -> {
                loadingDialog!!.dismiss()
                if (json.optInt("code") == 200) fill(gson!!.fromJson(json.optString("data"), ForumDetail.ListBean::class.java))
                else {
                    showToastShort(json.optString("msg"))
                    addView()
                }
            }
        }
    }

    /**
     * Text blocks carry their runs as son with 0/1 style flags, video and voice blocks carry their
     * duration, and image blocks carry only the URL.
     */
    override fun onRightClick(v: View) {
        val title = databing.editTitle.text.toString().trim()
        val draft = databing.switchDefault.isChecked
        val content = JSONArray()
        // Blocks with an empty value, such as the trailing text block, are not sent.
        for (b in app_content) {
            if (b.value.isNullOrEmpty()) continue
            val o = JSONObject().put("type", b.type).put("value", b.value)
            if (b.type == 1) o.put("son", JSONArray().apply {
                b.son?.forEach { put(JSONObject().put("is_bold", it.is_bold).put("is_del_line", it.is_del_line).put("is_italic", it.is_italic).put("value", it.value)) }
            }) else if (b.type == 3 || b.type == 4) o.put("duration", b.duration)
            content.put(o)
        }
        // Publishing needs a title and at least one non-empty block; a draft needs a title or
        // content. Example: draft on, empty title, one image block → posted; draft off, title
        // "Hi", no blocks → "请输入内容".
        if (!draft && title.isEmpty()) return showToastShort("请输入标题")
        if (content.length() == 0 && (!draft || title.isEmpty())) return showToastShort("请输入内容")
        val json = JSONObject().put("token", Share.getToken(this)).put("uid", Share.getUid(this)).put("id", id)
            .put("typeid", typeid).put("title", title).put("status", if (draft) 2 else 1)
            .put("music_file", music_file).put("app_content", content)
        HttpUtil.getInstance().postJson(Config.ADD_FORUM_URL, json.toString(), Config.ADD_FORUM_CODE, "", handler)
        loadingDialog!!.show()
    }

    /**
     * New MessageInfo of the given type; son is left unset, so a new text block has no runs.
     */
    private fun block(type: Int, value: String = "", duration: String = "") = MessageInfo().also {
        it.type = type
        it.value = value
        it.duration = duration
    }

    /** Appends an uploaded media block in place of a trailing empty text block. */
    private fun addBlock(b: MessageInfo) {
        // Example: [text "a", text ""] plus an image becomes [text "a", image]; addView then
        // appends a fresh empty text block after the image.
        if (app_content.isNotEmpty() && app_content.last().type == 1 && app_content.last().value.isNullOrEmpty()) app_content.removeAt(app_content.size - 1)
        app_content.add(b)
        addView()
    }

    /** Rebuilds every block view; the list always ends with a text block to type into. */
    fun addView() {
        if (app_content.isEmpty() || app_content.last().type != 1) app_content.add(block(1))
        // Every view is dropped and re-inflated, so a block index captured by a listener matches
        // the list only until the next rebuild. Blocks of an unknown type get no view.
        databing.linearView.removeAllViews()
        for (i in app_content.indices) when (app_content[i].type) {
            // Each addEdit requests focus and sets lastEdit, so after the loop the last text block
            // holds both.
            1 -> addEdit(i)
            2 -> addImage(i)
            3 -> addVideo(i)
            4 -> addVoice(i)
        }
    }

    private fun addEdit(index: Int) {
        val info = app_content[index]
        val edit = AddEditBinding.inflate(layoutInflater).also { databing.linearView.addView(it.root) }.editContent
        // The runs in son are appended in order, each styled over its own range. Example: runs
        // "ab" (bold) and "c" (italic) give "abc", with bold on 0–2 and italic on 2–3.
        val text = SpannableStringBuilder()
        info.son?.forEach { s ->
            val start = text.length
            text.append(s.value ?: "")
            if (s.is_bold == 1) text.setSpan(StyleSpan(Typeface.BOLD), start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (s.is_italic == 1) text.setSpan(StyleSpan(Typeface.ITALIC), start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (s.is_del_line == 1) text.setSpan(StrikethroughSpan(), start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // A block without runs, or whose runs are all empty, shows its plain value.
        if (text.isEmpty()) text.append(info.value ?: "")
        edit.setText(text)
        edit.setSelection(text.length)
        // Added after setText, so the restored text is not styled again by the active toggles.
        edit.addTextChangedListener(AddEditWatcher(Ref.IntRef().apply { element = text.length },
            Ref.ObjectRef<EditText?>().apply { element = edit }, this, index, info))
        // This listener is in place before requestFocus below, so the new block is recorded as
        // focused too.
        edit.setOnFocusChangeListener { _, has -> if (has) fouceEditText = edit }
        // Backspace in an empty block removes the block before it.
        edit.setOnKeyListener { _, keyCode, event ->
            val del = keyCode == KeyEvent.KEYCODE_DEL && edit.length() == 0
            // Only the key-down removes a block, but while the box is empty the key is consumed on
            // both down and up, so the box never sees the backspace. In the first block (index 0)
            // nothing is removed. Example: in [text, image, text ""], backspace in the last block
            // removes the image and rebuilds.
            if (del && event.action == KeyEvent.ACTION_DOWN && index > 0) {
                app_content.removeAt(index - 1)
                addView()
            }
            del
        }
        edit.requestFocus()
        lastEdit = edit
    }

    private fun addImage(index: Int) {
        val v = AddForumImgBinding.inflate(layoutInflater)
        Glide.with(this).asBitmap().load(app_content[index].value).into(AddImageTarget(v.imageImg, this))
        ImageUtil.getInstance().loadRoundCircleImage(this, v.imageImg, app_content[index].value)
        databing.linearView.addView(v.root)
    }

    private fun addVideo(index: Int) {
        val v = AddForumVideoBinding.inflate(layoutInflater)
        // The thumbnail is the screen width less a fixed margin, and its height is 80% of that.
        // Example: width 900 → height 720, play icon top margin (720−72)/2 = 324, time label top
        // margin 620.
        val width = Apps.phoneWidth - resources.getDimension(R.dimen.qb_px_132)
        val height = (width * 0.8).toInt()
        // duration is held as whole seconds in a string; a missing or non-numeric value shows as
        // 0.
        v.tvVideoTime.text = TimeUtils.longTimeToString(app_content[index].duration?.toLongOrNull() ?: 0L)
        v.imageImg.setImageBitmap(BitmapUtil.createVideoThumbnail(app_content[index].value, width.toInt(), height))
        v.imageImg.layoutParams.height = height
        (v.ivPlay.layoutParams as RelativeLayout.LayoutParams).topMargin = (height - 72) / 2
        (v.tvVideoTime.layoutParams as RelativeLayout.LayoutParams).topMargin = height - 100
        databing.linearView.addView(v.root)
    }

    private fun addVoice(index: Int) {
        val v = AddForumVoiceBinding.inflate(layoutInflater)
        // Seconds followed by a double-quote mark; a tap plays the block's uploaded clip from its
        // URL.
        v.tvVoiceTime.text = TimeUtils.longTimeToString(app_content[index].duration?.toLongOrNull() ?: 0L) + "\""
        v.linearVoiceItem.setOnClickListener { startPlayer(app_content[index].value) }
        databing.linearView.addView(v.root)
    }

    /** Opens the given tool panel (closing it when it is open) and closes the others. */
    private fun showPanel(panel: View?) {
        listOf(
            Triple(databing.linearZihao, databing.imageZihao, intArrayOf(R.drawable.zihao, R.drawable.zihao_yes)),
            Triple(databing.linearVoice, databing.imageVoice, intArrayOf(R.drawable.luyin, R.drawable.luyin_yes)),
            Triple(databing.linearEmoji, databing.imageExpression, intArrayOf(R.drawable.biaoqing, R.drawable.biaoqign_yes))
        ).forEach { (p, icon, res) ->
            val on = p == panel && p.visibility != View.VISIBLE
            p.visibility = if (on) View.VISIBLE else View.GONE
            icon.setImageResource(res[if (on) 1 else 0])
        }
    }

    /**
     * Shows yes when turning the style on and off when turning it off, and returns the new state
     * for the caller to store.
     */
    private fun toggle(on: Boolean, icon: ImageView, off: Int, yes: Int): Boolean {
        icon.setImageResource(if (on) off else yes)
        return !on
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        // Tapping the block area outside the boxes focuses the trailing text block and raises the
        // keyboard.
        databing.linearView.setOnClickListener {
            lastEdit?.requestFocus()
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(lastEdit, 0)
        }
        databing.imageImg.setOnClickListener { pick(true) }
        databing.imageVideo.setOnClickListener { pick(false) }
        databing.imageZihao.setOnClickListener { showPanel(databing.linearZihao) }
        databing.imageExpression.setOnClickListener { showPanel(databing.linearEmoji) }
        databing.imageVoice.setOnClickListener {
            // The panel opens even while the permission is missing; a refusal is reported in
            // onRequestPermissionsResult under request code 1.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 1)
            }
            showPanel(databing.linearVoice)
        }
        // 1111 is the request code onActivityResult matches for the chosen song.
        databing.imageBackgroundMusic.setOnClickListener { startActivityForResult(Intent(this, ForumMusicActivity::class.java), 1111) }
        databing.ivDeleteMusic.setOnClickListener {
            // Cleared, so the next post sends an empty music_file.
            music_file = ""
            databing.linearMusic.visibility = View.GONE
        }
        // The style toggles apply to text typed afterwards (AddEditWatcher).
        databing.linearJiacu.setOnClickListener { jiacu = toggle(jiacu, databing.imageJiacu, R.drawable.jiacu, R.drawable.jiacu_yes) }
        databing.linearXieTi.setOnClickListener { xieti = toggle(xieti, databing.imageXieTi, R.drawable.xieti, R.drawable.xieti_yes) }
        databing.linearShanchu.setOnClickListener { shanchu = toggle(shanchu, databing.imageShanchu, R.drawable.shanchu, R.drawable.shanchu_yes) }
        // Each emoji cell is a TextView whose text is inserted at the caret of fouceEditText;
        // selectionStart is −1 when there is no cursor, hence the clamp to 0.
        for (row in listOf(databing.linearEmojiOne, databing.linearEmojiTwo, databing.linearEmojiThree)) {
            for (i in 0 until row.childCount) row.getChildAt(i).setOnClickListener { v ->
                fouceEditText?.let { it.text.insert(it.selectionStart.coerceAtLeast(0), (v as TextView).text) }
            }
        }
        // Hold to record; SendTimeTask ticks the time once a second.
        databing.ivVoiceStatus.setOnTouchListener { _, event ->
            when (event.action) {
                // Resets the count, replaces any running timer (first tick after one second, then
                // one each second), shows the level bars, and starts an MP3 recording whose sound
                // level drives setSoundSize.
                MotionEvent.ACTION_DOWN -> {
                    time_number = 0
                    luyin_time = "0"
                    databing.ivVoiceStatus.setImageResource(R.drawable.ic_voice_ing)
                    timer?.cancel()
                    timer = Timer().apply { schedule(SendTimeTask(this@AddForumActivity), 1000, 1000) }
                    databing.linearVoiceSizeLeft.visibility = View.VISIBLE
                    databing.linearVoiceSizeRight.visibility = View.VISIBLE
                    RecordManager.getInstance().setRecordSoundSizeListener { setSoundSize(it) }
                    RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3)
                    RecordManager.getInstance().start()
                }
                // When RecordManager reports the file, the timer stops and the panel switches to
                // its send, play and re-record controls.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    databing.ivVoiceStatus.setImageResource(R.drawable.ic_voice_play)
                    RecordManager.getInstance().stop()
                    RecordManager.getInstance().setRecordResultListener { result ->
                        voice_path = result.path
                        timer?.cancel()
                        databing.tvSendVoice.visibility = View.VISIBLE
                        databing.ivVoicePlay.visibility = View.VISIBLE
                        databing.tvReRecord.visibility = View.VISIBLE
                        databing.ivVoiceStatus.visibility = View.GONE
                        databing.linearVoiceSizeLeft.visibility = View.GONE
                        databing.linearVoiceSizeRight.visibility = View.GONE
                    }
                }
            }
            // Consuming the whole gesture makes sure the up event reaches this listener.
            true
        }
        databing.ivVoicePlay.setOnClickListener { startPlayer(voice_path) }
        databing.tvReRecord.setOnClickListener { restartRecord() }
        // Playback is released before the upload; the reply goes to UploadResultHandler, not to
        // the handler in upload().
        databing.tvSendVoice.setOnClickListener {
            player.release()
            loadingDialog!!.show()
            HttpUtil.getInstance().postImageOneNoProgress(Config.UPLOAD_IMAGE_URL, voice_path, Share.getToken(this), "audio/mp3", Config.UPLOAD_CODE, UploadResultHandler(this))
        }
    }

    private fun pick(img: Boolean) {
        is_img = img
        // A missing storage permission is requested first, and the picker is reopened from
        // onRequestPermissionsResult once it is granted.
        if (!checkPhotoPremission()) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), CustomPop.PHOTO_PERMISSION_CODE)
            return
        }
        // Multiple selection with the camera offered; cropping is turned on for images only.
        PictureSelector.create(this).openGallery(if (img) PictureMimeType.ofImage() else PictureMimeType.ofVideo())
            .minSelectNum(1).previewImage(false).selectionMode(PictureConfig.MULTIPLE).isCamera(true)
            .enableCrop(img).freeStyleCropEnabled(true).compress(true).glideOverride(160, 160).rotateEnabled(false)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    private fun upload(path: String, mime: String, type: Int, duration: String) {
        loadingDialog!!.show()
        // Uploads one file. On a 200 reply, data.url becomes a block of the given type through
        // addBlock; a reply under another code, or with a non-200 code, shows the server's msg or
        // "上传失败".
        HttpUtil.getInstance().postImageOneNoProgress(Config.UPLOAD_IMAGE_URL, path, Share.getToken(this), mime, Config.UPLOAD_CODE, object : Handler() {
            override fun handleMessage(msg: Message) {
                loadingDialog!!.dismiss()
                val json = if (msg.what == Config.UPLOAD_CODE) JSONObject(msg.obj as String) else null
                if (json?.optInt("code") == 200) addBlock(block(type, json.optJSONObject("data")!!.optString("url"), duration))
                else showToastShort(json?.optString("msg") ?: "上传失败")
            }
        })
    }

    private fun setSoundSize(soundSize: Int) {
        if (soundSize < 0) return
        // Rounds the level up to tens and caps it at 10. Example: level 35 → j = 4: on the right,
        // children 0–3 light up; on the left, the children from index 6 on. Level 0 → j = 0, all
        // grey; negative levels are ignored.
        val j = minOf((soundSize + 9) / 10, 10)
        val left = databing.linearVoiceSizeLeft
        val right = databing.linearVoiceSizeRight
        for (i in 0 until left.childCount) left.getChildAt(i).setBackgroundResource(if (i < 10 - j) R.drawable.bg_ebebeb_1 else R.drawable.bg_d8ac72_1)
        for (i in 0 until right.childCount) right.getChildAt(i).setBackgroundResource(if (i < j) R.drawable.bg_d8ac72_1 else R.drawable.bg_ebebeb_1)
    }

    /** Returns the voice panel to its ready state. */
    fun restartRecord() {
        // Stops any playback of the old recording before it is discarded.
        player.release()
        databing.tvSendVoice.visibility = View.GONE
        databing.ivVoicePlay.visibility = View.GONE
        databing.tvReRecord.visibility = View.GONE
        databing.textStatus.text = "按住说话"
        databing.ivVoiceStatus.setImageResource(R.drawable.ic_voice_ready)
        databing.ivVoiceStatus.visibility = View.VISIBLE
        databing.linearVoiceSizeLeft.visibility = View.GONE
        databing.linearVoiceSizeRight.visibility = View.GONE
        voice_path = ""
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as for an interrupted request, counts as refused.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (requestCode == CustomPop.PHOTO_PERMISSION_CODE && granted) pick(is_img)
        else if (requestCode == 1 && !granted) showToastShort("请开启录音权限")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or song choice changes nothing.
        if (resultCode != RESULT_OK) return
        if (requestCode == 1111) {
            val song = data!!.getSerializableExtra("songInfo") as Song
            // songId becomes music_file; the song name is only shown.
            music_file = song.songId ?: ""
            databing.linearMusic.visibility = View.VISIBLE
            databing.tvMusicTitle.text = song.name
        }
        // Each picked file is uploaded on its own and becomes a block when its reply arrives.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) PictureSelector.obtainMultipleResult(data).forEach { m ->
            val path = (if (is_img) m.cutPath else null) ?: m.androidQToPath ?: m.path
            // The picker's duration is in milliseconds and is truncated to whole seconds, e.g.
            // 15400 → "15". Each file is a separate request, so blocks are added in the order the
            // replies arrive.
            if (is_img) upload(path, "image/png", 2, "") else upload(path, "video/mp4", 3, (m.duration / 1000).toString())
        }
    }

    /**
     * Each play releases the old player and builds a new one. The clip starts when prepareAsync
     * finishes, which also hides the loading dialog; a failure while setting up hides it and shows
     * "播放失败".
     */
    private fun startPlayer(path: String?) {
        loadingDialog!!.show()
        player.release()
        player = MediaPlayer()
        runCatching {
            player.setDataSource(path)
            player.setOnPreparedListener { it.start(); loadingDialog!!.dismiss() }
            player.prepareAsync()
        }.onFailure {
            loadingDialog!!.dismiss()
            showToastShort("播放失败")
        }
    }

    /**
     * Leaving the screen stops playback and the recording clock.
     */
    override fun onStop() {
        super.onStop()
        player.release()
        timer?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // RecordManager is a singleton, so its listeners, which capture this activity, are cleared
        // once it is destroyed.
        RecordManager.getInstance().setRecordSoundSizeListener(null)
        RecordManager.getInstance().setRecordResultListener(null)
    }
}
