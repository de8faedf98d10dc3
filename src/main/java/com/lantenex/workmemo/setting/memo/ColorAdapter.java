/*
 * Supplies a RecyclerView with one row per entry of the material integer-array resource. Each row
 * shows that color as its background and the label at the same index of material_str. Tapping a
 * row's color area passes that color int to the ColorSelectListener given at construction. The
 * adapter keeps no selection state of its own.
 */
package com.lantenex.workmemo.setting.memo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantenex.workmemo.R;

public class ColorAdapter extends RecyclerView.Adapter {

    private Context context;
    private ColorSelectListener listener;

    public ColorAdapter(Context context, ColorSelectListener colorSelectListener){
        this.context = context;
        this.listener = colorSelectListener;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the layout resource that'll be returned
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params resolve against it.
        View cellView = inflater.inflate(R.layout.list_item_memo_color, parent, false);

        return new ColorViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Both arrays are reread from resources on every bind, and position indexes both, so
        // material_str needs at least as many entries as material, which sets the item count.
        final int[] colors = this.context.getResources().getIntArray(R.array.material);
        final String[] labels = this.context.getResources().getStringArray(R.array.material_str);

        ColorViewHolder viewHolder = (ColorViewHolder) holder;
        viewHolder.colorView.setBackgroundColor(colors[position]);
        viewHolder.labelView.setText(labels[position]);

        // Each bind replaces the previous listener, so a recycled row reports the color of the
        // position it now shows.
        viewHolder.colorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegate button click to the listener
                listener.onColorSelected(colors[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from the color array alone and is reread from resources on every
        // call.
        return this.context.getResources().getIntArray(R.array.material).length;
    }

    // ViewHolder for a color item
    public class ColorViewHolder extends RecyclerView.ViewHolder {
        protected LinearLayout colorView;
        protected TextView labelView;
        public ColorViewHolder(View itemView) {
            super(itemView);
            this.colorView = itemView.findViewById(R.id.ll_color);
            this.labelView = itemView.findViewById(R.id.tv_color);
        }
    }
}
