package com.valtavia.wxl.bangforum.video

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Message
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.databinding.CreatVideoBinding

/**
 * Photo/clip capture, started for a result. The camera view (JCameraView) has no camera to drive
 * here, so the capture is the newest file in getExternalFilesDir("camera"): it comes back as result
 * 333 with "imagePath" and, for an mp4, "duration" in seconds. With no file there the screen closes
 * with RESULT_CANCELED.
 */
class CreatVideoActivity : ProActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(CreatVideoBinding.inflate(layoutInflater).root)
        setTitleBar()
        val file = getExternalFilesDir("camera")?.listFiles()?.filter { it.isFile }?.maxByOrNull { it.lastModified() }
        if (file == null) {
            showToastShort("相机不可用")
            setResult(RESULT_CANCELED)
        } else {
            val r = MediaMetadataRetriever()
            val seconds = if (!file.name.endsWith("mp4")) 0 else runCatching {
                r.setDataSource(file.path)
                r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toInt() / 1000
            }.getOrDefault(0)
            r.release()
            setResult(333, Intent().putExtra("imagePath", file.path).putExtra("duration", seconds))
        }
        finish()
    }

    override fun handler(msg: Message) {}
}
