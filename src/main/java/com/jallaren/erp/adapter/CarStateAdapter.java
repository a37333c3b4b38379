/*
 * Shows a list of strings as colored oval labels in a RecyclerView and reports taps by position to
 * a listener set with setOnItemClickListener. One color covers the whole list, chosen from the
 * type passed to the constructor. onCreateViewHolder inflates item_car_state, and onBindViewHolder
 * sets the text, background and click handler on each holder.
 */
package com.jallaren.erp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallaren.erp.R;

import java.util.ArrayList;
import java.util.List;

public class CarStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the constructor's list, which is stored as given; getItemCount and
     * onBindViewHolder read it directly, so a null list fails there.
     */
    private List<String> objects = new ArrayList<>();
    private Context context;

    private int type;//车辆状态  1：绿色；2：红色；其他：橙色

    public CarStateAdapter(Context context, List<String> objects,int type) {
        this.context = context;
        this.objects = objects;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_state, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            final ItemHolder holder1 = (ItemHolder) holder;

            holder1.tv_car.setText(objects.get(position));
            // Every row gets the same drawable, since type is fixed at construction and does not
            // depend on position.
            if (type == 1) {
                holder1.tv_car.setBackground(context.getResources().getDrawable(R.drawable.shape_oval_green));
            } else if (type == 2) {
                holder1.tv_car.setBackground(context.getResources().getDrawable(R.drawable.shape_oval_red));
            } else {
                holder1.tv_car.setBackground(context.getResources().getDrawable(R.drawable.shape_oval_orange));
            }

            // The listener field is read at tap time, not bind time, so a listener set after
            // binding still receives taps; position is the one captured at this bind.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, e.g. row 3 has id 3.
        return position;
    }

    protected class ItemHolder extends RecyclerView.ViewHolder {
        private TextView tv_car;

        public ItemHolder(View view) {
            super(view);
            tv_car = (TextView) view.findViewById(R.id.tv_car);
        }

    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onClick(int position);
    }

    /**
     * Passing null stops tap reporting, because the click handler checks for null before calling
     * it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
