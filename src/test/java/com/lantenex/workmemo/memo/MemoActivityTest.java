/*
 * Covers MemoActivity's two entry paths: a launcher start makes a new memo and stores nothing
 * while it is empty, and a widget tap opens that widget's memo in the stored size and colour,
 * where saving updates its row and redraws the widget. Each activity is built from a real Intent,
 * so its extras come from where they would on a device.
 */
package com.lantenex.workmemo.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.lantenex.workmemo.R;
import com.lantenex.workmemo.common.db.MemoDbHelper;
import com.lantenex.workmemo.common.model.Memo;
import com.lantenex.workmemo.common.prefs.Prefs;
import com.lantenex.workmemo.common.widget.WidgetProvider;
import com.lantenex.workmemo.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MemoDbHelper db = new MemoDbHelper(app);

    private MemoActivity launch() {
        // A launch Intent carries neither memo_id nor a widget id, so each launch edits a blank
        // memo.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MemoActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherWritesANewMemoButNotAnEmptyOne() {
        MemoActivity empty = launch();
        shadowOf(empty).clickMenuItem(R.id.action_save);
        assertTrue(db.getAllMemos().isEmpty());

        MemoActivity activity = launch();
        ((EditText) activity.findViewById(R.id.et_memo)).setText("Buy milk");
        shadowOf(activity).clickMenuItem(R.id.action_save);

        List<Memo> memos = db.getAllMemos();
        assertEquals(1, memos.size());
        assertEquals("Buy milk", memos.get(0).getText());
        // saveMemo always stamps a date before storing.
        assertFalse(memos.get(0).getDate().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void widgetTapEditsItsMemoWithTheStoredLook() {
        db.insertMemo(new Memo("old text", "d1"));
        int memoId = db.getAllMemos().get(0).getId();
        // Stored before the activity is built, because MemoActivity reads size and colour only in
        // onCreate.
        Prefs.putInt(app, Prefs.textSizeKey, 30);
        Prefs.putInt(app, Prefs.colorKey, 0xff90caf9);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager widgets = shadowOf(manager);
        int widgetId = widgets.createWidget(WidgetProvider.class, R.layout.layout_widget_default);
        // Stores the memo id under the widget id as text, the key this test relies on for the
        // widget to find its memo.
        Prefs.putInt(app, String.valueOf(widgetId), memoId);
        WidgetProvider.updateWidget(app, manager, widgetId);
        widgets.getViewFor(widgetId).findViewById(R.id.ll_memo).performClick();

        // Built from the Intent the widget click started, so memo_id and the widget id come from
        // the widget itself.
        MemoActivity activity = Robolectric.buildActivity(MemoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        EditText text = activity.findViewById(R.id.et_memo);
        assertEquals("old text", text.getText().toString());
        // The stored 30 is in sp; the display metrics convert it to the pixels getTextSize
        // reports, compared within 0.01 for float rounding.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, activity.getResources().getDisplayMetrics());
        assertEquals(px, text.getTextSize(), 0.01f);
        assertEquals(0xff90caf9, ((ColorDrawable) text.getBackground()).getColor());

        text.setText("new text");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals("new text", db.getMemo(memoId).getText());
        // Still one row: a memo with a real id is updated, not inserted again.
        assertEquals(1, db.getAllMemos().size());
        // saveMemo redrew the widget because this start carried a valid widget id.
        assertEquals("new text", ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.tv_memo_text)).getText().toString());
    }

    @Test
    public void settingsItemOpensSettings() {
        MemoActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
