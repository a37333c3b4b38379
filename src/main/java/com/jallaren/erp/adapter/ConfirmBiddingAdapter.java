/*
 * Fills a ListView with bid rows, each listing material, quantities, price, tax, payment, freight
 * and state next to a check box. Selection is kept in a static map from row position to Boolean
 * supplied by the caller; the constructor stores it and initDate sets every row to false. Tapping
 * a row's content flips its entry and calls notifyDataSetChanged, after which getView sets each
 * check box from the map, so a caller holding the same map can read which rows are chosen.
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
import com.jallaren.erp.model.MyBiddingListResponse;

import java.util.HashMap;
import java.util.List;

public class ConfirmBiddingAdapter extends BaseAdapter {
    private List<MyBiddingListResponse.DataBean> beans;
    private Context context;
    /**
     * 用于存储每个item中CheckBox的选中状态，以及设置状态标准
     */
    private static HashMap<Integer, Boolean> isSelected;

    /**
     * isSelected is static, so this constructor switches all ConfirmBiddingAdapter instances to
     * the given map and wipes it; the map must not be null, as initDate calls clear on it.
     */
    public ConfirmBiddingAdapter(Context context, List<MyBiddingListResponse.DataBean> beans, HashMap<Integer, Boolean> isSelected) {
        this.beans = beans;
        this.context = context;
        this.isSelected = isSelected;
        initDate();
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        ConfirmBiddingAdapter.isSelected = isSelected;
    }

    /**
     * Writes false for keys 0 through beans.size()-1, e.g. two bids give {0=false, 1=false}; a
     * position without a key makes getView fail when unboxing get(position), so rerun this after
     * beans changes size.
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
        MyBiddingListResponse.DataBean bean = beans.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // 若view未被实例化则进行实例化操作
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_confirm_bidding, null);
            //自定义一个类ViewHolder，缓存控件
            holder = new ViewHolder();
            // 从view中取得控件
            holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);//选择
            holder.tv_materialName = (TextView) convertView.findViewById(R.id.tv_materialName);//材料名称
            holder.tv_materialSize = (TextView) convertView.findViewById(R.id.tv_materialSize);//材料尺寸
            holder.tv_materialPlace = (TextView) convertView.findViewById(R.id.tv_materialPlace);//材料产地
            holder.tv_purchaseNum = (TextView) convertView.findViewById(R.id.tv_purchaseNum);//采购数量
            holder.tv_supplyQuantity = (TextView) convertView.findViewById(R.id.tv_supplyQuantity);//供货数量
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);//报价
            holder.tv_tax = (TextView) convertView.findViewById(R.id.tv_tax);//是否含税
            holder.tv_payWay = (TextView) convertView.findViewById(R.id.tv_payWay);//付款方式
            holder.tv_freight = (TextView) convertView.findViewById(R.id.tv_freight);//运费
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);//状态
            holder.tv_bidding = (TextView) convertView.findViewById(R.id.tv_bidding);
            // 将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_materialName.setText(bean.getMaterialName());
        holder.tv_materialSize.setText(bean.getMaterialSize());
        holder.tv_materialPlace.setText(bean.getMaterialPlace());
        // Numeric fields get "" appended so setText receives a String; a bare int would be treated
        // as a resource id.
        holder.tv_purchaseNum.setText(bean.getPurchaseNum() + "");
        holder.tv_supplyQuantity.setText(bean.getSupplyQuantity() + "");
        holder.tv_price.setText(bean.getPrice() + "");
        holder.tv_tax.setText(bean.getTax() + "");
        holder.tv_payWay.setText(bean.getPayWay());
        holder.tv_freight.setText(bean.getFreight() + "");
        holder.tv_state.setText(bean.getState());
        // tv_bidding is looked up but hidden on every bind, so rows in this list show no bid
        // action.
        holder.tv_bidding.setVisibility(View.GONE);

        // 根据isSelected来设置checkbox的选中状况
        System.out.println(isSelected.toString());
        // The listener is attached on each bind so a recycled row toggles the entry for its
        // current position, e.g. a tap on row 4 turns key 4 from false to true and redraws.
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
        // The check box is set from the map on every bind, which also resets recycled rows to the
        // state of the row they now show.
        holder.cb_select.setChecked(getIsSelected().get(position));


        return convertView;
    }

    class ViewHolder {
        LinearLayout ll_content;
        CheckBox cb_select;
        TextView tv_materialName;
        TextView tv_materialSize;
        TextView tv_materialPlace;
        TextView tv_purchaseNum;
        TextView tv_supplyQuantity;
        TextView tv_price;
        TextView tv_tax;
        TextView tv_payWay;
        TextView tv_freight;
        TextView tv_state;
        TextView tv_bidding;
    }
}
