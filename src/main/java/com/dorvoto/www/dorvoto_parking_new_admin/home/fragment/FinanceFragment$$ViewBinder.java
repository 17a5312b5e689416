/*
 * Connects a FinanceFragment to the views of its layout: bind finds each id, casts it into the
 * matching field and sends clicks from startTime, endTime, msg, closeMsg and allPark to the
 * target's onClick. unbind nulls those eleven fields again. The fragment pairs the two calls,
 * binding in onCreateView and unbinding in onDestroyView.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoto.www.dorvoto_parking_new_admin.R;

public class FinanceFragment$$ViewBinder<T extends com.dorvoto.www.dorvoto_parking_new_admin.home.fragment.FinanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description, so the layout must contain
    // each of these views.
    view = finder.findRequiredView(source, R.id.start_time_tv, "field 'startTime' and method 'onClick'");
    target.startTime = finder.castView(view, R.id.start_time_tv, "field 'startTime'");
    // Each listener forwards to the same onClick, which branches on the view id. The debouncing
    // base class discards a click that follows another one too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time_tv, "field 'endTime' and method 'onClick'");
    target.endTime = finder.castView(view, R.id.end_time_tv, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.msg, "field 'msg' and method 'onClick'");
    target.msg = finder.castView(view, R.id.msg, "field 'msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // msgRl is only a field here; onClick shows and hides it in response to msg and closeMsg.
    view = finder.findRequiredView(source, R.id.msg_rl, "field 'msgRl'");
    target.msgRl = finder.castView(view, R.id.msg_rl, "field 'msgRl'");
    view = finder.findRequiredView(source, R.id.close_msg, "field 'closeMsg' and method 'onClick'");
    target.closeMsg = finder.castView(view, R.id.close_msg, "field 'closeMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The summary text views, the list and the root layout take no clicks. The fragment uses the
    // root layout as the popup's anchor.
    view = finder.findRequiredView(source, R.id.no_order_tv, "field 'noOrderTv'");
    target.noOrderTv = finder.castView(view, R.id.no_order_tv, "field 'noOrderTv'");
    view = finder.findRequiredView(source, R.id.no_check_money, "field 'noCheckMoney'");
    target.noCheckMoney = finder.castView(view, R.id.no_check_money, "field 'noCheckMoney'");
    view = finder.findRequiredView(source, R.id.my_recycleview, "field 'myRecycleView'");
    target.myRecycleView = finder.castView(view, R.id.my_recycleview, "field 'myRecycleView'");
    view = finder.findRequiredView(source, R.id.all_park, "field 'allPark' and method 'onClick'");
    target.allPark = finder.castView(view, R.id.all_park, "field 'allPark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.new_finance_act, "field 'newFinanceAct'");
    target.newFinanceAct = finder.castView(view, R.id.new_finance_act, "field 'newFinanceAct'");
    view = finder.findRequiredView(source, R.id.no_list_tv, "field 'noListTv'");
    target.noListTv = finder.castView(view, R.id.no_list_tv, "field 'noListTv'");
  }

  /**
   * Only the fragment's references are dropped and the listeners stay in place, so a later
   * callback that touches these fields would see null.
   */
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
