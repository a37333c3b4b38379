/*
 * Fills a ListView with task rows, each showing project and delivery details, a check box and an
 * action label whose text is the type given to the constructor. Selection lives in a static map
 * from row position to Boolean that the caller supplies; the constructor stores it and initDate
 * resets every row to false. Tapping a row's content flips its entry and redraws the list, and
 * getView sets each check box from the map. Taps on the action label go to an
 * OnItemViewClickListener with the row position.
 */
package com.jallaren.erp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallaren.erp.R;
import com.jallaren.erp.model.TaskListResponse;

import java.util.HashMap;
import java.util.List;

public class CheckTaskAdapter extends BaseAdapter {
    private List<TaskListResponse.DataBean> beans;
    private Context context;
    /**
     * 用于存储每个item中CheckBox的选中状态，以及设置状态标准
     */
    private static HashMap<Integer, Boolean> isSelected;
    /**
     * Shown as the action label text on each row when its view is first inflated.
     */
    private String type;

    /**
     * Because isSelected is static, this constructor switches every CheckTaskAdapter to the given
     * map and then clears it through initDate; the caller's map is the one mutated, so it reflects
     * the selection directly. A null map fails in initDate.
     */
    public CheckTaskAdapter(Context context, List<TaskListResponse.DataBean> beans, HashMap<Integer, Boolean> isSelected, String type) {
        this.beans = beans;
        this.context = context;
        this.isSelected = isSelected;
        this.type = type;
        initDate();
    }
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        CheckTaskAdapter.isSelected = isSelected;
    }

    /**
     * Seeds keys 0 to beans.size()-1 with false, e.g. three tasks give {0=false, 1=false,
     * 2=false}; getView unboxes get(position), so this must run again whenever beans changes size.
     */
    public void initDate() {
        getIsSelected().clear();
        for (int i = 0; i < beans.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.v("MyListViewBase", "getView " + position + " " + convertView);
        final ViewHolder holder;
        TaskListResponse.DataBean bean = beans.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // 若view未被实例化则进行实例化操作
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_check_task, null);
            //自定义一个类ViewHolder，缓存控件
            holder = new ViewHolder();
            // 从view中取得控件
            holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.tv_project_name = (TextView) convertView.findViewById(R.id.tv_project_name);//工程名称
            holder.tv_concrete_name = (TextView) convertView.findViewById(R.id.tv_concrete_name);//砼名称
            holder.tv_construct_part = (TextView) convertView.findViewById(R.id.tv_construct_part);//施工部位
            holder.tv_carry_mode = (TextView) convertView.findViewById(R.id.tv_carry_mode);//运输方式
            holder.tv_provider_date = (TextView) convertView.findViewById(R.id.tv_provider_date);//供货日期/时间
            holder.tv_ProvideNum = (TextView) convertView.findViewById(R.id.tv_ProvideNum);//完成方量/总方量
            holder.tv_FinishTimes = (TextView) convertView.findViewById(R.id.tv_FinishTimes);//车次
            holder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);//选择
            holder.tv_check = (TextView) convertView.findViewById(R.id.tv_check);
            // The label text is set only on inflation and recycled rows keep it, which holds
            // because type is the same for every row.
            holder.tv_check.setText(type);

            // 将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 复用的view也要绑定当前position
        holder.tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemViewClickListener != null)
                    onItemViewClickListener.onItemClick(position);

            }
        });

        holder.tv_project_name.setText(bean.getProjectName());
        holder.tv_concrete_name.setText(bean.getConcreteName());
        holder.tv_construct_part.setText(bean.getConstructPart());
        holder.tv_carry_mode.setText(bean.getCarryMode());
        holder.tv_provider_date.setText(bean.getProviderDate());
        // Shows progress as finished over total, e.g. 12 and 30 display as 12/30.
        holder.tv_ProvideNum.setText(bean.getFinishAmount()+"/"+bean.getProvideNum());
        // Appending "" makes the argument a String, so setText shows the value itself instead of
        // treating a number as a resource id.
        holder.tv_FinishTimes.setText(bean.getFinishTimes()+"");

        // 根据isSelected来设置checkbox的选中状况
        System.out.println(isSelected.toString());
        // Toggles this row's entry, e.g. false becomes true, and notifyDataSetChanged makes
        // getView run again so the check box follows the map.
        holder.ll_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("点击：" + position);
                if (getIsSelected().get(position)) {
                    getIsSelected().put(position, false);
                } else {
                    getIsSelected().put(position, true);
                }
                setIsSelected(getIsSelected());
                notifyDataSetChanged();
            }
        });
        // The check box is only set from the map here; the row click is what changes the map.
        holder.cb_select.setChecked(getIsSelected().get(position));

        return convertView;
    }

    /**
     * Stays null unless set, and label taps then do nothing.
     */
    OnItemViewClickListener onItemViewClickListener;

    public interface OnItemViewClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    class ViewHolder {
        LinearLayout ll_content;
        TextView tv_project_name;
        TextView tv_concrete_name;
        TextView tv_construct_part;
        TextView tv_carry_mode;
        TextView tv_provider_date;
        TextView tv_ProvideNum;
        TextView tv_FinishTimes;
        TextView tv_check;
        CheckBox cb_select;
    }
}
