package com.valtavia.wxl.bangforum.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The music files on the device, read from the media store.
 */
public class LocalMusicUtils {

    /** Every music file, newest first; empty when nothing can be read. */
    public static ArrayList<Song> getmusic(Context context) {
        ArrayList<Song> list = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_ADDED};
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                columns, MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
                MediaStore.Audio.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                Song song = new Song();
                song.name = cursor.getString(0);
                song.path = cursor.getString(1);
                song.size = cursor.getLong(2);
                // DATE_ADDED is in seconds.
                song.date = format.format(new Date(cursor.getLong(3) * 1000));
                list.add(song);
            }
        } catch (RuntimeException e) {
            // No media store or no permission to read it: no songs.
        }
        return list;
    }

    /** A size in bytes as text: "512B", "1.50KB", "3.20MB", "1.00GB". */
    public static String byteToString(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024) + "MB";
        }
        return df.format(size / 1024.0 / 1024 / 1024) + "GB";
    }
}
