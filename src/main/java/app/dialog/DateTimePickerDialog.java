/*
 * Lets the user pick a date and time on five wheel views. The wheels are backed by Integer lists,
 * and each selected index is mapped back through its list. setDateTime must be called before the
 * dialog is used: it builds every wheel, positions them from a timestamp, and only then attaches
 * the year and month listeners that rebuild the day wheel. The finish button rebuilds a formatted
 * string from the five selections and parses it to millis.
 */
package app.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ck.location.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import util.TimeFormatter;

import adapter.WheelAdapter;
import listener.OnWheelItemSelectedListener;
import base.BaseBindingDialog;
import databinding.TimePickerDialogBinding;

/**
 * Wheel picker for year, month, day, hour and minute; on confirm it passes the chosen moment as
 * epoch millis to TimeListener.onTimeSelected.
 */
public class DateTimePickerDialog extends BaseBindingDialog implements View.OnClickListener {

    public TimePickerDialogBinding binding;
    public Calendar calendar;
    /**
     * -1 means no year or month has been chosen yet. refreshDays then lists 31 days and does not
     * reposition the day wheel.
     */
    public int selectedYear = -1;
    public int selectedMonth = -1;

    public List<Integer> years;
    public List<Integer> months;
    public List<Integer> days;
    public List<Integer> hours;
    public List<Integer> minutes;
    public WheelAdapter yearAdapter;

    public TimeListener listener;
    /**
     * Parsing ignores the two-digit widths, so the unpadded string built in onClick, such as
     * "2024年3月5日 9:7", still parses.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    /**
     * The year wheel lists 2019 through 2031 inclusive, which is 13 entries.
     */
    public int startYear = 2019;
    public int endYear = 2031;

    public DateTimePickerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.time_picker_dialog;
    }

    @Override
    public void initBinding(ViewDataBinding binding) {
        this.binding = (TimePickerDialogBinding) binding;
        // The calendar is captured here, and setupHours and setupMinutes use it to place their
        // wheels on the hour and minute of that moment.
        calendar = Calendar.getInstance();
        this.binding.titleBar.tvCancel.setOnClickListener(this);
        this.binding.titleBar.tvFinish.setOnClickListener(this);
    }

    /**
     * Months must be built after years and before days, because refreshDays reads the selected
     * month, which is still -1 on the first pass.
     */
    public final void setupWheels() {
        setupYears();
        refreshMonths();
        refreshDays();
        setupHours();
        setupMinutes();
    }

    public final void refreshDays() {
        if (days == null)
            days = new ArrayList<>();
        days.clear();
        binding.dayWheel.setCyclic(false);
        int dayCount = 0;
        switch (selectedMonth) {
            case 4:
            case 6:
            case 9:
            case 11:
                dayCount = 30;
                break;
            case 2:
                // Every year divisible by 4 gets 29 February days. For example, 2024 gives 29 and
                // 2023 gives 28.
                dayCount = selectedYear % 4 == 0 ? 29 : 28;
                break;
            default:
                dayCount = 31;
                break;
        }
        for (int i = 1; i <= dayCount; i++) {
            days.add(i);
        }
        int currentItem = binding.dayWheel.getCurrentItem();
        // Keeps the day index inside the new list. For example, day 31 (index 30) followed by a
        // switch to April clamps to index 29, which is the 30th.
        if (currentItem == -1 || currentItem > days.size() - 1)
            currentItem = days.size() - 1;
        binding.dayWheel.setAdapter(new WheelAdapter(days, "日"));
        if (selectedMonth != -1)
            binding.dayWheel.setCurrentItem(currentItem);
    }

    public final void setupHours() {
        binding.hourWheel.setCyclic(false);
        if (hours == null)
            hours = createHours();
        binding.hourWheel.setAdapter(new WheelAdapter(hours, "时"));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        binding.hourWheel.setCurrentItem(hours.indexOf(hour));
    }

    public final void setupMinutes() {
        binding.minuteWheel.setCyclic(false);
        if (minutes == null)
            minutes = createMinutes();
        binding.minuteWheel.setAdapter(new WheelAdapter(minutes, "分"));
        int minute = calendar.get(Calendar.MINUTE);
        binding.minuteWheel.setCurrentItem(minutes.indexOf(minute));
    }

    /**
     * Always rebuilds the same 12 months and resets the adapter. It is called again on each year
     * change.
     */
    public final void refreshMonths() {
        if (months == null)
            months = new ArrayList<>();
        months.clear();
        binding.monthWheel.setCyclic(false);
        for (int i = 1; i <= 12; i++) {
            months.add(i);
        }
        binding.monthWheel.setAdapter(new WheelAdapter(months, "月"));

    }

    public final void setupYears() {
        // Guarded by yearAdapter, so the year list and its adapter are built only on the first
        // call.
        if (yearAdapter == null) {
            binding.yearWheel.setCyclic(false);
            if (years == null)
                years = new ArrayList<>();
            years.clear();
            for (int i = startYear; i <= endYear; i++) {
                years.add(i);
            }
            yearAdapter = new WheelAdapter(years,"年");
            binding.yearWheel.setAdapter(yearAdapter);
        }
    }

    public final List<Integer> createHours() {
        List<Integer> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(i);
        }
        return hours;
    }

    public final List<Integer> createMinutes() {
        List<Integer> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add(i);
        }
        return minutes;
    }

    /**
     * startTime and endTime are not read. Only onlyTime positions the wheels.
     */
    public void setDateTime(String title, long startTime, long endTime, long onlyTime) {
        setTitle(title);
        setupWheels();

        int[] parts = splitDateParts(onlyTime);
        // If the timestamp does not split into six fields, the method returns before any item
        // listener is attached, so later year or month changes do not rebuild the day list.
        if (parts == null) return;

        binding.yearWheel.setCurrentItem(years.indexOf(parts[0]));
        binding.monthWheel.setCurrentItem(months.indexOf(parts[1]));
        // The day index is set while the list still has 31 entries from the -1 month pass, so any
        // day from 1 to 31 is found. The refreshDays call below then clamps it to the real month.
        binding.dayWheel.setCurrentItem(days.indexOf(parts[2]));
        binding.hourWheel.setCurrentItem(hours.indexOf(parts[3]));
        binding.minuteWheel.setCurrentItem(minutes.indexOf(parts[4]));

        // The selected year and month are read back from the wheels so that refreshDays can size
        // the month correctly.
        selectedYear = years.get(binding.yearWheel.getCurrentItem());
        selectedMonth = months.get(binding.monthWheel.getCurrentItem());
        refreshDays();

        // Changing the year rebuilds the day list so that February gains or loses its 29th.
        binding.yearWheel.setOnItemSelectedListener(new OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int currentItem) {
                selectedYear = years.get(currentItem);
                refreshMonths();
                refreshDays();
            }
        });

        binding.monthWheel.setOnItemSelectedListener(new OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int currentItem) {
                Log.i("TimePickerDialog", "onItemSelected month " + months.get(currentItem));
                selectedMonth = months.get(currentItem);
                refreshDays();
            }
        });
    }

    public final void setTitle(String title) {
        binding.titleBar.tvTitle.setText(title);
    }

    /**
     * Expects TimeFormatter.formatWithDashes to yield six dash-separated numbers. The first five
     * are used as year, month, day, hour and minute; any other count returns null.
     */
    public final int[] splitDateParts(long onlyTime) {
        String[] fields = TimeFormatter.formatWithDashes(onlyTime).split("-");
        log("split="+ Arrays.toString(fields));
        if (fields.length == 6) {
            int[] parts = new int[fields.length];
            for (int i = 0; i < fields.length; i++) {
                parts[i] = Integer.parseInt(fields[i]);
            }
            return parts;
        }
        return null;
    }

    public void setListener(TimeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_finish) {
            // Each index is mapped through its backing list, so the values follow whatever the
            // lists held when last rebuilt.
            int yearCurrentItem = binding.yearWheel.getCurrentItem();
            int monthCurrentItem = binding.monthWheel.getCurrentItem();
            int dayCurrentItem = binding.dayWheel.getCurrentItem();
            int hourCurrentItem = binding.hourWheel.getCurrentItem();
            int minCurrentItem = binding.minuteWheel.getCurrentItem();
            log("yearCurrentItem=" + yearCurrentItem + " monthCurrentItem=" + monthCurrentItem + " dayCurrentItem=" + dayCurrentItem
                    + " hourCurrentItem=" + hourCurrentItem + " minCurrentItem=" + minCurrentItem);

            int year = years.get(yearCurrentItem);
            int month = months.get(monthCurrentItem);
            int day = days.get(dayCurrentItem);
            int hour = hours.get(hourCurrentItem);
            int minute = minutes.get(minCurrentItem);
            // For example, indexes 5, 2, 4, 9 and 7 give "2024年3月5日 9:7".
            String ts = String.valueOf(year) + "年" + String.valueOf(month) + "月" + String.valueOf(day) + "日 "
                    + String.valueOf(hour) + ":" + String.valueOf(minute);

            long time = 0;
            try {
                time = dateFormat.parse(ts).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The listener is optional. Without one, finish only dismisses the dialog.
            if (listener != null)
            listener.onTimeSelected(time);

            dismiss();

        }
    }
}
