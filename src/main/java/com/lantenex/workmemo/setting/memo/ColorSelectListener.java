/*
 * Callback that receives the color int tapped in ColorAdapter.
 */
package com.lantenex.workmemo.setting.memo;

public interface ColorSelectListener {
    void onColorSelected(int color);
}
