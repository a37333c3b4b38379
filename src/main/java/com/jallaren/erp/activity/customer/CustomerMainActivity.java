/*
 * Customer home screen: after the layout is inflated and its seven views are bound, one shared
 * click handler routes each tap by view id. Four entries open their own screens directly, and
 * three open the same task list screen with a different taskState extra. The exit icon asks for
 * confirmation before clearing the stored login flag and calling reLogin.
 */
package com.jallaren.erp.activity.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallaren.erp.R;
import com.jallaren.erp.base.BaseActivity;
import com.welnodex.common.util.IntentUtil;
import com.welnodex.common.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户主页
 */

public class CustomerMainActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_add_task;
    TextView tv_modify_task;
    TextView tv_view_task;
    TextView tv_assign_task;
    TextView tv_comment_task;
    TextView tv_modify_pwd; // 修改密码
    ImageView iv_exit; // 退出登录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_customer);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which dereferences every bound field.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Registers the activity itself as the listener for all seven views, so every tap lands in
     * onClick; a view not registered here would never reach its case.
     */
    private void initView() {
        tv_add_task.setOnClickListener(this);
        tv_modify_task.setOnClickListener(this);
        tv_view_task.setOnClickListener(this);
        tv_assign_task.setOnClickListener(this);
        tv_comment_task.setOnClickListener(this);
        tv_modify_pwd.setOnClickListener(this);
        iv_exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A new map is made on each click, and only the three task-list cases fill it, each with
        // one taskState value, so NewTaskListActivity gets its state from that extra alone.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.tv_add_task:
                IntentUtil.startActivity(mInstance, MySaleContractActivity.class);
                break;
            case R.id.tv_modify_task:
                map.put("taskState", "新增");
                IntentUtil.startActivity(mInstance, NewTaskListActivity.class, map);
                break;
            case R.id.tv_view_task:
                IntentUtil.startActivity(mInstance, MyTaskListActivity.class);
                break;
            case R.id.tv_assign_task:
                map.put("taskState", "进行中");
                IntentUtil.startActivity(mInstance, NewTaskListActivity.class, map);
                break;
            case R.id.tv_comment_task:
                map.put("taskState", "已完成");
                IntentUtil.startActivity(mInstance, NewTaskListActivity.class, map);
                break;
            case R.id.tv_modify_pwd: // 修改密码
                IntentUtil.startActivity(mInstance, CustomerModifyPwdActivity.class);
                break;
            case R.id.iv_exit: // 退出登录
                AlertDialog.Builder builder = new AlertDialog.Builder(CustomerMainActivity.this);
                builder.setTitle("退出登录");
                builder.setMessage("确定要退出登录吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The login flag is cleared before reLogin runs; choosing Cancel only
                        // dismisses the dialog and leaves the flag untouched.
                        PreferenceUtils.setPrefBoolean(mInstance, "preference_login_success", false);
                        reLogin();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            default:
                break;
        }
    }
}
