/*
 * Binds the title, close button, task id label, five rating bars, message field and submit button
 * of a CommentTaskActivity into its fields by resource id, and clears them on unbind. Each lookup
 * fails with an exception naming the field if the view is missing or of another type, so the
 * activity never holds a null binding.
 */
package com.jallaren.erp.activity.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

public class CommentTaskActivity_ViewBinding<T extends CommentTaskActivity> implements Unbinder {
  protected T target;

  /**
   * Must run before any field is read; a layout without one of these ids fails here.
   */
  public CommentTaskActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_taskid = Utils.findRequiredViewAsType(source, R.id.tv_taskid, "field 'tv_taskid'", TextView.class);
    target.rb_fwtd_star = Utils.findRequiredViewAsType(source, R.id.rb_fwtd_star, "field 'rb_fwtd_star'", RatingBar.class);
    target.rb_hwpz_star = Utils.findRequiredViewAsType(source, R.id.rb_hwpz_star, "field 'rb_hwpz_star'", RatingBar.class);
    target.rb_ddpj_star = Utils.findRequiredViewAsType(source, R.id.rb_ddpj_star, "field 'rb_ddpj_star'", RatingBar.class);
    target.rb_bspj_star = Utils.findRequiredViewAsType(source, R.id.rb_bspj_star, "field 'rb_bspj_star'", RatingBar.class);
    target.rb_yspj_star = Utils.findRequiredViewAsType(source, R.id.rb_yspj_star, "field 'rb_yspj_star'", RatingBar.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even while the activity is still referenced.
    target.tv_title = null;
    target.iv_close = null;
    target.tv_taskid = null;
    target.rb_fwtd_star = null;
    target.rb_hwpz_star = null;
    target.rb_ddpj_star = null;
    target.rb_bspj_star = null;
    target.rb_yspj_star = null;
    target.et_message = null;
    target.btn_submit = null;

    this.target = null;
  }
}
