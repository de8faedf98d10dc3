/*
 * App widget provider that shows a chosen memo's text. For each widget id it reads the memo id
 * saved in Prefs under that id (-1 when none), loads that memo and puts its text in the layout. It
 * then attaches a click that opens MemoActivity with the widget id and memo_id extras.
 * WidgetMemoListActivity calls updateWidget after a selection, and the system calls onUpdate.
 */
package com.lantenex.workmemo.common.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.lantenex.workmemo.R;
import com.lantenex.workmemo.common.db.MemoDbHelper;
import com.lantenex.workmemo.common.model.Memo;
import com.lantenex.workmemo.common.prefs.Prefs;
import com.lantenex.workmemo.memo.MemoActivity;

public class WidgetProvider extends AppWidgetProvider {

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget_default);
        int memoId = Prefs.getInt(context, String.valueOf(widgetId), -1);
        if (-1 != memoId) {
            MemoDbHelper dbHelper = new MemoDbHelper(context);
            Memo memo = dbHelper.getMemo(memoId);
            // With no selection or a deleted memo, the text view keeps whatever the layout
            // defines.
            if (memo != null && memo.getText() != null) {
                views.setTextViewText(R.id.tv_memo_text, memo.getText());
            }
        }

        Intent clickIntent = new Intent(context, MemoActivity.class);
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        clickIntent.putExtra("memo_id", memoId);
        // Using the intent's own URI as data makes each widget's intent distinct, so
        // PendingIntent.getActivity with request code 0 does not reuse one widget's extras for
        // another.
        clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        views.setOnClickPendingIntent(R.id.ll_memo, PendingIntent.getActivity(context, 0, clickIntent, 0));

        appWidgetManager.updateAppWidget(widgetId, views);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Each widget is rebuilt on its own from its own stored memo id.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
