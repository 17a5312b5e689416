/*
 * Connects MainFragment's sixteen view fields to the views of an inflated layout and later clears
 * them. bind looks up each id in source, casts the found view to the field's declared type and
 * stores it on target. unbind sets the same sixteen fields back to null. MainFragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields hold
 * views only between those two calls.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvoto.www.dorvoto_parking_new_admin.R;

import lecho.lib.hellocharts.view.LineChartView;

public class MainFragment$$ViewBinder<T extends com.dorvoto.www.dorvoto_parking_new_admin.home.fragment.MainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required. findRequiredView fails with the quoted description when source has
   * no such view, and castView fails with it when the view's type differs from the field's. A
   * layout edit that drops or retypes one of these ids therefore breaks binding when the view is
   * created, instead of leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each pair of lines finds a view and then assigns it.
    // The order between pairs has no meaning.
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.tv_date, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.yesterday_money, "field 'yesterdayIncome'");
    target.yesterdayIncome = finder.castView(view, R.id.yesterday_money, "field 'yesterdayIncome'");
    view = finder.findRequiredView(source, R.id.car_space_day_income, "field 'carSpaceDayIncomeTv'");
    target.carSpaceDayIncomeTv = finder.castView(view, R.id.car_space_day_income, "field 'carSpaceDayIncomeTv'");
    view = finder.findRequiredView(source, R.id.car_space_day_num, "field 'carDayNumTv'");
    target.carDayNumTv = finder.castView(view, R.id.car_space_day_num, "field 'carDayNumTv'");
    view = finder.findRequiredView(source, R.id.car_order_day_income, "field 'carOrderIncome'");
    target.carOrderIncome = finder.castView(view, R.id.car_order_day_income, "field 'carOrderIncome'");
    view = finder.findRequiredView(source, R.id.car_order_day_num, "field 'carOrderNum'");
    target.carOrderNum = finder.castView(view, R.id.car_order_day_num, "field 'carOrderNum'");
    view = finder.findRequiredView(source, R.id.seven_day_tv, "field 'sevenDayTv'");
    target.sevenDayTv = finder.castView(view, R.id.seven_day_tv, "field 'sevenDayTv'");
    view = finder.findRequiredView(source, R.id.month_income, "field 'monthIncome'");
    target.monthIncome = finder.castView(view, R.id.month_income, "field 'monthIncome'");
    view = finder.findRequiredView(source, R.id.year_income, "field 'yearIncome'");
    target.yearIncome = finder.castView(view, R.id.year_income, "field 'yearIncome'");
    // The view with this id must be a LineChartView in the layout. The cast target comes from the
    // lcvShow field type on MainFragment.
    view = finder.findRequiredView(source, R.id.lcv_show, "field 'lcvShow'");
    target.lcvShow = finder.castView(view, R.id.lcv_show, "field 'lcvShow'");
    view = finder.findRequiredView(source, R.id.revenue_trend, "field 'revenueTrend'");
    target.revenueTrend = finder.castView(view, R.id.revenue_trend, "field 'revenueTrend'");
    view = finder.findRequiredView(source, R.id.week_compared, "field 'weekCompared'");
    target.weekCompared = finder.castView(view, R.id.week_compared, "field 'weekCompared'");
    view = finder.findRequiredView(source, R.id.parkingTurnoverRate, "field 'parkingTurnoverRate'");
    target.parkingTurnoverRate = finder.castView(view, R.id.parkingTurnoverRate, "field 'parkingTurnoverRate'");
    // two_week_ll is bound to the LinearLayout field twoWeekIn. The description string names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.two_week_ll, "field 'twoWeekIn'");
    target.twoWeekIn = finder.castView(view, R.id.two_week_ll, "field 'twoWeekIn'");
    view = finder.findRequiredView(source, R.id.week_compared_tv, "field 'weekComparedTv'");
    target.weekComparedTv = finder.castView(view, R.id.week_compared_tv, "field 'weekComparedTv'");
    view = finder.findRequiredView(source, R.id.no_list_tv, "field 'noListTv'");
    target.noListTv = finder.castView(view, R.id.no_list_tv, "field 'noListTv'");
  }

  /**
   * Clears every bound field so the fragment keeps no reference to a torn-down view tree. Any of
   * these fields reads null after this call until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.dateTv = null;
    target.yesterdayIncome = null;
    target.carSpaceDayIncomeTv = null;
    target.carDayNumTv = null;
    target.carOrderIncome = null;
    target.carOrderNum = null;
    target.sevenDayTv = null;
    target.monthIncome = null;
    target.yearIncome = null;
    target.lcvShow = null;
    target.revenueTrend = null;
    target.weekCompared = null;
    target.parkingTurnoverRate = null;
    target.twoWeekIn = null;
    target.weekComparedTv = null;
    target.noListTv = null;
  }
}
