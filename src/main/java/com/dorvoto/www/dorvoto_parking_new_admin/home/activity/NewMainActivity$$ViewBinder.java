/*
 * Finds NewMainActivity's radio group, swipe-refresh layout and status-bar placeholder by id in
 * the inflated layout and assigns them to its fields; unbind sets all three back to null. The
 * placeholder field is a plain View and is assigned without a cast, while the other two are cast
 * to their field types.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvoto.www.dorvoto_parking_new_admin.R;

public class NewMainActivity$$ViewBinder<T extends com.dorvoto.www.dorvoto_parking_new_admin.home.activity.NewMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.radioGroup = finder.castView((android.view.View) finder.findRequiredView(source, R.id.rg_radiogroup, "field 'radioGroup'"), R.id.rg_radiogroup, "field 'radioGroup'");
    target.srlShow = finder.castView((android.view.View) finder.findRequiredView(source, R.id.srl_show, "field 'srlShow'"), R.id.srl_show, "field 'srlShow'");
    target.mViewStatusBarPlace = (View) finder.findRequiredView(source, R.id.view_status_bar_place, "field 'mViewStatusBarPlace'");
  }

  @Override
  public void unbind(T target) {
    target.radioGroup = null;
    target.srlShow = null;
    target.mViewStatusBarPlace = null;
  }
}
