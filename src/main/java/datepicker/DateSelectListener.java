/*
 * Receives the value of getSelectedDate, with seconds and milliseconds zeroed.
 */
package datepicker;

import java.util.Date;

/**
 * Hears the date confirmed in DateTimePickerDialog.
 */
public interface DateSelectListener {
    void onDateSelected(Date date);
}
