/*
 * Connects CurrentTransTaskActivity's view fields to the views of its layout and releases them
 * again. The constructor looks up each id in source and assigns the view to the matching field.
 * unbind sets those fields and the stored target back to null.
 */
package com.jallaren.erp.activity.driver;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;
import com.jallaren.erp.util.LoadFootListView;

public class CurrentTransTaskActivity_ViewBinding<T extends CurrentTransTaskActivity> implements Unbinder {
    protected T target;
    
    /**
     * findRequiredViewAsType fails if an id is missing from the layout or the view has the wrong
     * class, and it names the quoted field in that failure.
     */
    public CurrentTransTaskActivity_ViewBinding(T target, View source) {
        this.target = target;
        
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.srl_data = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'srl_data'", SwipeRefreshLayout.class);
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", LoadFootListView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }
    
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call is rejected, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        target.tv_title = null;
        target.iv_close = null;
        target.srl_data = null;
        target.lv_data = null;
        target.tv_no_data = null;
        
        this.target = null;
    }
}
