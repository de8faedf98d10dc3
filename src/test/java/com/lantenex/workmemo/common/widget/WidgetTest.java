/*
 * Follows the memo widget end to end: each test registers a fresh widget, starts the list activity
 * that configures it, picks a memo by tapping a row, then reads the view Robolectric inflates from
 * the widget's latest RemoteViews. Clicking that view starts its Intent, which the application
 * shadow records, so a tap on the widget can be followed into MemoActivity.
 */
package com.lantenex.workmemo.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lantenex.workmemo.R;
import com.lantenex.workmemo.common.db.MemoDbHelper;
import com.lantenex.workmemo.common.model.Memo;
import com.lantenex.workmemo.memo.MemoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private Application app;
    private ShadowAppWidgetManager widgets;
    private int widgetId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget binds a new widget to WidgetProvider; its id is passed to every start as
        // EXTRA_APPWIDGET_ID.
        widgetId = widgets.createWidget(WidgetProvider.class, R.layout.layout_widget_default);
    }

    private Activity configure() {
        Intent intent = new Intent(app, WidgetMemoListActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        Activity activity = Robolectric.buildActivity(WidgetMemoListActivity.class, intent).setup().get();
        // Idling runs work the activity posted to the main thread, so the list is ready before the
        // test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String widgetText() {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.tv_memo_text)).getText().toString();
    }

    @Test
    public void tappedMemoIsDrawnOnTheConfiguredWidget() {
        MemoDbHelper db = new MemoDbHelper(app);
        db.insertMemo(new Memo("first memo", "d1"));
        db.insertMemo(new Memo("second memo", "d2"));

        Activity activity = configure();
        RecyclerView list = activity.findViewById(R.id.rv_Memo);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the memo inserted second, so the widget must show it rather than the
        // first.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("second memo", widgetText());
        // A configuration activity must end with RESULT_OK and the widget id in its result, or the
        // home screen drops the new widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noMemosShowsTheEmptyText() {
        Activity activity = configure();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_noMemoData).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_Memo).getVisibility());
    }

    @Test
    public void updateDrawsTheStoredMemoAndTapOpensIt() {
        MemoDbHelper db = new MemoDbHelper(app);
        db.insertMemo(new Memo("widget memo", "d1"));
        int memoId = db.getAllMemos().get(0).getId();
        ((RecyclerView) configure().findViewById(R.id.rv_Memo)).findViewHolderForAdapterPosition(0).itemView.performClick();

        // Calling onUpdate directly, as the system does on a scheduled update, shows that the
        // provider redraws from the stored choice and not only right after configuring.
        new WidgetProvider().onUpdate(app, AppWidgetManager.getInstance(app), new int[]{widgetId});
        assertEquals("widget memo", widgetText());

        // The extras checked below, memo_id and the widget id, are the ones MemoActivity.onCreate
        // reads.
        widgets.getViewFor(widgetId).findViewById(R.id.ll_memo).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MemoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(memoId, opened.getIntExtra("memo_id", -1));
        assertEquals(widgetId, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }
}
