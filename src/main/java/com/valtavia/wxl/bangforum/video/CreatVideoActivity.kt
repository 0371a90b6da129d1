package com.valtavia.wxl.bangforum.video

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Message
import com.cjt2325.cameralibrary.listener.JCameraListener
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.databinding.CreatVideoBinding
import java.io.File

/**
 * Photo/clip capture, started for a result. It hosts the camera view (JCameraView) and hands back
 * what the view reports as result 333 with "imagePath": a photo saved as a PNG in
 * getExternalFilesDir("camera"), or a clip with its "duration" in seconds.
 */
class CreatVideoActivity : ProActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CreatVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleBar()
        binding.jcameraview.setJCameraListener(object : JCameraListener {
            override fun captureSuccess(bitmap: Bitmap) {
                val file = File(getExternalFilesDir("camera"), "${System.currentTimeMillis()}.png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                back(file.path, 0)
            }

            override fun recordSuccess(url: String, firstFrame: Bitmap) {
                val r = MediaMetadataRetriever()
                val seconds = runCatching {
                    r.setDataSource(url)
                    r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toInt() / 1000
                }.getOrDefault(0)
                r.release()
                back(url, seconds)
            }
        })
    }

    private fun back(path: String, duration: Int) {
        setResult(333, Intent().putExtra("imagePath", path).putExtra("duration", duration))
        finish()
    }

    override fun handler(msg: Message) {}
}
