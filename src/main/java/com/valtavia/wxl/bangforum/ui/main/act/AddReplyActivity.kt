/*
 * Composes a forum reply as an ordered list of MessageInfo blocks in app_content, where type 1 is
 * text, 2 is an image, 3 is a video and 4 is a voice clip, and addView rebuilds every block's view
 * into linearView from that list. Text fields write back into their block on each change,
 * splitting the text into styled runs kept in son. Media is uploaded through HttpUtil first, and
 * each successful upload appends a block plus an empty text block before the view is rebuilt. When
 * id is 0 the list is saved as a JSON draft through Share after each rebuild and edit; otherwise
 * getInfo loads an existing reply into the list. Publishing runs onRightClick, then sureAddForum,
 * which turns the blocks into content, then addForum, whose response returns to handler by message
 * code.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiAddReplyBinding
import com.valtavia.wxl.bangforum.info.CommentDetail
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.valtavia.wxl.bangforum.utils.Song
import com.valtavia.wxl.bangforum.weight.SoftKeyBoardListener
import com.wt.weiutils.assets.BoldTextView
import com.wt.weiutils.assets.MediumTextView
import com.wt.weiutils.utils.BitmapUtil
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.ImageUtil
import com.wt.weiutils.utils.TimeUtils
import com.wt.weiutils.weight.CustomPop
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig

import java.util.Timer
import java.util.TimerTask

import org.json.JSONArray
import org.json.JSONObject

class AddReplyActivity : ProActivity() {
    lateinit var databing: UiAddReplyBinding
    /**
     * Zero means a new reply that uses the saved draft; a non-zero value makes initView load that
     * reply through getInfo, and addForum sends it back as id.
     */
    var id = 0
    /**
     * commenttype, invita_id, target_id and reply_uid come from the intent for a new reply or from
     * CommentDetail when editing, and addForum sends them unchanged.
     */
    var commenttype = 0
    var invita_id = 0
    var target_id = 0
    var reply_uid = 0
    /**
     * is_ziti, is_emoji and is_voice track which toolbar panel is open; each toolbar handler and
     * keyBoardShow clear the other two, so at most one is true after any of them runs.
     */
    var is_ziti = false
    var is_emoji = false
    var is_voice = false
    var is_img = false
    var is_video = false
    /**
     * Rebuilt from scratch by each sureAddForum call and read by addForum as the app_content field
     * of the request.
     */
    var content = JSONArray()
    /**
     * The blocks the editor shows, in display order; a media block that ends up last gets an empty
     * text block appended by its addImage, addVideo or addVoice builder.
     */
    var app_content = ArrayList<MessageInfo>()
    /**
     * Set by a text field's focus listener; addEmoji inserts at the cursor of this field, and
     * fouceEditIndex is the block index of that field.
     */
    var fouceEditText: EditText? = null
    var fouceEditIndex = 0
    /**
     * These three toolbar toggles do not restyle existing text; afterTextChanged applies the ones
     * that are on to newly typed characters only.
     */
    var is_jiacu = false
    var is_xieti = false
    var is_shanchu = false

    /**
     * Request code for the audio permission prompt; onRequestPermissionsResult shows a toast when
     * the first result for it is denied.
     */
    private val GET_RECODE_AUDIO = 1
    private val needPermissions = arrayOf(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    var editContent: EditText? = null

    /**
     * databing must be inflated and set as content before initView, because initView reaches
     * addView, which adds views to databing.linearView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiAddReplyBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        titleBar!!.setTitle("回复")
        titleBar!!.setRightTitle("发布")
        titleBar!!.setRightColor(Color.parseColor("#D8AC72"))
        // A missing extra gives 0, which selects the new-reply path below.
        id = intent.getIntExtra("id", 0)
        setTranslucentForImageView(titleBar!!)


        // For a new reply the target ids come from the intent, with type defaulting to 1 when no
        // extra is given.
        if (id == 0) {
            commenttype = intent.getIntExtra("type", 1)
            invita_id = intent.getIntExtra("invita_id", 0)
            target_id = intent.getIntExtra("target_id", 0)
            reply_uid = intent.getIntExtra("reply_uid", 0)


            //读取评论草稿
            val comment1 = Share.getReplyDraft(this)
            // A stored draft is parsed back into the block list; with no draft the list starts as
            // one unstyled empty text block, so the editor opens with exactly one text field.
            if (Share.getReplyDraft(this) != "") {
                app_content =
                    gson!!.fromJson<ArrayList<MessageInfo>>(comment1, object : TypeToken<ArrayList<MessageInfo>>() {}.type)
            } else {
                val info = MessageInfo()
                info.type = 1
                info.value = ""
                info.is_bold = 0
                info.is_del_line = 0
                info.is_italic = 0
                app_content.add(info)
            }

            // addView draws the blocks and also saves them straight back as the draft, since id is
            // 0 on this path.
            addView()
        } else {
            // When editing, no view is built here; the blocks arrive later in handler under
            // REPLAY_DETAIL_CODE.
            getInfo()
        }

        //键盘监听
        setSoftKeyBoardListener()

    }


    /**
     * Posts token, uid and the reply id to the detail endpoint; the loading dialog shown here is
     * dismissed when handler receives REPLAY_DETAIL_CODE.
     */
    private fun getInfo() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("id", id)
        HttpUtil.getInstance().postJson(
            Config.REPLAY_DETAIL_URL,
            json.toString(),
            Config.REPLAY_DETAIL_CODE,
            "",
            handler
        )
        loadingDialog!!.show()
    }

    /**
     * Every message's obj is cast to String, including the timer's 777 message, which carries an
     * empty string for that reason.
     */
    override fun handler(msg: Message) {
        val data = msg.obj as String
        when (msg.what) {
            // Only a code of 200 closes the screen and clears both saved drafts; any other code
            // just dismisses the dialog and leaves the editor as it was.
            Config.SEND_COMMENT_CODE -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(data)
                if (json.optInt("code") == 200) {
                    finish()
                    Share.saveComment(this, "")
                    Share.saveReplyDraft(this, "")
                    showToastShort(json.optString("msg"))
                }
            }
            Config.REPLAY_DETAIL_CODE -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(data)
                if (json.optInt("code") == 200) {
                    val detail = gson!!.fromJson(
                        json.getString("data"), CommentDetail::class.java
                    )
                    // The !! on these fields means a detail without type, invita_id, target_id or
                    // reply_uid throws here.
                    commenttype = detail.type!!
                    invita_id = detail.invita_id!!
                    target_id = detail.target_id!!
                    reply_uid = detail.reply_uid!!
                    // A reply with no plain content uses its structured app_content directly;
                    // otherwise the plain text is wrapped in one text block with a single unstyled
                    // run, appended to app_content, which is still empty when the detail first
                    // arrives.
                    if (detail.content == null || detail.content!!.length == 0) {
                        app_content = detail.app_content!!
                    } else {
                        val info = MessageInfo()
                        info.type = 1
                        info.value = detail.content
                        val content = MessageInfo.SonInfo()
                        content.value = detail.content
                        content.is_del_line = 0
                        content.is_italic = 0
                        content.is_bold = 0
                        info.son.add(content)
                        info.is_del_line = 0
                        info.is_italic = 0
                        info.is_bold = 0
                        app_content.add(info)
                    }
                    addView()
                }
            }
            // Timer tick sent once a second while recording; after 75 ticks cal gives "01:15", and
            // luyin_time keeps the raw count "75", which becomes the voice block's duration.
            777 -> {
                log("recevTime")

                time_number++;
                databing.textStatus.setText(cal(time_number.toLong()))
                luyin_time = time_number.toString();
            }
        }
    }

    /**
     * The title bar's right button publishes the reply.
     */
    override fun onRightClick(v: View) {
        addType = 1
        sureAddForum()
    }


    /**
     * Keeps only blocks whose value differs from the empty string; for [text "", image, text "hi"]
     * content gets two entries, and when nothing is kept a toast is shown and no request is sent.
     */
    private fun sureAddForum() {
        content = JSONArray()
        var is_return = false
        for (i in app_content.indices) {
            if (app_content[i].value != "") {
                val json = JSONObject()
                json.put("type", app_content[i].type)
                json.put("value", app_content[i].value)
                if (app_content[i].type == 1) {
                    val son = JSONArray()
                    // Text blocks send their styled runs, each with its bold, strikethrough and
                    // italic flags.
                    app_content[i].son?.forEach { info ->
                        val json1 = JSONObject()
                        json1.put("is_bold", info.is_bold)
                        json1.put("is_del_line", info.is_del_line)
                        json1.put("is_italic", info.is_italic)
                        json1.put("value", info.value)
                        son.put(json1)
                    }
                    json.put("son", son)
                } else if (app_content[i].type == 4 || app_content[i].type == 3) {
                    // Video and voice blocks also send their duration in seconds; image blocks
                    // send only type and value.
                    json.put("duration", app_content[i].duration)
                }
                is_return = true
                content.put(json)
            }
        }
        if (!is_return) {
            showToastShort("请输入内容")
            return
        }
        addForum()
    }


    /**
     * addView clears linearView and rebuilds one view per block, skipping unknown types. When the
     * last block is media, its builder appends an empty text block and calls addView again, which
     * clears and redraws everything, so the outer loop's views are discarded; for [text "a",
     * image] the final list and views are [text "a", image, text ""].
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addView() {
        databing.linearView.removeAllViews()

        for (i in app_content.indices) {
            if (app_content[i].type == 1) {
                addEdit(i)
            } else if (app_content[i].type == 2) {
                addImage(i)
            } else if (app_content[i].type == 3) {
                addVideo(i)
            } else if (app_content[i].type == 4) {
                addVoice(i)
            }
        }

        // Drafts are only kept for new replies; edits of an existing reply are not written to the
        // draft store.
        if (id == 0) {
            Share.saveReplyDraft(this, gson!!.toJson(app_content))
        }
    }

    /**
     * Shows a voice block's duration, formatted by TimeUtils.longTimeToString from a seconds
     * string, with a trailing quote mark, or "00:00" when the duration is the empty string.
     */
    private fun addVoice(index: Int) {
        val voiceView = layoutInflater.inflate(R.layout.add_forum_voice, null)
        val tvVoiceTime = voiceView.findViewById<MediumTextView>(R.id.tvVoiceTime)
        val linearVoiceItem = voiceView.findViewById<LinearLayoutCompat>(R.id.linearVoiceItem)
        if (app_content[index].duration != "") {
            tvVoiceTime.text =
                TimeUtils.longTimeToString(app_content[index].duration.toLong()) + "\""
        } else {
            tvVoiceTime.text = "00:00"
        }

        // The click reads app_content[index] when tapped, so it plays whatever block sits at that
        // index at that moment.
        linearVoiceItem.setOnClickListener {
            startPlayer(app_content[index].value)
        }

        databing.linearView.addView(voiceView)

        // Keeps a text block after trailing media so the user can type below it; the recursive
        // addView restarts the whole rebuild.
        if (index == app_content.size - 1) {
            val end = MessageInfo()
            end.type = 1
            end.value = ""
            end.is_bold = 0
            end.is_del_line = 0
            end.is_italic = 0
            app_content.add(end)
            addView()
        }
    }

    /**
     * Draws a video block as a thumbnail made from the value path or URL, sized to the screen
     * width minus a dimension resource, with height 0.8 of that width.
     */
    private fun addVideo(index: Int) {
        val videoView = layoutInflater.inflate(R.layout.add_forum_video, null)
        val imageVideo = videoView.findViewById<ImageView>(R.id.imageImg)
        val ivPlay = videoView.findViewById<ImageView>(R.id.ivPlay)
        val tvVideoTime = videoView.findViewById<BoldTextView>(R.id.tvVideoTime)
        if (app_content[index].duration != null && app_content[index].duration != "") {
            tvVideoTime.text = TimeUtils.longTimeToString(app_content[index].duration.toLong())
        } else {
            tvVideoTime.text = "00:00"
        }
        // With a width of 900 px the height is 720, the play button's top margin (720 − 72) / 2 =
        // 324 and the time label's top margin 720 − 100 = 620.
        val width = Apps.phoneWidth - resources.getDimension(R.dimen.qb_px_132)
        val height = (width * 0.8).toInt()
        imageVideo.setImageBitmap(
            BitmapUtil.createVideoThumbnail(
                app_content[index].value, width.toInt(), height
            )
        )
        var paramImg = imageVideo.layoutParams as RelativeLayout.LayoutParams
        paramImg.height = height
        imageVideo.layoutParams = paramImg

        var paramsPlay = ivPlay.layoutParams as RelativeLayout.LayoutParams
        paramsPlay.topMargin = (height - 72) / 2
        ivPlay.layoutParams = paramsPlay

        var paramVideo = tvVideoTime.layoutParams as RelativeLayout.LayoutParams
        paramVideo.topMargin = height - 100
        tvVideoTime.layoutParams = paramVideo
        databing.linearView.addView(videoView)
        if (index == app_content.size - 1) {
            val end = MessageInfo()
            end.type = 1
            end.value = ""
            end.is_bold = 0
            end.is_del_line = 0
            end.is_italic = 0
            app_content.add(end)
            addView()
        }
    }

    /**
     * Builds one EditText for a text block, restores its styling from the son runs and attaches
     * listeners that write edits back into app_content[index].
     */
    private fun addEdit(index: Int) {
        var start = 0
        val editView = layoutInflater.inflate(R.layout.add_edit, null)
        // editContent is overwritten by each text block, so after a rebuild it refers to the last
        // one built; focusEditContent() focuses that field.
        editContent = editView.findViewById(R.id.editContent)
        var info = app_content[index]
        editContent!!.paint.isFakeBoldText
        // Each run is appended and styled over its own range using the running offset; runs "ab"
        // bold and "cd" italic give bold over 0..2, italic over 2..4, and currentIndex ends at 4,
        // which later becomes the cursor position.
        val spanStr = SpannableStringBuilder("")
        var currentIndex = 0

        info.son?.forEach { content ->
            spanStr.append(content.value)
            if (content.is_bold == 1) {
                spanStr.setSpan(
                    StyleSpan(Typeface.BOLD),
                    currentIndex,
                    content.value!!.length + currentIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (content.is_italic == 1) {
                spanStr.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    currentIndex,
                    content.value!!.length + currentIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (content.is_del_line == 1) {
                spanStr.setSpan(
                    StrikethroughSpan(), currentIndex, content.value!!.length + currentIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            currentIndex += content.value!!.length;
        }
        // Delete on an empty text block removes the block before it, such as a media block just
        // above, and rebuilds; in the first block the key is consumed with nothing removed, and
        // for non-empty text the key passes through to the EditText.
        editContent!!.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    log("删除键监听");
                    //点击了删除键
                    if (app_content.get(index).value?.length == 0) {
                        if (index != 0) {
                            app_content.removeAt(index - 1)
                            addView()
                        }
                        return true
                    }
                }
                return false
            }

        })

        // Focus records which field and block index addEmoji should insert into.
        editContent!!.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, b: Boolean) {
                log("b============>" + b)
                if (b) {
                    fouceEditText = editContent
                    fouceEditIndex = index
                }
            }
        })
        log("spanStr===========>" + spanStr);
        // The watcher is attached before setText below, so filling the field also runs
        // afterTextChanged, which recomputes son from the rebuilt spans and saves the draft.
        editContent!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, st: Int, count: Int, after: Int) {
            }

            // Keeps where the change began so afterTextChanged can locate the inserted characters.
            override fun onTextChanged(s: CharSequence?, st: Int, before: Int, count: Int) {
                start = st
            }

            // info is re-read from the list because app_content may have been replaced, for
            // example by a loaded reply, since the field was built.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                info = app_content[index]
                val oldLength = info.value?.length ?: 0
                // The inserted range is the change start plus the growth in length: old value
                // "hello", typing X at 2 gives "heXllo", end = 2 + 6 − 5 = 3, so 2..3 takes the
                // active styles. A deletion or same-length refill gives end <= start and adds
                // nothing.
                val end = start + s.length - oldLength
                // newly typed text takes the styles that are switched on
                if (end > start && end <= s.length) {
                    if (is_jiacu) {
                        s.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    if (is_xieti) {
                        s.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    if (is_shanchu) {
                        s.setSpan(StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                // value holds plain text only; all styling is kept in son.
                info.value = s.toString()
                // split the text into runs that share the same style
                val son = ArrayList<MessageInfo.SonInfo>()
                // Walks the text one character at a time and extends a run while its style flags
                // match; "abcd" with bold over 0..2 gives runs "ab" [1,0,0] and "cd" [0,0,0], and
                // empty text gives an empty son list.
                var runStart = 0
                while (runStart < s.length) {
                    val flags = styleFlags(s, runStart)
                    var runEnd = runStart + 1
                    while (runEnd < s.length && styleFlags(s, runEnd).contentEquals(flags)) {
                        runEnd++
                    }
                    val item = MessageInfo.SonInfo()
                    item.value = s.substring(runStart, runEnd)
                    item.is_bold = flags[0]
                    item.is_italic = flags[1]
                    item.is_del_line = flags[2]
                    son.add(item)
                    runStart = runEnd
                }
                info.son = son
                // Each keystroke in a new reply rewrites the whole draft JSON.
                if (id == 0) {
                    Share.saveReplyDraft(this@AddReplyActivity, gson!!.toJson(app_content))
                }
            }

            // Returns [bold, italic, strikethrough] as 0 or 1 for one character, counting only
            // spans whose range actually covers it; a StyleSpan with BOLD_ITALIC matches neither
            // the BOLD nor the ITALIC check.
            private fun styleFlags(s: Editable, position: Int): IntArray {
                var bold = 0
                var italic = 0
                var delLine = 0
                for (span in s.getSpans(position, position + 1, StyleSpan::class.java)) {
                    if (s.getSpanStart(span) <= position && s.getSpanEnd(span) > position) {
                        if (span.style == Typeface.BOLD) bold = 1
                        if (span.style == Typeface.ITALIC) italic = 1
                    }
                }
                for (span in s.getSpans(position, position + 1, StrikethroughSpan::class.java)) {
                    if (s.getSpanStart(span) <= position && s.getSpanEnd(span) > position) {
                        delLine = 1
                    }
                }
                return intArrayOf(bold, italic, delLine)
            }
        })

        // Each built field requests focus in turn, so after a rebuild the last text field built is
        // the focused one.
        editContent!!.setFocusable(true);

        editContent!!.setFocusableInTouchMode(true);


        editContent!!.requestFocus()
        editContent!!.setText(spanStr)
        // currentIndex equals the restored text length, so the cursor lands at the end of the
        // field.
        editContent!!.setSelection(currentIndex);

        databing.linearView.addView(editView)
    }

    /**
     * Draws an image block; Glide loads the bitmap only to size the view, while ImageUtil loads
     * the rounded image into the same view.
     */
    private fun addImage(index: Int) {
        val imageView = layoutInflater.inflate(R.layout.add_forum_img, null)
        val imageImg = imageView.findViewById<ImageView>(R.id.imageImg)


        Glide.with(this).asBitmap()
            .load(app_content.get(index).value)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // size the image view to the bitmap's aspect ratio
                    val width = Apps.phoneWidth - resources.getDimension(R.dimen.qb_px_132)
                    // With a 900 px width, a 1200×800 bitmap gives a height of 900 × 800 / 1200 =
                    // 600.
                    val params = imageImg.layoutParams
                    params.height = (width * resource.height / resource.width).toInt()
                    imageImg.layoutParams = params
                }
            })

        ImageUtil.getInstance().loadRoundCircleImage(this, imageImg, app_content[index].value)
        databing.linearView.addView(imageView)

        // Same trailing-text rule and recursive rebuild as the voice and video builders.
        if (index == app_content.size - 1) {
            val end = MessageInfo()
            end.type = 1
            end.value = ""
            end.is_bold = 0
            end.is_del_line = 0
            end.is_italic = 0
            app_content.add(end)
            addView()
        }
    }

    /**
     * Called on each voice-button tap; when any of the three is missing it asks for all of them
     * under GET_RECODE_AUDIO, and the panel opens without waiting for the answer.
     */
    fun verifyAudioPermissions(activity: Activity) {
        // Sum of the permission states; non-zero means at least one is denied
        var permission = 0
        for (i in needPermissions.indices) {
            permission += ActivityCompat.checkSelfPermission(activity, needPermissions[i])
        }
        if (permission != 0) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                activity, needPermissions, GET_RECODE_AUDIO
            )
        }
    }

    /**
     * Focuses editContent, the last text field built, and asks for the keyboard after a 300 ms
     * delay posted on a new Handler.
     */
    private fun focusEditContent() {
        editContent!!.setFocusable(true);

        editContent!!.setFocusableInTouchMode(true);

        editContent!!.requestFocus()
        //手动弹出键盘
        Handler().postDelayed(
            Runnable {
                val inputMethodManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editContent!!, 2)
                inputMethodManager.toggleSoftInput(2, 1)
            }, 300
        );
    }

    /**
     * Holds the background song chosen in ForumMusicActivity; the delete button clears it along
     * with music_file.
     */
    var songInfo: Song? = null;
    private fun initListener() {
        // Tapping the list area outside a block focuses the last text field and raises the
        // keyboard.
        databing.linearView.setOnClickListener {
            focusEditContent()
        }

        databing.ivDeleteMusic.setOnClickListener {
            songInfo = null
            music_file = ""
            databing.linearMusic.setVisibility(View.GONE)
        }

        databing.imageVideo.setOnClickListener {
            // is_img and is_video choose the upload branch and MIME type in onActivityResult, so
            // they must be set before the picker opens; both pickers share request code
            // PictureConfig.CHOOSE_REQUEST.
            is_img = false
            is_video = true
            // When checkPhotoPremission returns false, storage permissions are requested and
            // onRequestPermissionsResult opens the picker once both are granted.
            if (checkPhotoPremission()) {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .minSelectNum(1)
                    .previewImage(false)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .enableCrop(false)
                    .compress(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .rotateEnabled(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    CustomPop.PHOTO_PERMISSION_CODE
                )
            }
        }

        databing.imageImg.setOnClickListener {
            is_img = true
            is_video = false
            // The image picker enables cropping, and onActivityResult uploads each item's cutPath
            // for images.
            if (checkPhotoPremission()) {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .minSelectNum(1)
                    .previewImage(false)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .enableCrop(true)
                    .freeStyleCropEnabled(true)
                    .compress(true)
                    .glideOverride(160, 160)
                    .rotateEnabled(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    CustomPop.PHOTO_PERMISSION_CODE
                )
            }
        }

        // closeOther hides all three panels first, so toggling one never leaves another visible.
        databing.imageZihao.setOnClickListener {
            is_voice = false
            is_emoji = false
            closeOther()
            is_ziti = !is_ziti
            if (is_ziti) {
                databing.linearZihao.setVisibility(View.VISIBLE)
                databing.imageZihao.setImageResource(R.drawable.zihao_yes)
            } else {
                databing.linearZihao.setVisibility(View.GONE)
                databing.imageZihao.setImageResource(R.drawable.zihao)
            }
        }

        // Permissions are checked before the recording panel opens.
        databing.imageVoice.setOnClickListener {
            verifyAudioPermissions(this)
            closeOther()
            is_ziti = false
            is_emoji = false
            is_voice = !is_voice
            if (is_voice) {
                databing.linearVoice.setVisibility(View.VISIBLE)
                databing.imageVoice.setImageResource(R.drawable.luyin_yes)
            } else {
                databing.linearVoice.setVisibility(View.GONE)
                databing.imageVoice.setImageResource(R.drawable.luyin)
            }
        }

        databing.imageExpression.setOnClickListener {
            is_voice = false
            is_ziti = false
            is_emoji = !is_emoji
            closeOther()
            if (is_emoji) {
                databing.linearEmoji.setVisibility(View.VISIBLE)
                databing.imageExpression.setImageResource(R.drawable.biaoqign_yes)
            } else {
                databing.linearEmoji.setVisibility(View.GONE)
                databing.imageExpression.setImageResource(R.drawable.biaoqing)
            }
        }

        // The chosen song comes back in onActivityResult under REQUEST_CODE_MUSIC.
        databing.imageBackgroundMusic.setOnClickListener {
            startActivityForResult(
                Intent(this, ForumMusicActivity::class.java), REQUEST_CODE_MUSIC
            )
        }

        databing.linearJiacu.setOnClickListener {
            is_jiacu = !is_jiacu
            if (is_jiacu) {
                databing.imageJiacu.setImageResource(R.drawable.jiacu_yes)
            } else {
                databing.imageJiacu.setImageResource(R.drawable.jiacu)
            }
        }

        databing.linearXieTi.setOnClickListener {
            is_xieti = !is_xieti
            if (is_xieti) {
                databing.imageXieTi.setImageResource(R.drawable.xieti_yes)
            } else {
                databing.imageXieTi.setImageResource(R.drawable.xieti)
            }
        }

        databing.linearShanchu.setOnClickListener {
            is_shanchu = !is_shanchu
            if (is_shanchu) {
                databing.imageShanchu.setImageResource(R.drawable.shanchu_yes)
            } else {
                databing.imageShanchu.setImageResource(R.drawable.shanchu)
            }
        }

        // Press and hold records: down resets the counter, restarts the second timer, shows the
        // level bars and starts MP3 recording; up or cancel stops it. Returning true keeps the
        // later events of the gesture coming to this listener.
        databing.ivVoiceStatus.setOnTouchListener(View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    log("anxia")
                    time_number = 0
                    databing.ivVoiceStatus.setImageResource(R.drawable.ic_voice_ing)
                    // A cancelled java.util.Timer cannot schedule new tasks, so the old one is
                    // cancelled and a new one created for each recording.
                    timer.cancel()
                    timer = Timer().apply {
                        schedule(object : TimerTask() {
                            override fun run() {
                                // ticks the recording time once a second
                                val message = Message()
                                // The task runs on the Timer's own thread, so it only sends
                                // message 777 to handler, where the label update happens.
                                message.what = 777
                                message.obj = ""
                                handler?.sendMessage(message)
                            }
                        }, 1000, 1000)
                    }
                    databing.apply {
                        linearVoiceSizeLeft.visibility = View.VISIBLE
                        linearVoiceSizeRight.visibility = View.VISIBLE
                        linearVoiceSizeLeft.visibility = View.VISIBLE
                        linearVoiceSizeRight.visibility = View.VISIBLE
                    }

                    // Each sound-level report drives the bar display through setSoundSize.
                    RecordManager.getInstance().setRecordSoundSizeListener { soundSize ->
                        setSoundSize(soundSize)
                    }

                    RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
                    RecordManager.getInstance().start();
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    log("songkai")
                    databing.ivVoiceStatus.setImageResource(R.drawable.ic_voice_play)

                    RecordManager.getInstance().stop()
                    // When the file is ready its path is kept in voice_path, the timer stops, and
                    // the hold button is swapped for the play, send and re-record controls.
                    RecordManager.getInstance().setRecordResultListener { result ->
                        log("获取到录音回调：" + result!!.path)
                        voice_path = result.path
                        timer.cancel()
                        databing.apply {
                            tvSendVoice.visibility = View.VISIBLE
                            tvSendText.visibility = View.VISIBLE
                            ivVoiceStatus.visibility = View.GONE
                            ivVoicePlay.visibility = View.VISIBLE
                            tvReRecord.visibility = View.VISIBLE
                            linearVoiceSizeLeft.visibility = View.GONE
                            linearVoiceSizeRight.visibility = View.GONE
                        }
                    }
                }
            }
            true
        })

        // Plays the local recording before it is sent.
        databing.ivVoicePlay.setOnClickListener {
            log("播放录音：")
            startPlayer(voice_path)
        }

        databing.tvReRecord.setOnClickListener {
            restartRecord()
        }

        // Uploads voice_path as audio/mp3; on 200 a trailing empty text block is dropped, then a
        // voice block and a fresh empty text block are added, so [text "hi", text ""] becomes
        // [text "hi", voice, text ""], and the recorder controls reset.
        databing.tvSendVoice.setOnClickListener {

            player.release()
            log("video_path------------->" + voice_path)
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
                        val s = msg.obj as String
                        if (msg.what == Config.UPLOAD_CODE) {
                            loadingDialog!!.dismiss()
                            val json = JSONObject(s)
                            if (json.optInt("code") == 200) {
                                val info = json.optJSONObject("data")
                                val url = info!!.optString("url")
                                if (app_content[app_content.size - 1].type == 1 && app_content[app_content.size - 1].value == "") {
                                    app_content.removeAt(app_content.size - 1)
                                }
                                val info1 = MessageInfo()
                                info1.type = 4
                                info1.value = url
                                info1.duration = luyin_time
                                app_content.add(info1)
                                val end = MessageInfo()
                                end.type = 1
                                end.value = ""
                                end.is_bold = 0
                                end.is_del_line = 0
                                end.is_italic = 0
                                app_content.add(end)
                                addView()
                                restartRecord()
                            }
                        }
                    }
                }
            )
        }

        // Hides both tvVoiceText and tvSendText.
        databing.tvVoiceText.setOnClickListener {
            databing.tvVoiceText.visibility = View.GONE
            databing.tvSendText.visibility = View.GONE
        }

        databing.tvSendText.setOnClickListener {

        }

        // Child i of each emoji row maps to emojiList[row][i], where row is 0, 1 or 2 for the
        // three rows.
        for (i in 0..databing.linearEmojiOne.childCount - 1) {
            val item = databing.linearEmojiOne.getChildAt(i)
            item.setOnClickListener {
                addEmoji(0, i)
            }
        }

        for (i in 0..databing.linearEmojiTwo.childCount - 1) {
            val item = databing.linearEmojiTwo.getChildAt(i)
            item.setOnClickListener {
                addEmoji(1, i)
            }
        }

        for (i in 0..databing.linearEmojiThree.childCount - 1) {
            val item = databing.linearEmojiThree.getChildAt(i)
            item.setOnClickListener {
                addEmoji(2, i)
            }
        }
    }

    /**
     * Only resets panel visibility and icons; callers set the is_ziti, is_voice and is_emoji flags
     * themselves.
     */
    private fun closeOther() {
        databing.linearZihao.setVisibility(View.GONE)
        databing.imageZihao.setImageResource(R.drawable.zihao)

        databing.linearVoice.setVisibility(View.GONE)
        databing.imageVoice.setImageResource(R.drawable.luyin)

        databing.linearEmoji.setVisibility(View.GONE)
        databing.imageExpression.setImageResource(R.drawable.biaoqing)
    }

    /**
     * Three rows of seven emoji strings, indexed as [row][column] by addEmoji.
     */
    var emojiList = arrayOf(
        arrayOf("\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0C", "\uD83D\uDE0D"),
        arrayOf("\uD83D\uDE0F", "\uD83D\uDE12", "\uD83D\uDE13", "\uD83D\uDE16", "\uD83D\uDE18", "\uD83D\uDE1A", "\uD83D\uDE1C"),
        arrayOf("\uD83D\uDE21", "\uD83D\uDE22", "\uD83D\uDE25", "\uD83D\uDE28", "\uD83D\uDE2A", "\uD83D\uDE2D", "\uD83D\uDE31")
    )

    /**
     * Inserting into the Editable triggers that field's TextWatcher, so the emoji takes the active
     * styles and updates son and the draft; before any field has gained focus nothing happens.
     */
    private fun addEmoji(arrIndex: Int, index: Int) {
        if (fouceEditText != null) {
            val selectionStart = fouceEditText!!.getSelectionStart()
            val editTable = fouceEditText!!.getText() //获取到EditText的文本
            editTable.insert(selectionStart, emojiList[arrIndex][index])
        }

    }

    var music_file = ""
    var addType = 1;

    private fun initData() {

    }

    /**
     * Replaced on each press of the record button and cancelled when the recording result arrives
     * or in onStop.
     */
    private var timer: Timer = Timer()
    /**
     * Seconds counted by 777 messages; reset to 0 at the start of each recording.
     */
    var time_number = 0
    /**
     * String copy of the count, stored as the voice block's duration when it is sent.
     */
    var luyin_time = ""
    var video_url = ""
    var REQUEST_CODE_MUSIC = 1111;
    var voice_path = ""
    /**
     * Maps the level to j = ceil(soundSize / 10), capped at 10; 35 gives remainder 5 and j = 4,
     * and 0 gives j = 0 with every bar grey. Negative levels are ignored.
     */
    fun setSoundSize(soundSize: Int) {
        if (soundSize < 0) return
        val i = soundSize % 10
        var j = if (i == 0) soundSize / 10 else soundSize / 10 + 1
        if (j > 10) j = 10
        log("声音大小 ： $j")
        for (i in 0..databing.linearVoiceSizeLeft.childCount - 1) {
            // The left bar lights children from 10 − j onward, so with j = 4 and ten children,
            // children 6 to 9 are lit.
            if (i < 10 - j) {
                databing.linearVoiceSizeLeft.getChildAt(i)
                    .setBackgroundResource(R.drawable.bg_ebebeb_1)
            } else {
                databing.linearVoiceSizeLeft.getChildAt(i)
                    .setBackgroundResource(R.drawable.bg_d8ac72_1)
            }
        }
        // The right bar lights children 0 to j - 1, so j 4 lights four of them and j 0 none.
        for (i in 0..databing.linearVoiceSizeRight.childCount - 1) {
            if (i < j) {
                databing.linearVoiceSizeRight.getChildAt(i)
                    .setBackgroundResource(R.drawable.bg_d8ac72_1)
            } else {
                databing.linearVoiceSizeRight.getChildAt(i)
                    .setBackgroundResource(R.drawable.bg_ebebeb_1)
            }
        }
    }
    /**
     * Returns the voice panel to its ready state and forgets the recording; time_number is reset
     * on the next press instead of here.
     */
    fun restartRecord() {
        // startPlayer creates a new MediaPlayer each time, so it does not reuse a player released
        // here.
        player.release()
        databing.apply {
            tvSendVoice.visibility = View.GONE
            tvSendText.visibility = View.GONE
            ivVoicePlay.visibility = View.GONE
            tvReRecord.visibility = View.GONE
            textStatus.text = "按住说话"
            ivVoiceStatus.setImageResource(R.drawable.ic_voice_ready)
            ivVoiceStatus.visibility = View.VISIBLE
            linearVoiceSizeLeft.visibility = View.GONE
            linearVoiceSizeRight.visibility = View.GONE
            tvVoiceText.visibility = View.GONE
            tvSendText.visibility = View.GONE
        }

        voice_path = ""
    }




    /**
     * Sends the target ids, source 1, the reply id and the content array built by sureAddForum;
     * the result is handled in handler under SEND_COMMENT_CODE.
     */
    private fun addForum() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("type", commenttype)
        json.put("invita_id", invita_id)
        json.put("target_id", target_id)
        json.put("reply_uid", reply_uid)
        json.put("source", 1)
        json.put("id", id)
        json.put("app_content", content)
        // the token is left out of the log
        val logJson = JSONObject(json.toString())
        // The copy is made through a string round trip, so removing the token from it leaves the
        // request body intact.
        logJson.remove("token")
        log("json.toString()==============>" + logJson.toString())
        HttpUtil.getInstance().postJson(
            Config.SEND_COMMENT_URL, json.toString(), Config.SEND_COMMENT_CODE, "", handler
        )
        loadingDialog!!.show()
    }

    /**
     * The photo branch reopens the picker in whichever mode is_video selects; in this path
     * cropping is enabled for video as well.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        /*选择相册*/
        if (requestCode == CustomPop.PHOTO_PERMISSION_CODE) {
            // Both of the first two results must be granted; a single grant, or a result array
            // shorter than two, opens nothing.
            if (grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                PictureSelector.create(this)
                    .openGallery(if (is_video) PictureMimeType.ofVideo() else PictureMimeType.ofImage())
                    .minSelectNum(1)
                    .previewImage(false)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .enableCrop(true)
                    .freeStyleCropEnabled(true)
                    .compress(true)
                    .glideOverride(160, 160)
                    .rotateEnabled(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        } else if (requestCode == GET_RECODE_AUDIO && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showToastShort("请开启录音权限")
        }
    }

    /**
     * Showing the keyboard closes every panel and resets its flag and icon, so a panel and the
     * keyboard are not open together; hiding the keyboard changes nothing.
     */
    fun setSoftKeyBoardListener() {
        val softKeyBoardListener = SoftKeyBoardListener(this)
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                databing.linearZihao.setVisibility(View.GONE)
                databing.linearVoice.setVisibility(View.GONE)
                databing.linearEmoji.setVisibility(View.GONE)
                is_ziti = false
                is_emoji = false
                is_voice = false
                databing.imageZihao.setImageResource(R.drawable.zihao)
                databing.imageVoice.setImageResource(R.drawable.luyin)
                databing.imageExpression.setImageResource(R.drawable.biaoqing)
            }

            override fun keyBoardHide(height: Int) {
            }
        })

    }

    /**
     * Results other than RESULT_OK are ignored for both the music and media pickers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_MUSIC) {
                // The song's name is shown in the music bar, and its songId is kept in music_file.
                songInfo = data!!.getSerializableExtra("songInfo") as Song
                music_file = songInfo!!.songId
                if (songInfo != null) {
                    databing.linearMusic.setVisibility(View.VISIBLE)
                    databing.tvMusicTitle.setText(songInfo!!.name)
                }

            }
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // Each selected item is uploaded in its own request with its own handler, and each
                // success appends a block and rebuilds the views.
                for (i in selectList.indices) {
                    loadingDialog!!.show()
                    // Images upload cutPath, the output of the crop that the image picker enables.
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
                                    val s = msg.obj as String
                                    if (msg.what == Config.UPLOAD_CODE) {
                                        loadingDialog!!.dismiss()
                                        val json = JSONObject(s)
                                        if (json.optInt("code") == 200) {
                                            val info = json.optJSONObject("data")
                                            imgurl = info!!.optString("url")
                                            if (app_content[app_content.size - 1].type == 1 && app_content[app_content.size - 1].value == "") {
                                                app_content.removeAt(app_content.size - 1)
                                            }
                                            val info1 = MessageInfo()
                                            info1.type = 2
                                            info1.value = imgurl
                                            app_content.add(info1)
                                            val end = MessageInfo()
                                            end.type = 1
                                            end.value = ""
                                            end.is_bold = 0
                                            end.is_del_line = 0
                                            end.is_italic = 0
                                            app_content.add(end)
                                            addView()
                                        }
                                    }
                                }
                            })
                        loadingDialog!!.show()
                    }

                    if (is_video) {
                        var path = ""
                        // From Android Q onward the item's androidQToPath is uploaded instead of
                        // path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            path = selectList[i].androidQToPath
                        } else {
                            path = selectList[i].path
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
                                    val s = msg.obj as String
                                    if (msg.what == Config.UPLOAD_CODE) {
                                        loadingDialog!!.dismiss()
                                        val json = JSONObject(s)
                                        if (json.optInt("code") == 200) {
                                            val info = json.optJSONObject("data")
                                            val url = info!!.optString("url")
                                            if (app_content[app_content.size - 1].type == 1 && app_content[app_content.size - 1].value == "") {
                                                app_content.removeAt(app_content.size - 1)
                                            }
                                            val info1 = MessageInfo()
                                            info1.type = 3
                                            info1.value = url
                                            // The picker reports milliseconds; 15600 becomes "15"
                                            // seconds, which addVideo formats through
                                            // TimeUtils.longTimeToString.
                                            info1.duration = (selectList[i].duration / 1000).toString()
                                            app_content.add(info1)
                                            val end = MessageInfo()
                                            end.type = 1
                                            end.value = ""
                                            end.is_bold = 0
                                            end.is_del_line = 0
                                            end.is_italic = 0
                                            app_content.add(end)
                                            addView()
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
     * Formats a second count as minutes and seconds: 75 gives "01:15", and 3725 gives h = 1,
     * remainder 125, so "02:05" because the hour is not in the result.
     */
    fun cal(second: Long): String {
        var h = 0
        var d = 0
        var s = 0
        val temp = second % 3600
        if (second > 3600) {
            h = (second / 3600).toInt()
            if (temp != 0L) {
                if (temp > 60) {
                    d = (temp / 60).toInt()
                    if (temp.toInt() % 60 != 0) {
                        s = (temp % 60).toInt()
                    }
                } else {
                    s = temp.toInt()
                }
            }
        } else {
            // At 3600 or less the minute count is not wrapped, so exactly 3600 gives "60:00".
            d = (second / 60).toInt()
            if (second.toInt() % 60 != 0) {
                s = (second % 60).toInt()
            }
        }
        // the hour part is formatted but not part of the result
        if (h < 10) "0$h" else h.toString()
        return (if (d < 10) "0$d" else d.toString()) + ":" + (if (s < 10) "0$s" else s.toString())
    }

    /**
     * Replaced by startPlayer for each playback and released in onStop, restartRecord and before a
     * voice upload.
     */
    var player = MediaPlayer()

    var imgurl = ""
    /**
     * Cancelling the timer here does not block later recordings, because each press creates a new
     * Timer.
     */
    override fun onStop() {
        super.onStop()
        player?.release()
        timer.cancel()
    }

    /**
     * RecordManager is reached through getInstance, so the listeners are cleared to stop it
     * holding lambdas that reference this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        RecordManager.getInstance().setRecordSoundSizeListener(null)
        RecordManager.getInstance().setRecordResultListener(null)
    }

    /**
     * Plays a local path or URL in a new player; the loading dialog closes on prepare, on a
     * reported error (the listener returns true, marking it handled), or when setDataSource or
     * prepareAsync throws.
     */
    private fun startPlayer(url: String) {
        loadingDialog!!.show()
        player!!.release()
        player = MediaPlayer()
        player!!.setOnErrorListener { mp, what, extra ->
            loadingDialog!!.dismiss()
            true
        }
        try {
            player!!.setDataSource(url)
            player!!.prepareAsync()
        } catch (e: Exception) {
            loadingDialog!!.dismiss()
        }
        player!!.setOnPreparedListener { mp ->
            player!!.start()
            loadingDialog!!.dismiss()
        }
    }
}
