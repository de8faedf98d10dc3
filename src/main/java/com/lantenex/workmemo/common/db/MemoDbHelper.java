/*
 * SQLite helper for one table, table_memo, in the database memoManager, with the columns id
 * (integer primary key), memo and date. Each read maps row columns 0, 1 and 2 onto a Memo's id,
 * text and date, so the column order set in onCreate must stay as it is. Inserts leave id to
 * SQLite, while updates and deletes match on id. The widget classes read through getMemo and
 * getAllMemos.
 */
package com.lantenex.workmemo.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lantenex.workmemo.common.model.Memo;
import com.lantenex.workmemo.common.prefs.Logger;

import java.util.ArrayList;
import java.util.List;

public class MemoDbHelper extends SQLiteOpenHelper {
    public MemoDbHelper(Context context) {
        // Schema version 1; raising it makes SQLite call onUpgrade on existing installs.
        super(context, "memoManager", null, 1);
    }


    /* 아이디값으로 메모 가져오기 */
    public Memo getMemo(int targetId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("table_memo", new String[]{
                "id",
                "memo",
                "date"}, "id=?",
                new String[]{String.valueOf(targetId)}, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            Memo memo = new Memo(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2));
            cursor.close();
            return memo;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /* 메모 모두 가져오기 */
    public List<Memo> getAllMemos() {
        List<Memo> memoList = new ArrayList<>();
        // SELECT * relies on the table's column order id, memo, date from onCreate for the
        // index-based reads below; an empty table gives an empty list.
        String query = "SELECT  * FROM table_memo";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                Memo memo = new Memo();
                memo.setId(Integer.parseInt(cursor.getString(0)));
                memo.setText(cursor.getString(1));
                memo.setDate(cursor.getString(2));
                memoList.add(memo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return memoList;
    }

    /* 메모 삽입 */
    public void insertMemo(Memo memo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("memo", memo.getText());
        cv.put("date", memo.getDate());
        db.insert("table_memo", null, cv);
        db.close();
    }

    /* 메모 수정 */
    public int updateMemo(Memo memo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("memo", memo.getText());
        cv.put("date", memo.getDate());
        return db.update("table_memo", cv, "id = ?", new String[]{String.valueOf(memo.getId())});
    }

    /* 메모 모두 삭제 */
    public void deleteAllMemos() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("table_memo", null, null);
        db.close();
    }

    /* 메모 삭제 */
    public void deleteMemo(int targetId) {
        // -1 is Memo's default id for a memo never loaded from the table, so nothing is deleted
        // for it.
        if (-1 != targetId) {
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete("table_memo", "id = ?", new String[]{String.valueOf(targetId)});
            db.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_MEMO_TABLE = "CREATE TABLE table_memo(id INTEGER PRIMARY KEY,memo TEXT,date TEXT)";
        db.execSQL(CREATE_MEMO_TABLE);
        Logger.info("TEST", "디비 테이블 생성");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every existing memo is lost on upgrade, because the table is dropped and recreated
        // empty.
        db.execSQL("DROP TABLE IF EXISTS table_memo");
        onCreate(db);
    }
}
