/*
 * Binds each Song in the list to one music row. VH caches the row's cover, select icon, title and
 * info views. On every bind the adapter reads the cover art embedded in the song's file, then
 * fills the title, a date-and-size line and a selected or unselected icon. The cover bytes are
 * read and decoded on the calling thread each time a row is bound.
 */
package com.valtavia.wxl.bangforum.ui.main.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.photopicker.widget.BGAImageView

import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.utils.LocalMusicUtils
import com.valtavia.wxl.bangforum.utils.Song
import com.wt.weiutils.assets.MediumTextView
import com.wt.weiutils.base.ProBaseAdapter

class ForumMusicAdapter(context: Context, list: ArrayList<Song>) : ProBaseAdapter<Song>(context, list) {
    inner class VH(view: View) : RecyclerView.ViewHolder(view) {

        val imageImg: BGAImageView = view.findViewById(R.id.imageImg)
        val ivSelect: ImageView = view.findViewById(R.id.ivSelect)
        val tvMusicTitle: MediumTextView = view.findViewById(R.id.tvMusicTitle)
        val tvMusicInfo: TextView = view.findViewById(R.id.tvMusicInfo)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VH
        val info = list[position]
        // A new retriever is made for each bind and released as soon as the picture bytes are
        // read, so it is not held while the bitmap is decoded.
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(info.path)
        Log.d("ssss", "info.path=============>"+info.path)
        val b = mmr.embeddedPicture
        mmr.release()
        if (b != null) {
            val bitmap = BitmapFactory.decodeByteArray(b, 0, b.size)
            holder.imageImg.setImageBitmap(bitmap) //associated cover
        } else {
            // Rows are recycled, so a song with no cover must clear the image; otherwise it would
            // show the art of the song bound there before.
            holder.imageImg.setImageDrawable(null)
        }
        holder.tvMusicTitle.text = info?.name
        // The size is formatted by LocalMusicUtils.byteToString and joined to the date with " - ".
        holder.tvMusicInfo.text = info?.date + " - " + LocalMusicUtils.byteToString(info.size)
        // The icon follows the song's isSelect flag, so changing the flag and rebinding the row
        // changes the icon.
        if (info.isSelect) {
            holder.ivSelect.setImageResource(R.drawable.ic_selected)
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_select_un)
        }
    }

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH(inflater.inflate(R.layout.item_music, parent, false))
    }

    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {

    }
}
