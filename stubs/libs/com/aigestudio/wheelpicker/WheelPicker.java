/*
 * Stand-in for com.aigestudio.wheelpicker.WheelPicker: a NumberPicker that shows the toString() of
 * each item of its list and reports the item the user settles on.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List mData = new ArrayList();
    private OnItemSelectedListener mListener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mListener != null) {
                    mListener.onItemSelected(WheelPicker.this, mData.get(newVal), newVal);
                }
            }
        });
    }

    public void setData(List data) {
        // The wheel stays where it was, or on the last item when the new list is shorter.
        int position = Math.min(getValue(), data.size() - 1);
        mData = data;
        // The old labels go and the range shrinks first, so the new labels always cover the range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(0);
        if (data.isEmpty()) {
            return;
        }
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(data.get(i));
        }
        setDisplayedValues(labels);
        setMaxValue(labels.length - 1);
        setValue(position);
        setWrapSelectorWheel(false);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }
}
