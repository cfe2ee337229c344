// Stands in for com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout (AndroidPicker, not
// served): hour, minute and second wheels, each followed by its label, within a range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeWheelLayout extends BaseWheelLayout {

    private final WheelView hourWheelView;
    private final WheelView minuteWheelView;
    private final WheelView secondWheelView;
    private final TextView hourLabelView;
    private final TextView minuteLabelView;
    private final TextView secondLabelView;
    private TimeEntity startValue = TimeEntity.target(0, 0, 0);
    private TimeEntity endValue = TimeEntity.target(23, 59, 59);

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hourWheelView = new WheelView(context);
        hourLabelView = new TextView(context);
        minuteWheelView = new WheelView(context);
        minuteLabelView = new TextView(context);
        secondWheelView = new WheelView(context);
        secondLabelView = new TextView(context);
        addView(hourWheelView, weighted());
        addView(hourLabelView);
        addView(minuteWheelView, weighted());
        addView(minuteLabelView);
        addView(secondWheelView, weighted());
        addView(secondLabelView);
        setRange(startValue, endValue, null);
    }

    public void setTimeLabel(CharSequence hour, CharSequence minute, CharSequence second) {
        hourLabelView.setText(hour);
        minuteLabelView.setText(minute);
        secondLabelView.setText(second);
    }

    /** Fills the wheels with the values from startValue to endValue and selects defaultValue. */
    public void setRange(TimeEntity startValue, TimeEntity endValue, TimeEntity defaultValue) {
        this.startValue = startValue == null ? TimeEntity.target(0, 0, 0) : startValue;
        this.endValue = endValue == null ? TimeEntity.target(23, 59, 59) : endValue;
        hourWheelView.setData(numbers(this.startValue.getHour(), this.endValue.getHour()));
        // Minutes and seconds always run from 0 to 59, even at the start and end hours, while the
        // library narrows them to the range at those hours.
        minuteWheelView.setData(numbers(0, 59));
        secondWheelView.setData(numbers(0, 59));
        if (defaultValue != null) {
            setDefaultValue(defaultValue);
        }
    }

    public void setDefaultValue(TimeEntity value) {
        hourWheelView.setDefaultValue(value.getHour());
        minuteWheelView.setDefaultValue(value.getMinute());
        secondWheelView.setDefaultValue(value.getSecond());
    }

    /** The stand-in shows the hour wheel in 24-hour form only. */
    public boolean isHour12Mode() {
        return false;
    }

    public int getSelectedHour() {
        Integer value = hourWheelView.getCurrentItem();
        return value == null ? 0 : value;
    }

    public int getSelectedMinute() {
        Integer value = minuteWheelView.getCurrentItem();
        return value == null ? 0 : value;
    }

    public int getSelectedSecond() {
        Integer value = secondWheelView.getCurrentItem();
        return value == null ? 0 : value;
    }

    public TextView getHourLabelView() {
        return hourLabelView;
    }

    public TextView getMinuteLabelView() {
        return minuteLabelView;
    }

    public TextView getSecondLabelView() {
        return secondLabelView;
    }

    public WheelView getHourWheelView() {
        return hourWheelView;
    }

    public WheelView getMinuteWheelView() {
        return minuteWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }
}
