/*
 * Lets the user choose company or individual registration and opens RegisterActivity with that
 * choice under "userType", using request code REQUEST_CODE_REGISTER. The screen closes itself when
 * that request comes back with RESULT_OK. Close finishes without opening anything.
 */
package com.jallaren.erp.activity.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallaren.erp.R;
import com.jallaren.erp.base.BaseActivity;
import com.welnodex.common.util.IntentUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册类型选择: company or individual, then RegisterActivity with the matching "userType".
 */
public class RegisterUserTypeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.btn_company)
    Button btn_company;
    @BindView(R.id.btn_personal)
    Button btn_personal;

    /**
     * Identifies the RegisterActivity launch when its result comes back in onActivityResult.
     */
    private static final int REQUEST_CODE_REGISTER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user_type);
        ButterKnife.bind(this);

        tv_title.setText("选择注册类型");
        iv_close.setOnClickListener(this);
        btn_company.setOnClickListener(this);
        btn_personal.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_company:
                register(1);
                break;
            case R.id.btn_personal:
                register(2);
                break;
        }
    }

    /**
     * userType: 1 企业, 2 个人; RegisterActivity reads it with getIntExtra, so it goes as an Integer.
     */
    private void register(int userType) {
        // A new map is built per click, so nothing carries over from an earlier choice, and the
        // int is boxed to an Integer.
        Map<String, Object> map = new HashMap<>();
        map.put("userType", userType);
        IntentUtil.startActivity(mInstance, RegisterActivity.class, map, true, REQUEST_CODE_REGISTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterActivity answers RESULT_OK after a successful registration or on "go to login";
        // either way this screen is done.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_REGISTER) {
            // Any other result, such as backing out of RegisterActivity, leaves this screen open
            // for another choice.
            finish();
        }
    }
}
