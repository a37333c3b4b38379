/*
 * Opens the admin dispatch board and checks its two lists once both have loaded. One is the legend
 * RecyclerView, which pairs exception names with colours. The other is the task ListView, whose
 * rows draw cars as coloured labels. The test binds a legend holder by hand, finds T6007's
 * position by scanning the adapter's items, and then checks three things in that row: the car at
 * the site, the car on the road, and the road car's x offset, which scales with distance
 * travelled.
 */
package com.jallaren.erp.admin;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallaren.erp.R;
import com.jallaren.erp.model.TaskSchedulingResponse;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The dispatch board shows the legend of exceptions and the tasks in production with their cars. */
public class DispatchBoardTest extends AdminTasksTestBase {

    @SuppressWarnings("unchecked")
    @Test
    public void boardShowsTasksInProductionWithTheirCarsInTheLegendsColours() throws Exception {
        Activity board = open(signInAs(2), R.id.tv_task_scheduling);
        final ListView list = board.findViewById(R.id.lv_data);
        final RecyclerView legend = board.findViewById(R.id.rcv_title);
        // The legend and the task list fill from separate replies, so the wait holds until both
        // have items.
        waitFor(() -> list.getAdapter().getCount() > 0 && legend.getAdapter().getItemCount() > 0);

        RecyclerView.Adapter<RecyclerView.ViewHolder> legendAdapter = legend.getAdapter();
        // The holder is created with view type 0 and then bound to position 2, the third legend
        // entry.
        RecyclerView.ViewHolder item = legendAdapter.createViewHolder(legend, 0);
        legendAdapter.bindViewHolder(item, 2);
        assertEquals("压车", ((TextView) item.itemView.findViewById(R.id.tv_exception_name)).getText().toString());
        assertEquals(Color.parseColor("#D03030"), ((GradientDrawable) item.itemView.findViewById(R.id.tv_color).getBackground())
                .getColor().getDefaultColor());

        int row = -1;
        // The scan runs over every item and keeps the last match; row stays -1 if T6007 is absent.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((TaskSchedulingResponse.DataBean) list.getItemAtPosition(i)).getTaskID().equals("T6007")) {
                row = i;
            }
        }
        assertEquals("总订单(" + list.getAdapter().getCount() + ")", ((TextView) board.findViewById(R.id.tv_count)).getText().toString());
        final int position = row;
        // getChildAt counts only laid-out children, so the wait holds until the list has laid out
        // the task's position.
        waitFor(() -> list.getChildCount() > position);
        View task = list.getChildAt(position);
        assertEquals("48.0", ((TextView) task.findViewById(R.id.tv_FinishAmount)).getText().toString());
        // 006 unloads at the site (压车, red); 008 is on its way out
        TextView atSite = task.findViewById(R.id.tv_car_id_3);
        assertEquals(View.VISIBLE, atSite.getVisibility());
        assertEquals("006", atSite.getText().toString());
        assertEquals(Color.parseColor("#D03030"), ((GradientDrawable) atSite.getBackground()).getColor().getDefaultColor());
        final FrameLayout going = task.findViewById(R.id.fl_go);
        assertEquals(1, going.getChildCount());
        assertEquals("008", ((TextView) going.getChildAt(0)).getText().toString());
        // half way: 6.2 of the task's 12.5 km
        waitFor(() -> going.getChildAt(0).getX() > 0);
        // 6.2 / 12.5 = 0.496 of the track, taken as the frame width less 80, with a 1-pixel
        // tolerance.
        assertEquals((going.getWidth() - 80) * 0.496f, going.getChildAt(0).getX(), 1f);
    }
}
