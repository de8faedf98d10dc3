/*
 * Serializable record for one memo, holding an int id, text, date and an optional extra string. id
 * starts at -1, the value MemoDbHelper.deleteMemo and WidgetProvider treat as "no stored memo",
 * and text and date start empty. MemoDbHelper fills id, text and date from table rows; extra is
 * never persisted there.
 */
package com.lantenex.workmemo.common.model;

import java.io.Serializable;

public class Memo implements Serializable {

    private int id = -1;            //  메모 아이디
    private String text = "";             //  메모 내용
    private String date = "";           //  메모 날자
    private String extra = null;          //  추가될 사항


    public Memo() {
    }

    public Memo(int id, String text, String date) {
        this.id = id;
        this.text = text;
        this.date = date;
    }

    public Memo(String text, String date) {
        this.text = text;
        this.date = date;
    }

    /**
     * Copies id, text and date but leaves extra null. new String throws NullPointerException if
     * the source's text or date is null.
     */
    public Memo(Memo memo) {
        this.id = memo.id;
        this.text = new String(memo.text);
        this.date = new String(memo.date);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

}
