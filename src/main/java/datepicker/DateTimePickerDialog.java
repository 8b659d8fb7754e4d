/*
 * Dialog that builds its own layout in code: a title, a line showing the current choice, a row of
 * NumberPicker wheels, and cancel and confirm buttons. The calendar field is the only state.
 * onCreate reads type, limit and the initial date once to decide which wheels exist and their
 * ranges, so these must be set before the dialog is first shown. Every wheel change runs
 * onWheelChanged, which copies wheel values into the calendar, refreshes the message line and
 * notifies the change listener.
 */
package datepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import datetype.DatePickerType;

/**
 * Wheel date/time picker. The wheels shown follow the type; the year wheel spans the limit in years
 * either side of this year. The line under the title shows the current choice in the format; the
 * confirm button hands the choice to the DateSelectListener.
 */
public class DateTimePickerDialog extends Dialog {

    /**
     * Hears every turn of a wheel.
     */
    public interface OnChangeListener {
        void onChanged(Date date);
    }

    /**
     * The date being edited; it starts at the current time and is where all wheel values end up,
     * so getSelectedDate reads it rather than the wheels.
     */
    public Calendar calendar = Calendar.getInstance();
    public DatePickerType type = DatePickerType.TYPE_YMDHM;
    public String format = "yyyy-MM-dd HH:mm";
    /**
     * Years either side of the current year on the year wheel. With 5 and a current year Y, the
     * wheel spans Y-5 to Y+5, widened in onCreate to include an initial year outside that span.
     */
    public int limit = 5;
    public CharSequence title;
    public OnChangeListener changeListener;
    public DateSelectListener selectListener;

    public TextView titleView;
    public TextView messageView;
    public NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;

    public DateTimePickerDialog(Context context) {
        super(context);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        // titleView is null until onCreate, so a title set earlier is only stored and then applied
        // when the view is built.
        if (titleView != null) titleView.setText(title);
    }

    public void setType(DatePickerType type) {
        this.type = type;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setInitialDate(Date date) {
        if (date != null) calendar.setTime(date);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.changeListener = listener;
    }

    public void setOnDateSelectListener(DateSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        // thisYear comes from a fresh Calendar, so the range centers on the present, while year is
        // the edited date's year. min and max keep the initial value inside the wheel: with limit
        // 5 and an initial year 12 years back, the range starts at that year.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int year = calendar.get(Calendar.YEAR);
        // TYPE_HM leaves the date wheels null and TYPE_YMD leaves the time wheels null;
        // onWheelChanged tests yearPicker and hourPicker for null to know which fields to copy.
        if (type != DatePickerType.TYPE_HM) {
            yearPicker = addWheel(wheels, Math.min(thisYear - limit, year), Math.max(thisYear + limit, year), year);
            monthPicker = addWheel(wheels, 1, 12, calendar.get(Calendar.MONTH) + 1);
            // The day wheel's first maximum is the initial month's length; onWheelChanged adjusts
            // it when the year or month changes.
            dayPicker = addWheel(wheels, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (type != DatePickerType.TYPE_YMD) {
            hourPicker = addWheel(wheels, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
            minutePicker = addWheel(wheels, 0, 59, calendar.get(Calendar.MINUTE));
        }
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Cancel dismisses without calling any listener; confirm reports getSelectedDate first and
        // then dismisses.
        TextView cancelView = addButton(buttons, "取消");
        TextView confirmView = addButton(buttons, "确定");
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onDateSelected(getSelectedDate());
                }
                dismiss();
            }
        });
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // Fills the message line for the initial date, since no wheel has turned yet.
        showMessage();
    }

    public Date getSelectedDate() {
        // Works on a clone, so clearing fields never alters the edited calendar. TYPE_YMD also
        // zeroes hour and minute, so a date-only choice comes out at midnight. TYPE_HM keeps the
        // calendar's date part: today, unless an initial date was set.
        Calendar c = (Calendar) calendar.clone();
        if (type == DatePickerType.TYPE_YMD) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public NumberPicker addWheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Set after min and max, since NumberPicker keeps its value within its current range.
        picker.setValue(value);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                onWheelChanged();
            }
        });
        // Zero width with weight 1 splits the row evenly among the wheels shown.
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public TextView addButton(LinearLayout parent, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * Takes the wheels' values into the calendar; the day wheel is cut to the chosen month's length.
     */
    public void onWheelChanged() {
        if (yearPicker != null) {
            // The day is set to 1 first so that changing year or month cannot roll the date over.
            // From the 31st of January, setting February would otherwise give a day past the
            // month's end, which the calendar carries into March.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, yearPicker.getValue());
            calendar.set(Calendar.MONTH, monthPicker.getValue() - 1);
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Lowering the maximum also clamps the wheel's value, and the min below keeps the
            // calendar in range: day 31 followed by February in a non-leap year gives maxDay 28
            // and the 28th.
            dayPicker.setMaxValue(maxDay);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), maxDay));
        }
        if (hourPicker != null) {
            calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
            calendar.set(Calendar.MINUTE, minutePicker.getValue());
        }
        // The message line is refreshed before the listener runs, so both show the same date.
        showMessage();
        if (changeListener != null) {
            changeListener.onChanged(getSelectedDate());
        }
    }

    public void showMessage() {
        // Does nothing before onCreate or without a format; a new SimpleDateFormat is built on
        // each call, so a changed format shows at the next wheel turn.
        if (messageView != null && format != null) {
            messageView.setText(new SimpleDateFormat(format, Locale.getDefault()).format(getSelectedDate()));
        }
    }
}
