/*
 * Checks the text look settings: the size buttons change the stored size one step per tap and stop
 * at a lower limit, and tapping a colour cell stores that colour and paints the preview with it.
 * Each change is checked both in Prefs and on screen.
 */
package com.lantenex.workmemo.setting.memo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lantenex.workmemo.R;
import com.lantenex.workmemo.common.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditMemoSettingActivityTest {
    @Test
    public void sizeButtonsStepWithinLimitsAndTappedColourIsStored() {
        EditMemoSettingActivity activity = Robolectric.buildActivity(EditMemoSettingActivity.class).setup().get();
        TextView sizeText = activity.findViewById(R.id.tv_text_size);
        assertEquals(activity.getString(R.string.text_size_data, 25), sizeText.getText().toString());

        activity.findViewById(R.id.btn_large).performClick();
        assertEquals(26, Prefs.getInt(activity, Prefs.textSizeKey, 0));
        assertEquals(activity.getString(R.string.text_size_data, 26), sizeText.getText().toString());

        // Twenty taps down from 26 would reach 6, but the size stays at 15, the smallest value the
        // buttons allow.
        for (int i = 0; i < 20; i++) {
            activity.findViewById(R.id.btn_small).performClick();
        }
        assertEquals(15, Prefs.getInt(activity, Prefs.textSizeKey, 0));
        assertEquals(activity.getString(R.string.text_size_data, 15), sizeText.getText().toString());

        // Idling lets the colour list lay out; findViewHolderForAdapterPosition gives null for
        // rows not laid out yet.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView colors = activity.findViewById(R.id.rv_MemoColor);
        colors.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_color).performClick();
        // The cell at position 2 maps to the third entry of R.array.material.
        int green = activity.getResources().getIntArray(R.array.material)[2];
        assertEquals(green, Prefs.getInt(activity, Prefs.colorKey, 0));
        assertEquals(green, ((ColorDrawable) activity.findViewById(R.id.et_editMemo).getBackground()).getColor());
    }
}
