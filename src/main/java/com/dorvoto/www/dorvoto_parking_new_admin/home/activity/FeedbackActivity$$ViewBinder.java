/*
 * Puts FeedbackActivity's views into its fields once the layout is inflated, and clears those
 * fields again on unbind. bind finds each required view by id and casts it to the field's type.
 * The back and submit views also get a debouncing click listener that passes the tapped view to
 * target.onClick, which tells them apart by id. unbind sets the same five fields back to null so
 * the activity no longer references the views.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoto.www.dorvoto_parking_new_admin.R;

public class FeedbackActivity$$ViewBinder<T extends com.dorvoto.www.dorvoto_parking_new_admin.home.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView((android.view.View) finder.findRequiredView(source, R.id.app_bar, "field 'toolbar'"), R.id.app_bar, "field 'toolbar'");
    View view;
    // The description naming both the field and the click method appears in the error that
    // findRequiredView raises when the id is missing from the layout.
    view = (android.view.View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops rapid repeated clicks, so a quick double tap calls onClick
    // once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.tv_submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    target.message = finder.castView((android.view.View) finder.findRequiredView(source, R.id.et_proposal, "field 'message'"), R.id.et_proposal, "field 'message'");
    target.tvMath = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_math, "field 'tvMath'"), R.id.tv_math, "field 'tvMath'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.back = null;
    target.submit = null;
    target.message = null;
    target.tvMath = null;
  }
}
