// Stand-in for com.whiteelephant:monthandyearpicker (MonthPickerDialog), which no registry here serves:
// a dialog with a month and a year wheel; OK hands the chosen month (0-11) and year to the listener.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import java.text.DateFormatSymbols;

public class MonthPickerDialog {
    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public interface OnYearChangedListener {
        void onYearChanged(int selectedYear);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int selectedMonth);
    }

    private final AlertDialog dialog;

    private MonthPickerDialog(AlertDialog dialog) { this.dialog = dialog; }

    public void show() { dialog.show(); }

    public void dismiss() { dialog.dismiss(); }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private int activatedMonth, activatedYear, minYear, maxYear;
        private String title;
        private OnYearChangedListener yearChangedListener;
        private OnMonthChangedListener monthChangedListener;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.activatedYear = year;
            this.activatedMonth = month;
            this.minYear = year;
            this.maxYear = year;
        }

        public Builder setActivatedMonth(int month) { activatedMonth = month; return this; }
        public Builder setActivatedYear(int year) { activatedYear = year; return this; }
        public Builder setMinYear(int year) { minYear = year; return this; }
        public Builder setMaxYear(int year) { maxYear = year; return this; }
        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setOnYearChangedListener(OnYearChangedListener l) { yearChangedListener = l; return this; }
        public Builder setOnMonthChangedListener(OnMonthChangedListener l) { monthChangedListener = l; return this; }

        public MonthPickerDialog build() {
            // The months turn on a NumberPicker wheel in this stub, whereas the library lays them
            // out as a grid of month cells under a header.
            NumberPicker month = new NumberPicker(context);
            month.setMinValue(0);
            month.setMaxValue(11);
            month.setDisplayedValues(java.util.Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
            month.setValue(activatedMonth);
            NumberPicker year = new NumberPicker(context);
            year.setMinValue(Math.min(minYear, maxYear));
            year.setMaxValue(Math.max(minYear, maxYear));
            year.setValue(Math.max(year.getMinValue(), Math.min(activatedYear, year.getMaxValue())));
            if (monthChangedListener != null) month.setOnValueChangedListener((p, o, n) -> monthChangedListener.onMonthChanged(n));
            if (yearChangedListener != null) year.setOnValueChangedListener((p, o, n) -> yearChangedListener.onYearChanged(n));
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(month);
            layout.addView(year);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(layout)
                    .setPositiveButton(android.R.string.ok, (d, which) -> listener.onDateSet(month.getValue(), year.getValue()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            return new MonthPickerDialog(dialog);
        }
    }
}
