/*
 * Shows a finance summary for a date range and a chosen park by looking up each view the screen
 * needs in its source by resource id, casting it to the field's widget type and storing it on the
 * activity. For the five tappable views (start date, end date, msg, close icon, park selector) it
 * also attaches a listener that forwards to the activity's single onClick. unbind nulls the same
 * eleven fields, so the activity keeps no view references after it. bind must run after the layout
 * is set, since every lookup is required.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.finance.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoto.www.dorvoto_parking_new_admin.R;

/**
 * The type parameter lets the same binder fill any NewFinanceActivity subclass; it works only
 * through the target's package-visible fields and its onClick.
 */
public class NewFinanceActivity$$ViewBinder<T extends com.dorvoto.www.dorvoto_parking_new_admin.finance.activity.NewFinanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is found, cast and wired before the next one
    // is looked up.
    View view;
    // The description string names the field and the method, so a missing view or a wrong widget
    // type is reported against them.
    view = finder.findRequiredView(source, R.id.start_time_tv, "field 'startTime' and method 'onClick'");
    target.startTime = (TextView) finder.castView(view, R.id.start_time_tv, "field 'startTime'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a rapid double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time_tv, "field 'endTime' and method 'onClick'");
    target.endTime = (TextView) finder.castView(view, R.id.end_time_tv, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg, "field 'msg' and method 'onClick'");
    target.msg = (TextView) finder.castView(view, R.id.msg, "field 'msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // msgRl, the count and money labels, the list, the root layout and the empty-list label get no
    // listener; the activity only reads or updates them.
    view = finder.findRequiredView(source, R.id.msg_rl, "field 'msgRl'");
    target.msgRl = (RelativeLayout) finder.castView(view, R.id.msg_rl, "field 'msgRl'");
    view = finder.findRequiredView(source, R.id.close_msg, "field 'closeMsg' and method 'onClick'");
    target.closeMsg = (ImageView) finder.castView(view, R.id.close_msg, "field 'closeMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_order_tv, "field 'noOrderTv'");
    target.noOrderTv = (TextView) finder.castView(view, R.id.no_order_tv, "field 'noOrderTv'");
    view = finder.findRequiredView(source, R.id.no_check_money, "field 'noCheckMoney'");
    target.noCheckMoney = (TextView) finder.castView(view, R.id.no_check_money, "field 'noCheckMoney'");
    view = finder.findRequiredView(source, R.id.my_recycleview, "field 'myRecycleView'");
    target.myRecycleView = (RecyclerView) finder.castView(view, R.id.my_recycleview, "field 'myRecycleView'");
    view = finder.findRequiredView(source, R.id.all_park, "field 'allPark' and method 'onClick'");
    target.allPark = (TextView) finder.castView(view, R.id.all_park, "field 'allPark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_finance_act, "field 'newFinanceAct'");
    target.newFinanceAct = (LinearLayout) finder.castView(view, R.id.new_finance_act, "field 'newFinanceAct'");
    view = finder.findRequiredView(source, R.id.no_list_tv, "field 'noListTv'");
    target.noListTv = (TextView) finder.castView(view, R.id.no_list_tv, "field 'noListTv'");
  }

  @Override
  public void unbind(T target) {
    target.startTime = null;
    target.endTime = null;
    target.msg = null;
    target.msgRl = null;
    target.closeMsg = null;
    target.noOrderTv = null;
    target.noCheckMoney = null;
    target.myRecycleView = null;
    target.allPark = null;
    target.newFinanceAct = null;
    target.noListTv = null;
  }
}
