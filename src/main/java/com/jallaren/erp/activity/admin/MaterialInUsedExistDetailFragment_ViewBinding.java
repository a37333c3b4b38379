/*
 * Assigns MaterialInUsedExistDetailFragment's five view fields from the source view by id, and
 * clears them again in unbind. Construction fails if a required id is missing or has the wrong
 * class. unbind nulls each field and then target, so a second call throws IllegalStateException.
 */
package com.jallaren.erp.activity.admin;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;
import com.jallaren.erp.util.LoadFootListView;

public class MaterialInUsedExistDetailFragment_ViewBinding<T extends MaterialInUsedExistDetailFragment> implements Unbinder {
  protected T target;

  public MaterialInUsedExistDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs a view of the given class under that id; the quoted text names the field
    // in the error raised when it is absent.
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", LoadFootListView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.actv_start_date_time = Utils.findRequiredViewAsType(source, R.id.actv_start_date_time, "field 'actv_start_date_time'", AppCompatTextView.class);
    target.actv_end_date_time = Utils.findRequiredViewAsType(source, R.id.actv_end_date_time, "field 'actv_end_date_time'", AppCompatTextView.class);
    target.btn_query = Utils.findRequiredViewAsType(source, R.id.btn_query, "field 'btn_query'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_data = null;
    target.tv_no_data = null;
    target.actv_start_date_time = null;
    target.actv_end_date_time = null;
    target.btn_query = null;

    this.target = null;
  }
}
