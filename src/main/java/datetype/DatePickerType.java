/*
 * DateTimePickerDialog uses TYPE_YMDHM by default; with TYPE_YMD the chosen date's time is zeroed.
 */
package datetype;

/**
 * Which wheels DateTimePickerDialog shows: year-month-day hour:minute, year-month-day, or
 * hour:minute.
 */
public enum DatePickerType {
    TYPE_YMDHM,
    TYPE_YMD,
    TYPE_HM
}
