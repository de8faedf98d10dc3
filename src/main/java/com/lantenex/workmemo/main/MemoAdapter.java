/*
 * Shows each memo's text as a RecyclerView row and reports taps and long presses to a
 * MemoClickListener as row positions, which the owner maps back to its memos. The list is read
 * directly, so the row count and text follow it, but after changing it the owner must still notify
 * the adapter before the rows redraw.
 */
package com.lantenex.workmemo.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantenex.workmemo.R;
import com.lantenex.workmemo.common.model.Memo;
import com.lantenex.workmemo.memo.MemoClickListener;

import java.util.ArrayList;

public class MemoAdapter extends RecyclerView.Adapter<MemoAdapter.MemoViewHolder> {

    private Context context;
    /**
     * Assigned, not copied, so the owner and this adapter share one list.
     */
    private ArrayList<Memo> memos;
    private MemoClickListener listener;

    public MemoAdapter(Context context, ArrayList<Memo> memos, MemoClickListener memoClickListener) {
        this.context = context;
        this.memos = memos;
        this.listener = memoClickListener;
    }

    @Override
    public MemoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are applied.
        View cellView = LayoutInflater.from(context).inflate(R.layout.list_item_memo, parent, false);
        return new MemoViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(MemoViewHolder holder, final int position) {
        holder.textView.setText(memos.get(position).getText());

        // The listeners are replaced on each bind, so they always send the position shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onItemLongClick(position);
                // Returning true consumes the long press, so it never also fires the click
                // listener.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return memos.size();
    }

    // ViewHolder for a memo row
    public class MemoViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView;

        public MemoViewHolder(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.tv_memo);
        }
    }
}
