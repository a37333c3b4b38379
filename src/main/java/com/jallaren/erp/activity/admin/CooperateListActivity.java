/*
 * Turns the list in the "cooperateList" extra into list rows through a CommonAdapter, one row per
 * mix ratio. Each ratio's materials are folded into one multi-line text. Nothing is sent to the
 * server, and close only finishes the screen.
 */
package com.jallaren.erp.activity.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallaren.erp.R;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.CooperateListResponse;
import com.welnodex.common.common.CommonAdapter;
import com.welnodex.common.common.ViewHolder;

import java.util.List;

/**
 * 配合比: the mix ratios CheckCooperateActivity passes as "cooperateList", each with its material
 * rows.
 */
public class CooperateListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.lv_data)
    ListView lv_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperate_list);
        ButterKnife.bind(this);

        tv_title.setText("配合比");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The extra is cast without a check, so the sender must put a serializable list of
        // CooperateListResponse.DataBean.
        List<CooperateListResponse.DataBean> dataList = (List<CooperateListResponse.DataBean>) getIntent().getSerializableExtra("cooperateList");
        lv_data.setAdapter(new CommonAdapter<CooperateListResponse.DataBean>(mInstance, R.layout.item_cooperate, dataList) {
            @Override
            public void convert(ViewHolder holder, CooperateListResponse.DataBean dataBean) {
                holder.setText(R.id.tv_line, dataBean.get生产线());
                holder.setText(R.id.tv_mix_no, dataBean.get施工配比编号());
                holder.setText(R.id.tv_grade, dataBean.get强度等级());
                // Density is turned into text with String.valueOf before setText.
                holder.setText(R.id.tv_density, String.valueOf(dataBean.get容重()));
                // One line per material: 材料代码 材料名称 材料规格 仓位编号 仓位名称 配比用量
                StringBuilder detail = new StringBuilder();
                // A null detail list leaves the text empty instead of throwing.
                if (dataBean.getDetail() != null) {
                    for (CooperateListResponse.DataBean.DetailBean detailBean : dataBean.getDetail()) {
                        // The newline goes before every material except the first, so two
                        // materials give two lines with no trailing break.
                        if (detail.length() > 0) {
                            detail.append("\n");
                        }
                        // Fields are joined by two spaces in the order the comment above lists; a
                        // null field appends "null".
                        detail.append(detailBean.get材料代码()).append("  ")
                                .append(detailBean.get材料名称()).append("  ")
                                .append(detailBean.get材料规格()).append("  ")
                                .append(detailBean.get仓位编号()).append("  ")
                                .append(detailBean.get仓位名称()).append("  ")
                                .append(detailBean.get配比用量());
                    }
                }
                holder.setText(R.id.tv_detail, detail.toString());
            }
        });
    }
}
