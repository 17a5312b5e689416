/*
 * Connects the activity's view fields to the views found by id in `source`, and sends clicks on
 * both date fields, the three granularity radios and the park label to the activity's single
 * `onClick`. `bind` must run after the layout is set. `unbind` clears every field it set.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.finance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoto.www.dorvoto_parking_new_admin.R;

/**
 * `T` is fixed to `NewDataCenterActivity` or a subclass, so the binder can assign its
 * package-visible fields and call its `onClick`.
 */
public class NewDataCenterActivity$$ViewBinder<T extends com.dorvoto.www.dorvoto_parking_new_admin.finance.activity.NewDataCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local `view` is reused for each lookup in turn. Each pair of lines finds the view, then
    // casts it into the matching field.
    View view;
    // `findRequiredView` fails when the id is absent from `source`. The quoted text only names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.new_data_act, "field 'newDataAct'");
    target.newDataAct = finder.castView(view, R.id.new_data_act, "field 'newDataAct'");
    view = finder.findRequiredView(source, R.id.start_time_tv, "field 'startTime' and method 'onClick'");
    target.startTime = finder.castView(view, R.id.start_time_tv, "field 'startTime'");
    // `DebouncingOnClickListener` drops rapid repeat clicks, so a double tap cannot open two
    // pickers or start two reloads at once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.end_time_tv, "field 'endTime' and method 'onClick'");
    target.endTime = finder.castView(view, R.id.end_time_tv, "field 'endTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The list, container and placeholder views get no listener; only views whose description
    // mentions `onClick` are wired.
    view = finder.findRequiredView(source, R.id.my_recycleview, "field 'myRecycleView'");
    target.myRecycleView = finder.castView(view, R.id.my_recycleview, "field 'myRecycleView'");
    view = finder.findRequiredView(source, R.id.radio_day, "field 'radioDay' and method 'onClick'");
    target.radioDay = finder.castView(view, R.id.radio_day, "field 'radioDay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.radio_week, "field 'radioWeek' and method 'onClick'");
    target.radioWeek = finder.castView(view, R.id.radio_week, "field 'radioWeek'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.radio_month, "field 'radioMonth' and method 'onClick'");
    target.radioMonth = finder.castView(view, R.id.radio_month, "field 'radioMonth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The park label also forwards to `onClick`, which opens the park picker popup.
    view = finder.findRequiredView(source, R.id.all_park, "field 'allPark' and method 'onClick'");
    target.allPark = finder.castView(view, R.id.all_park, "field 'allPark'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no_list_tv_line_chart, "field 'noListTvLineChart'");
    target.noListTvLineChart = finder.castView(view, R.id.no_list_tv_line_chart, "field 'noListTvLineChart'");
    view = finder.findRequiredView(source, R.id.detail_recyler_ll, "field 'detailRecylerLl'");
    target.detailRecylerLl = finder.castView(view, R.id.detail_recyler_ll, "field 'detailRecylerLl'");
    view = finder.findRequiredView(source, R.id.no_list_tv, "field 'noListTv'");
    target.noListTv = finder.castView(view, R.id.no_list_tv, "field 'noListTv'");
  }

  @Override
  public void unbind(T target) {
    // The fields are nulled so the activity no longer holds the views. The click listeners stay on
    // the views themselves.
    target.newDataAct = null;
    target.startTime = null;
    target.endTime = null;
    target.myRecycleView = null;
    target.radioDay = null;
    target.radioWeek = null;
    target.radioMonth = null;
    target.allPark = null;
    target.noListTvLineChart = null;
    target.detailRecylerLl = null;
    target.noListTv = null;
  }
}
