/*
 * Looks up each of the activity's 18 view fields by its layout id, with the type checked, and
 * assigns it to the target in the constructor. unbind later sets each of those same fields back to
 * null, and clearing target makes a second unbind call throw.
 */
package com.jallaren.erp.activity.admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

/**
 * T is bounded by PutBiddingActivity so the constructor can assign its package-visible view fields
 * directly.
 */
public class PutBiddingActivity_ViewBinding<T extends PutBiddingActivity> implements Unbinder {
    /**
     * Held so that unbind can reach the same activity instance; it is null once unbind has run.
     */
    protected T target;

    /**
     * Each lookup searches source for the id and checks that the view has the stated class. The
     * quoted description names the field, so a missing or mistyped view can be traced back to it.
     */
    public PutBiddingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.tv_materialName = Utils.findRequiredViewAsType(source, R.id.tv_materialName, "field 'tv_materialName'", TextView.class);
        target.et_unitPrice = Utils.findRequiredViewAsType(source, R.id.et_unitPrice, "field 'et_unitPrice'", EditText.class);
        target.et_purchaseNum = Utils.findRequiredViewAsType(source, R.id.et_purchaseNum, "field 'et_purchaseNum'", EditText.class);
        target.et_purchaseMan = Utils.findRequiredViewAsType(source, R.id.et_purchaseMan, "field 'et_purchaseMan'", EditText.class);
        target.tv_appTime = Utils.findRequiredViewAsType(source, R.id.tv_appTime, "field 'tv_appTime'", TextView.class);
        target.tv_arrivalTime = Utils.findRequiredViewAsType(source, R.id.tv_arrivalTime, "field 'tv_arrivalTime'", TextView.class);
        target.tv_deadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tv_deadline'", TextView.class);
        target.et_transportPrice = Utils.findRequiredViewAsType(source, R.id.et_transportPrice, "field 'et_transportPrice'", EditText.class);
        target.tv_materialSize = Utils.findRequiredViewAsType(source, R.id.tv_materialSize, "field 'tv_materialSize'", TextView.class);
        target.et_topPrice = Utils.findRequiredViewAsType(source, R.id.et_topPrice, "field 'et_topPrice'", EditText.class);
        target.et_minimumPrice = Utils.findRequiredViewAsType(source, R.id.et_minimumPrice, "field 'et_minimumPrice'", EditText.class);
        target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
        target.tv_endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
        target.tv_mcode = Utils.findRequiredViewAsType(source, R.id.tv_mcode, "field 'tv_mcode'", TextView.class);
        target.et_otherRequest = Utils.findRequiredViewAsType(source, R.id.et_otherRequest, "field 'et_otherRequest'", EditText.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    }

    /**
     * Can be called only once per binding: the null check below throws IllegalStateException on
     * any later call.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Every field set in the constructor is nulled here, so the activity keeps no references
        // to the views after unbinding.
        target.tv_title = null;
        target.iv_close = null;
        target.tv_materialName = null;
        target.et_unitPrice = null;
        target.et_purchaseNum = null;
        target.et_purchaseMan = null;
        target.tv_appTime = null;
        target.tv_arrivalTime = null;
        target.tv_deadline = null;
        target.et_transportPrice = null;
        target.tv_materialSize = null;
        target.et_topPrice = null;
        target.et_minimumPrice = null;
        target.tv_startTime = null;
        target.tv_endTime = null;
        target.tv_mcode = null;
        target.et_otherRequest = null;
        target.btn_submit = null;

        // Cleared last, after the activity's fields, which marks the binding as used up for the
        // check above.
        this.target = null;
    }
}
