// A small stand-in for OnDateSetListener of the TimePickerDialog library
// (com.jzxiang.pickerview), which no registry serves: hears the picked moment in milliseconds.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
