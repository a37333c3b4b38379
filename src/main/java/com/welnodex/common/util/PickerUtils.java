/*
 * Shows Android dialogs that put a picked value into a TextView or hand it to a listener.
 * Date-time picking chains two dialogs: the date dialog opens on today's date, and setting a date
 * opens a 24-hour time dialog. Only when both are set does the formatted text reach the view, so
 * dismissing either one leaves the view unchanged. Single choice lists the strings in an
 * AlertDialog and reports the tapped index and text.
 */
package com.welnodex.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间选择和单项选择
 */
public class PickerUtils {

    public interface MyPickClickListener {
        void onPickClick(int position, String pickStr);
    }

    /**
     * 选择日期时间，写入 "yyyy-MM-dd HH:mm"
     */
    public static void onDateTimePicker(Activity activity, TextView textView) {
        // The pattern shows minutes only; seconds are zeroed in any case.
        pickDateTime(activity, textView, "yyyy-MM-dd HH:mm");
    }

    /**
     * 选择日期时间，写入 "yyyy-MM-dd HH:mm:ss"（秒为 00）
     */
    public static void onDateTimePicker2(Activity activity, TextView textView) {
        pickDateTime(activity, textView, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 单项选择，选中项写入 textView
     */
    public static void onSinglePicker(Activity activity, final TextView textView, List<String> list) {
        // The default listener only writes the picked text into the view.
        onSinglePicker(activity, textView, list, new MyPickClickListener() {
            @Override
            public void onPickClick(int position, String pickStr) {
                textView.setText(pickStr);
            }
        });
    }

    /**
     * 单项选择，选中项交给 listener
     */
    public static void onSinglePicker(Activity activity, TextView textView, final List<String> list, final MyPickClickListener listener) {
        // toArray keeps the list order, so the tapped index also indexes list.
        new AlertDialog.Builder(activity)
                .setItems(list.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPickClick(which, list.get(which));
                    }
                })
                .show();
    }

    private static void pickDateTime(final Activity activity, final TextView textView, final String pattern) {
        // One Calendar is shared by both callbacks and carries the picked date into the time step.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The month is 0-based, as DatePicker reports it, so March arrives as 2. Hour and
                // minute keep the current time until the time dialog sets them.
                calendar.set(year, month, dayOfMonth);
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // Zeroing seconds makes the "ss" pattern print 00. Milliseconds stay as
                        // they are, but neither pattern prints them.
                        calendar.set(Calendar.SECOND, 0);
                        textView.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
