// A small stand-in for Type of the TimePickerDialog library (com.jzxiang.pickerview), which no
// registry serves: which parts of a moment the user picks.
package com.jzxiang.pickerview.data;

public enum Type {
    ALL,
    YEAR_MONTH_DAY,
    YEAR_MONTH,
    YEAR,
    HOURS_MINS
}
