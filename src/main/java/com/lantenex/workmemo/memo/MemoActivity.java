/*
 * Edits one memo: onCreate loads the memo named by the starting Intent, or a blank one when none
 * is stored, and applies the stored text size and colour to the editor. Saving copies the text
 * back, stamps the time, inserts or updates the row, redraws the widget that opened the screen, if
 * any, and finishes.
 */
package com.lantenex.workmemo.memo;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.lantenex.workmemo.R;
import com.lantenex.workmemo.common.db.MemoDbHelper;
import com.lantenex.workmemo.common.model.Memo;
import com.lantenex.workmemo.common.prefs.Prefs;
import com.lantenex.workmemo.common.view.EditTextNoteLine;
import com.lantenex.workmemo.common.widget.WidgetProvider;
import com.lantenex.workmemo.setting.SettingActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows one memo for editing: the widget's memo (extras memo_id and the widget id), or a new memo
 * when started from the launcher.
 */
public class MemoActivity extends AppCompatActivity {
    private EditTextNoteLine memoEditText = null;
    private Memo memo;
    private int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    private void saveMemo() {
        memo.setText(memoEditText.getText().toString());
        // The stamp is taken on every save, so saving unchanged text still changes the stored
        // date.
        memo.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));

        MemoDbHelper dbHelper = new MemoDbHelper(this);
        // Id -1 means the memo has no row yet, so it is inserted; a stored memo is updated even
        // when its text is now empty.
        if (-1 == memo.getId()) {
            // An empty new memo is not stored.
            if (!memo.getText().isEmpty()) {
                dbHelper.insertMemo(memo);
            }
        } else {
            dbHelper.updateMemo(memo);
        }

        if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            WidgetProvider.updateWidget(this, AppWidgetManager.getInstance(this), widgetId);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo);
        memoEditText = findViewById(R.id.et_memo);

        Intent intent = getIntent();
        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // A launcher start has no memo_id, so id -1 is looked up, nothing is found and a blank
        // Memo follows.
        memo = new MemoDbHelper(this).getMemo(intent.getIntExtra("memo_id", -1));
        if (memo == null) {
            memo = new Memo();
        }

        memoEditText.setText(memo.getText());
        // Size and colour are read only here, so changes made in settings apply the next time this
        // screen is created.
        memoEditText.setTextSize(Prefs.getInt(this, Prefs.textSizeKey, Prefs.defaultTextSize));
        memoEditText.setBackgroundColor(Prefs.getInt(this, Prefs.colorKey, Prefs.defaultColor));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_memo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            saveMemo();
            return true;
        } else if (item.getItemId() == R.id.action_settings) {
            // Settings opens on top without saving or finishing, so the unsaved text stays in the
            // editor.
            startActivity(new Intent(this, SettingActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
