// A small stand-in for TimePickerDialog of the TimePickerDialog library (com.jzxiang.pickerview),
// which no registry serves. Android's own dialogs do the picking: a date dialog for the date
// types (ALL then goes on to a time dialog), a time dialog for HOURS_MINS. The parts a type does
// not show are the start of the period (YEAR: 1 January; YEAR_MONTH: the 1st; dates: 00:00);
// HOURS_MINS keeps the current date. The moment, kept between the minimum and maximum, goes to
// the callback in milliseconds. Wheel colours, text size and cycling belong to the library's wheel
// views, which Android's dialogs replace, so those setters change nothing.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog {
    private final Builder builder;
    private final Calendar picked = Calendar.getInstance();

    private TimePickerDialog(Builder builder) {
        this.builder = builder;
        picked.setTimeInMillis(builder.currentMillis);
    }

    public void show() {
        if (builder.type == Type.HOURS_MINS) {
            showTime();
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(builder.context,
                (DatePicker view, int year, int month, int day) -> {
                    picked.set(year, builder.type == Type.YEAR ? Calendar.JANUARY : month,
                            builder.type == Type.YEAR || builder.type == Type.YEAR_MONTH ? 1 : day, 0, 0, 0);
                    if (builder.type == Type.ALL) {
                        showTime();
                    } else {
                        report();
                    }
                },
                picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        if (builder.minMillis != Long.MIN_VALUE) {
            dialog.getDatePicker().setMinDate(builder.minMillis);
        }
        if (builder.maxMillis != Long.MAX_VALUE) {
            dialog.getDatePicker().setMaxDate(builder.maxMillis);
        }
        style(dialog);
    }

    private void showTime() {
        android.app.TimePickerDialog dialog = new android.app.TimePickerDialog(builder.context,
                (view, hour, minute) -> {
                    picked.set(Calendar.HOUR_OF_DAY, hour);
                    picked.set(Calendar.MINUTE, minute);
                    picked.set(Calendar.SECOND, 0);
                    report();
                },
                picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true);
        style(dialog);
    }

    private void style(AlertDialog dialog) {
        dialog.setTitle(builder.title);
        dialog.show();
        if (builder.themeColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.themeColor);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(builder.themeColor);
        }
    }

    private void report() {
        picked.set(Calendar.MILLISECOND, 0);
        long millis = Math.max(builder.minMillis, Math.min(builder.maxMillis, picked.getTimeInMillis()));
        if (builder.callBack != null) {
            builder.callBack.onDateSet(this, millis);
        }
    }

    public static class Builder {
        private final Context context;
        private OnDateSetListener callBack;
        private long minMillis = Long.MIN_VALUE;
        private long maxMillis = Long.MAX_VALUE;
        private long currentMillis = System.currentTimeMillis();
        private Type type = Type.ALL;
        private String title;
        private Integer themeColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            callBack = listener;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            minMillis = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            maxMillis = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            currentMillis = millseconds;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            return new TimePickerDialog(this);
        }
    }
}
