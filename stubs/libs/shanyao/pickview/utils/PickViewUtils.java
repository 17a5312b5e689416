/*
 * Stand-in for shanyao.pickview.utils.PickViewUtils: builds the date picker the app opens.
 */
package shanyao.pickview.utils;

import android.content.Context;

import shanyao.pickview.TimePickerView;

public class PickViewUtils {

    public static TimePickerView initTimePickView(Context context, TimePickerView.Type type,
                                                  TimePickerView.OnTimeSelectListener listener) {
        TimePickerView timePickerView = new TimePickerView(context, type);
        timePickerView.setOnTimeSelectListener(listener);
        return timePickerView;
    }
}
