/*
 * Callback through which the memo list reports taps and long presses by row position.
 */
package com.lantenex.workmemo.memo;

/**
 * Receives the position of the tapped row in the memo list.
 */
public interface MemoClickListener {
    void onItemClick(int position);

    void onItemLongClick(int position);
}
