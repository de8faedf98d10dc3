/*
 * EditText that draws a horizontal rule under every text line, like ruled notepaper, over a
 * background set to Prefs.defaultColor. The rules use the edit_line color and follow the view's
 * line height, so text size changes move them as well.
 */
package com.lantenex.workmemo.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lantenex.workmemo.R;
import com.lantenex.workmemo.common.prefs.Prefs;

public class EditTextNoteLine extends EditText {
    private Rect bounds;
    private Paint paint;

    public EditTextNoteLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        bounds = new Rect();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(context.getResources().getColor(R.color.edit_line));
        setBackgroundColor(Prefs.defaultColor);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fills the visible height with rules: a height of 500 with line height 50 gives 10, and
        // text with 14 lines raises this to 14 so scrolled lines stay ruled.
        int count = this.getHeight() / this.getLineHeight();
        if (this.getLineCount() > count) {
            count = this.getLineCount();
        }

        Rect r = this.bounds;
        Paint paint = this.paint;
        // Returns the first line's baseline and fills r with its left and right edges; each rule
        // sits 1 pixel below a baseline, stepping down by one line height.
        int baseline = this.getLineBounds(0, r);

        for (int i = 0; i < count; i++) {
            canvas.drawLine(r.left, baseline + 1, r.right, baseline + 1, paint);
            baseline += this.getLineHeight();
        }

        // Called after the rules so that the text is drawn over them.
        super.onDraw(canvas);
    }


}
