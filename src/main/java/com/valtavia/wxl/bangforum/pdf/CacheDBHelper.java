/*
 * Defines the SQLite schema of the local DOWNLOAD.db file through SQLiteOpenHelper. When the file
 * does not yet exist, onCreate builds four tables: two keyed by course_id that hold info text,
 * plus brand_table and pdf_table, which hold per-user category and file records that FileDBManage
 * reads and writes.
 */
package com.valtavia.wxl.bangforum.pdf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDBHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade instead of onCreate for a database
     * file that already exists.
     */
    public static final int DATABASE_VERSION = 1; 
    public static final String DATABASE_NAME = "DOWNLOAD.db";//数据库名称
    public CacheDBHelper(Context context) {
        // No CursorFactory is passed, so the default cursor is used; the file is opened or created
        // lazily on the first getWritableDatabase call, not here.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String courseTable = "create table course_table (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "course_id INTEGER," +
                "course_info VARCHAR)";

        String sectionTable = "create table section_table (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "course_id INTEGER," +
                "section_info VARCHAR)";

        // No column is declared UNIQUE, so duplicate brand_id and uid pairs are kept out only by
        // the existence check FileDBManage runs before inserting.
        String cacheTable =  "create table brand_table (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uid INTEGER," +// 用户id
                "brand_id INTEGER," +// 品牌id
                "parent_id INTEGER," +// 品牌parent_id
                "title VARCHAR," +// 品牌title
                "img_path VARCHAR)";

        String PdfTable =  "create table pdf_table (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uid INTEGER," +// 用户id
                "brand_id INTEGER," +// 品牌id
                "id INTEGER," +// 文件id
                "title VARCHAR," +// 文件title
                "img_path VARCHAR," +// 缩略图地址
                "create_time VARCHAR," +// 创建时间
                "pdf_path VARCHAR)";// 文件地址

        // All four statements run inside the transaction SQLiteOpenHelper opens for onCreate, so a
        // failure leaves no partial schema.
        db.execSQL(courseTable);
        db.execSQL(sectionTable);
        db.execSQL(cacheTable);
        db.execSQL(PdfTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
    }
}
