/*
 * Activity that lets the user pick which memo a home-screen widget shows. It takes the widget id
 * from the launching intent, lists every memo from MemoDbHelper, and on a tap stores that memo's
 * id in Prefs under the widget id. It then redraws the widget through WidgetProvider.updateWidget,
 * returns RESULT_OK carrying the widget id, and finishes. An empty table shows only the
 * empty-state text.
 */
package com.lantenex.workmemo.common.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lantenex.workmemo.R;
import com.lantenex.workmemo.common.db.MemoDbHelper;
import com.lantenex.workmemo.common.model.Memo;
import com.lantenex.workmemo.common.prefs.Prefs;
import com.lantenex.workmemo.main.MemoAdapter;
import com.lantenex.workmemo.memo.MemoClickListener;

import java.util.ArrayList;

public class WidgetMemoListActivity extends Activity {
    private AppWidgetManager appWidgetManager;   // 위젯 매니저
    /**
     * Stays 0 when the intent has no extras, and becomes INVALID_APPWIDGET_ID when the extras lack
     * the widget id.
     */
    int widgetId = 0;             // 위젯 아이디
    private TextView emptyView = null;   // 메모 데이터 없을때
    private RecyclerView recyclerView = null;  // 리스트 뷰 화면
    private Context context;

    private void loadMemos() {
        MemoDbHelper dbHelper = new MemoDbHelper(context);
        // The cast holds because getAllMemos builds an ArrayList; the query runs on the calling
        // thread.
        ArrayList<Memo> data = (ArrayList<Memo>) dbHelper.getAllMemos();
        showMemos(data);
    }

    private void saveSelection(int memoId) {
        // The selected memo's id is stored under the widget id as a string, the key
        // WidgetProvider.updateWidget reads.
        Prefs.putInt(context, String.valueOf(widgetId), memoId);
        // Redraws the widget right away from the value just committed, before this activity
        // closes.
        WidgetProvider.updateWidget(context, appWidgetManager, widgetId);

        Intent data = new Intent();
        data.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void showMemos(ArrayList<Memo> data) {

        if (data != null && data.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);

            MemoAdapter adapter = new MemoAdapter(context, data, new MemoClickListener() {
                @Override
                public void onItemClick(int selPosition) {
                    // selPosition indexes the same list given to the adapter, so it maps straight
                    // to that memo's id.
                    saveSelection(data.get(selPosition).getId());
                }

                @Override
                public void onItemLongClick(int position) {
                }
            });
            recyclerView.setAdapter(adapter);

        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_widget_list);
        context = this;

        // The views are looked up before loadMemos, because showMemos reads both fields and would
        // fail on null.
        recyclerView = findViewById(R.id.rv_Memo);
        emptyView = findViewById(R.id.tv_noMemoData);
        appWidgetManager = AppWidgetManager.getInstance(WidgetMemoListActivity.this);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        loadMemos();
    }
}
