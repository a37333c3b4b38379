/*
 * Binds the nine view fields of CommentDetailActivity, namely the title, close icon, evaluation
 * time, five rating bars and message, to their layout ids, and clears them on unbind.
 */
package com.jallaren.erp.activity.admin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

public class CommentDetailActivity_ViewBinding<T extends CommentDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails at once if its id is missing or the view found is not of the given class, so
   * after binding none of these fields is left null.
   */
  public CommentDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_AppraiseTime = Utils.findRequiredViewAsType(source, R.id.tv_AppraiseTime, "field 'tv_AppraiseTime'", TextView.class);
    target.rb_fwtd_star = Utils.findRequiredViewAsType(source, R.id.rb_fwtd_star, "field 'rb_fwtd_star'", RatingBar.class);
    target.rb_hwpz_star = Utils.findRequiredViewAsType(source, R.id.rb_hwpz_star, "field 'rb_hwpz_star'", RatingBar.class);
    target.rb_ddpj_star = Utils.findRequiredViewAsType(source, R.id.rb_ddpj_star, "field 'rb_ddpj_star'", RatingBar.class);
    target.rb_bspj_star = Utils.findRequiredViewAsType(source, R.id.rb_bspj_star, "field 'rb_bspj_star'", RatingBar.class);
    target.rb_yspj_star = Utils.findRequiredViewAsType(source, R.id.rb_yspj_star, "field 'rb_yspj_star'", RatingBar.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_close = null;
    target.tv_AppraiseTime = null;
    target.rb_fwtd_star = null;
    target.rb_hwpz_star = null;
    target.rb_ddpj_star = null;
    target.rb_bspj_star = null;
    target.rb_yspj_star = null;
    target.tv_message = null;

    this.target = null;
  }
}
