/*
 * Lets the user choose the memo text size and background color, previewing both on a memo edit
 * field and saving each change at once to Prefs under textSizeKey and colorKey. onCreate binds the
 * views, loads the saved values into the fields and the preview, and then attaches the color list.
 * The size buttons and color taps update the preview and Prefs directly. bindViews must run before
 * applyPreferences and setupColorList, because both use the views it finds.
 */
package com.lantenex.workmemo.setting.memo;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantenex.workmemo.R;
import com.lantenex.workmemo.common.prefs.Prefs;
import com.lantenex.workmemo.common.view.EditTextNoteLine;

public class EditMemoSettingActivity extends AppCompatActivity{
    private Context activityContext = null;

    private RecyclerView colorList;
    private EditTextNoteLine memoEditText = null;
    private TextView textSizeView = null;
    private ImageButton smallButton = null, largeButton = null;

    /**
     * These defaults hold only until applyPreferences replaces them with stored values.
     */
    private int textSize = Prefs.defaultTextSize, backgroundColor = Prefs.defaultColor;

    /**
     * One listener serves both size buttons and tells them apart by identity, so it must be
     * attached only after bindViews has assigned smallButton and largeButton.
     */
    private View.OnClickListener sizeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if( v == smallButton ){
                decreaseTextSize();
            } else if( v == largeButton ){
                increaseTextSize();
            }
        }
    };

    private void bindViews(){
        textSizeView = findViewById(R.id.tv_text_size);
        memoEditText = findViewById(R.id.et_editMemo);
        smallButton = findViewById(R.id.btn_small);
        largeButton = findViewById(R.id.btn_large);

        smallButton.setOnClickListener(sizeClickListener);
        largeButton.setOnClickListener(sizeClickListener);

        colorList = findViewById(R.id.rv_MemoColor);
    }

    private void applyPreferences(Context context){
        // The same defaults as the fields are passed, so a first launch with nothing stored shows
        // Prefs.defaultTextSize and Prefs.defaultColor.
        textSize = Prefs.getInt(context, Prefs.textSizeKey, Prefs.defaultTextSize);
        backgroundColor = Prefs.getInt(context, Prefs.colorKey, Prefs.defaultColor);
        memoEditText.setBackgroundColor(backgroundColor);
        memoEditText.setTextSize(textSize);
        textSizeView.setText( getString(R.string.text_size_data, textSize));
    }

    private void setupColorList(){
        // Setup the RecyclerView styles
        colorList.setHasFixedSize(true);
        // Setup layout manager (default vertical orientation)
        colorList.setLayoutManager(new LinearLayoutManager(this));
        // Set the adapter
        colorList.setAdapter(new ColorAdapter(activityContext, new ColorSelectListener() {
                @Override
                public void onColorSelected(int color) {
                    Prefs.putInt(activityContext, Prefs.colorKey, color);
                    memoEditText.setBackgroundColor(color);
                }
            }));
    }

    private void decreaseTextSize(){
        // todo : really need this limit?
        if( 15 < textSize ){
            textSize--;
            // Each step is written to Prefs immediately, so leaving the screen needs no separate
            // save.
            Prefs.putInt(activityContext, Prefs.textSizeKey, textSize);
            memoEditText.setTextSize(textSize);
            textSizeView.setText(getString(R.string.text_size_data, textSize));
        }
    }

    private void increaseTextSize(){
        // todo : really need this limit?
        if( 35 > textSize ){
            textSize++;
            Prefs.putInt(activityContext, Prefs.textSizeKey, textSize);
            memoEditText.setTextSize(textSize);
            textSizeView.setText(getString(R.string.text_size_data, textSize));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_memo_setting);
        // This is set before bindViews runs, because the size handlers and the color adapter pass
        // it to Prefs.
        activityContext = EditMemoSettingActivity.this;

        // Set custom ActionBar style
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        actionBar.setTitle(getString(R.string.edit_memo_setting));

        bindViews();
        applyPreferences(activityContext);
        setupColorList();

        // Asks the input method to hide any soft keyboard for the memo field's window as the
        // screen opens.
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(memoEditText.getWindowToken(), 0);
    }
}
