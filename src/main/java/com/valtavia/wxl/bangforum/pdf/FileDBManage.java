/*
 * Stores and reads category (brand) and PDF file records in brand_table and pdf_table of the
 * CacheDBHelper database, mostly scoped by the current user's uid taken from Share. Each data
 * method opens the writable database through getDB, runs one query, insert, update or delete, and
 * then calls closeDB on normal completion. Before inserting, the insert methods run a private
 * existence check on the same open handle and skip the row when its brand_id or file id is already
 * stored for that uid. setBrand and setInformation turn cursor rows into BrandResp or
 * InformationBean objects.
 */
package com.valtavia.wxl.bangforum.pdf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valtavia.wxl.bangforum.Apps;
import com.valtavia.wxl.bangforum.base.Share;
import com.wt.weiutils.HHLog;

import java.util.ArrayList;
import java.util.List;

public class FileDBManage {
    /**
     * The helper creates the database file on first open and is the source of every handle this
     * class uses.
     */
    private CacheDBHelper dbHelper = null;
    /**
     * Opened lazily by getDB and cleared by closeDB; the private check methods rely on getDB
     * having set it just before they read it.
     */
    private SQLiteDatabase db = null;
    public FileDBManage(Context context) {
        this.dbHelper = new CacheDBHelper(context);
    }

    /**
     * Opens the handle on first use and returns the same object on later calls until closeDB,
     * which lets insertBrand call queryBrandById without reopening.
     */
    public SQLiteDatabase getDB() {
        if (db == null) {
            db = dbHelper.getWritableDatabase();
        }
        return db;
    }

    /**
     * 插入一条品牌数据
     * @param parentId 品牌parent_id
     * @param brand 品牌数据
     */
    public void insertBrand(int parentId,BrandResp brand){
        // The return value is ignored because the later lines read the db field directly.
        getDB();

        int id = brand.getId();
        int uid = Share.Companion.getUid(Apps.getApps());
        // Duplicate check by brand_id and uid; for example, inserting brand 7 twice for uid 3
        // leaves one row and logs a warning on the second call.
        boolean isBrand = queryBrandById(id,uid);
        if (isBrand){
            Log.w("TAG", "Brand表中已存在id为："+id+"的记录");
            // The early return still closes the handle, so the next call starts from a fresh open.
            closeDB();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("uid", uid);// 用户id
        values.put("parent_id", parentId);// 品牌parent_id
        values.put("brand_id", id);// 品牌id
        values.put("title", brand.getTitle());// 品牌title
        values.put("img_path", brand.getImgurl());// 品牌图片地址

        // Keys must match brand_table columns in CacheDBHelper; an unknown key makes insert return
        // -1 instead of throwing.
        db.insert("brand_table", null, values);

        closeDB();
        Log.w("TAG", "Brand表中 已插入一条数据");
    }

    /**
     * 插入一条Pdf文件数据
     * @param brandId 品牌id
     * @param file 文件数据
     */
    public void insertPdfFile(int brandId,InformationBean file){
        getDB();

        int id = file.getId();
        int uid = Share.Companion.getUid(Apps.getApps());
        // Same pattern as insertBrand: a file id already stored for this uid is skipped, so a
        // second insert of file 12 adds no row.
        boolean isFile = isPdfFileById(id,uid);
        if (isFile){
            Log.w("TAG", "pdf表中已存在id为："+id+"的记录");
            closeDB();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("brand_id", brandId);// 品牌id
        values.put("uid", uid);// 用户id
        values.put("id", id);// 文件id
        values.put("title", file.getTitle());// 文件title
        values.put("create_time", file.getCreate_time());// 文件制作时间
        values.put("img_path", file.getImgurl());// 文件缩略图地址
        values.put("pdf_path", file.getFilePath());// 文件地址

        // brand_id links the row to a brand, which queryPdfFileListByBrandId and
        // isPdfFileByBrandId filter on.
        db.insert("pdf_table", null, values);

        closeDB();
        Log.w("TAG", "pdf表中 已插入一条数据");
    }

    /**
     * 通过品牌id 查询一个具体品牌数据
     * @param brandId 品牌id
     */
    public BrandResp queryBrand(int brandId) {
        getDB();
        // uid is read on every call, so results follow whichever user Share reports at that
        // moment.
        int uid = Share.Companion.getUid(Apps.getApps());
        Cursor cursor = null;
        BrandResp brand = null;
        try {
            // 通过SQL语句查询表 brand_table中 的数据 放在游标中
            cursor = db.rawQuery(
                    "select * from brand_table where brand_id=? and uid=?",
                    new String[]{ brandId + "",uid + ""});
            // 循环处理 游标中的数据
            while (cursor != null && cursor.moveToNext()) {
                // Each pass overwrites brand, so with several matching rows the last one is
                // returned; with none, null is returned.
                brand = setBrand(cursor);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws; any error
            // from close itself is swallowed.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        // Reached only when the query and row reads succeed, because an exception passes through
        // the finally block and skips this line.
        closeDB();
        return brand;
    }

    /**
     * 查询出所有的品牌数据
     */
    public List<BrandResp> queryBrandList() {
        getDB();
        List<BrandResp> brandList;
        Cursor cursor = null;
        // An empty table yields an empty list, never null.
        brandList = new ArrayList<>();
        try {
            // 从表brand_table中取出数据
            cursor = db.query("brand_table", null, null, null, null, null, null);

            while (cursor != null && cursor.moveToNext()) {
                BrandResp brand = setBrand(cursor);
                brandList.add(brand);
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        closeDB();
        return brandList;
    }

    /**
     * 通过父品牌id 查询一批子品牌数据
     * @param parentId 父品牌id
     */
    public List<BrandResp> queryBrandListByParentId(int parentId) {
        getDB();
        List<BrandResp> brandList;
        Cursor cursor = null;
        brandList = new ArrayList<>();
        try {
            // Only parent_id is matched here, so brands of every uid under that parent are
            // returned.
            cursor = db.rawQuery("select * from brand_table where parent_id=?", new String[]{ parentId + ""});

            while (cursor != null && cursor.moveToNext()) {
                BrandResp brand = setBrand(cursor);
                brandList.add(brand);
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        closeDB();
        return brandList;
    }

    /**
     * 通过品牌id 查询一批文件数据
     * @param brandId 品牌id
     */
    public List<InformationBean> queryPdfFileListByBrandId(int brandId) {
        getDB();
        int uid = Share.Companion.getUid(Apps.getApps());
        List<InformationBean> pdfFileList;
        Cursor cursor = null;
        pdfFileList = new ArrayList<>();
        try {
            // Both the brand and the current uid must match; an empty list means no files are
            // stored for this brand.
            cursor = db.rawQuery("select * from pdf_table where brand_id=? and uid=?", new String[]{ brandId + "",uid + ""});

            while (cursor != null && cursor.moveToNext()) {
                InformationBean pdfFile = setInformation(cursor);
                pdfFileList.add(pdfFile);
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        closeDB();
        return pdfFileList;
    }

    /**
     * 通过id 查询一个具体pdf文件数据
     * @param id 文件id
     */
    public InformationBean queryPdfFileById(int id) {
        getDB();
        int uid = Share.Companion.getUid(Apps.getApps());
        Cursor cursor = null;
        InformationBean information = null;
        try {
            // 通过SQL语句查询表 pdf_table中 的数据 放在游标中
            cursor = db.rawQuery(
                    "select * from pdf_table where id=? and uid=?",
                    new String[]{ id + "",uid + ""});
            // 循环处理 游标中的数据
            while (cursor != null && cursor.moveToNext()) {
                // As in queryBrand, the last matching row wins and null means no match.
                information = setInformation(cursor);
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        closeDB();
        return information;
    }

    /**
     * 根据品牌id 查询一个具体品牌是否存在
     * @param brandId 品牌id
     * @param uid 用户id
     */
    private boolean queryBrandById(int brandId,int uid) {
        boolean isData;
        getDB();
        Cursor cursor = db.rawQuery("select * from brand_table where brand_id=? and uid=?",
                new String[]{ brandId + "",uid + ""});
        // moveToNext is true only if at least one row matched, which makes this an existence test;
        // the handle stays open for the caller to close.
        isData = cursor.moveToNext();
        cursor.close();
        return isData;
    }

    /**
     * 根据用户id 查询该用户是否有数据
     * @param uid 用户id
     */
    private boolean queryBrandByUid(int uid) {
        boolean isData;
        getDB();
        Cursor cursor = db.rawQuery("select * from brand_table where uid=?", new String[]{ uid + ""});
        isData = cursor.moveToNext();
        cursor.close();
        return isData;
    }

    /**
     * 根据pdf id 查询一个pdf文件 是否存在
     * @param id pdf id
     * @param uid 用户id
     */
    private boolean isPdfFileById(int id,int uid) {
        boolean isData;
        getDB();
        Cursor cursor = db.rawQuery("select * from pdf_table where id=? and uid=?",
                new String[]{ id + "",uid + ""});
        // True when at least one pdf_table row has this id and uid; closing the handle is left to
        // insertPdfFile.
        isData = cursor.moveToNext();
        cursor.close();
        return isData;
    }

    /**
     * 根据品牌id 查询一个品牌下是否存在pdf文件
     * @param brandId 品牌id
     */
    public boolean isPdfFileByBrandId(int brandId) {
        boolean isData;
        getDB();
        int uid = Share.Companion.getUid(Apps.getApps());
        Cursor cursor = db.rawQuery("select * from pdf_table where brand_id=? and uid=?",
                new String[]{ brandId + "",uid + ""});
        // Unlike the private checks, this one closes the handle itself, since callers use it on
        // its own.
        isData = cursor.moveToNext();
        cursor.close();
        closeDB();
        return isData;
    }

    /**
     * Copies brand_id into the id field along with uid, title and img_path from the cursor's
     * current row; the cursor must already be positioned by moveToNext.
     */
    private BrandResp setBrand(Cursor cursor) {
        BrandResp brand = new BrandResp();
        brand.setId(cursor.getInt(cursor.getColumnIndex("brand_id")));
        brand.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
        brand.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        brand.setImgurl(cursor.getString(cursor.getColumnIndex("img_path")));
        return brand;
    }

    private InformationBean setInformation(Cursor cursor) {
        InformationBean pdfFile = new InformationBean();
        // The file id comes from the id column, not the _id autoincrement key, so it matches the
        // id given to insertPdfFile.
        pdfFile.setId(cursor.getInt(cursor.getColumnIndex("id")));
        pdfFile.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
        pdfFile.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        pdfFile.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));
        pdfFile.setImgurl(cursor.getString(cursor.getColumnIndex("img_path")));
        pdfFile.setFilePath(cursor.getString(cursor.getColumnIndex("pdf_path")));
        return pdfFile;
    }

    /**
     * 根据品牌id 修改品牌封面数据
     * @param brandId 品牌id
     * @param path 新个封面
     */
    public void updateBrandById(int brandId, String path) {
        HHLog.e("toby", "修改分类："+brandId+",图片地址："+path);
        getDB();
        int uid = Share.Companion.getUid(Apps.getApps());
        ContentValues values = new ContentValues();
        values.put("img_path", path);// 图片地址 通过key修改value
        // Only img_path changes; a brand_id with no row for this uid updates nothing and raises no
        // error.
        db.update("brand_table", values, "brand_id=? and uid=?", new String[]{ brandId + "",uid + ""});
        closeDB();
    }

    /**
     * 根据pdf文件id 修改pdf文件缩略图地址数据
     * @param pdfId pdf文件id
     * @param imgPath pdf文件缩略图地址
     */
    public void updatePdfImgPathById(int pdfId, String imgPath) {
        HHLog.e("toby", "修改文件缩略图地址："+pdfId+",图片地址："+imgPath);
        getDB();
        int uid = Share.Companion.getUid(Apps.getApps());
        ContentValues values = new ContentValues();
        values.put("img_path", imgPath);// 图片地址 通过key修改value
        // Rows are matched by file id and current uid, so another user's row for the same file
        // keeps its thumbnail.
        db.update("pdf_table", values, "id=? and uid=?", new String[]{ pdfId + "",uid + ""});
        closeDB();
    }

    /**
     * 根据pdf文件id 修改pdf文件地址数据
     * @param pdfId pdf文件id
     * @param filePath pdf文件地址
     */
    public void updatePdfFilePathById(int pdfId, String filePath) {
        HHLog.e("toby", "修改pdf文件地址："+pdfId+",图片地址："+filePath);
        getDB();
        int uid = Share.Companion.getUid(Apps.getApps());
        ContentValues values = new ContentValues();
        values.put("pdf_path", filePath);// 文件地址 通过key修改value
        // Only pdf_path changes; the other columns of the matching row keep their values.
        db.update("pdf_table", values, "id=? and uid=?", new String[]{ pdfId + "",uid + ""});
        closeDB();
    }

    /**
     * 根据品牌id 删除品牌数据
     * @param brandId 品牌id
     */
    public boolean deleteCacheBrandByBrandId(int brandId) {
        getDB();
        int uid = Share.Companion.getUid(Apps.getApps());
        // 删除数据
        db.delete(
                "brand_table", // 数据库表名
                ("brand_id=? and uid=?"),       // 条件
                new String[] { brandId + "",uid + ""  }   // 参数 为查询条件的值
        );
        closeDB();
        return true;
    }

    /**
     * 根据pdf文件id 删除pdf数据
     * @param id pdf文件id
     */
    public boolean deleteCacheFileById(int id) {
        getDB();
        int uid = Share.Companion.getUid(Apps.getApps());
        // 删除数据
        db.delete(
                "pdf_table", // 数据库表名
                ("id=? and uid=?"),       // 条件
                new String[] { id + "",uid + ""  }   // 参数 为查询条件的值
        );
        closeDB();
        return true;
    }
    // 关闭db
    public void closeDB() {
        // A second call finds db null and only resets it.
        if (db != null) {
            db.close();   // 关闭数据库
        }
        // Resetting to null makes the next getDB reopen the database instead of handing out a
        // closed handle.
        db = null;
    }
}
