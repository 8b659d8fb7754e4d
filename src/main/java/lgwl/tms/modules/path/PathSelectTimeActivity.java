/*
 * Lets the user choose a time range for a historical track and returns it to the caller as two
 * strings in the result intent. An optional incoming range, read from the
 * "IntentStatrTime"/"IntentEndTime" extras, limits both the preset options that buildTimeOptions
 * offers and the dates the two pickers accept. Tapping an option sets selectedOption, and type 0
 * reveals the custom start and end fields. Picks in those fields are checked in the picker
 * listeners and validateStartTime, then stored in startDate and endDate. Submit either formats
 * those two dates or derives the range from the option's day count, then finishes with result code
 * 1.
 */
package lgwl.tms.modules.path;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import datepicker.DateSelectListener;
import datepicker.DateTimePickerDialog;

import app.util2.DateUtils;

import app.dialog2.ConfirmDialog;

import datetype.DatePickerType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.HomeDispatchHistoryAdapter;
import lgwl.tms.models.viewmodel.path.VMPathSelectTime;
import lgwl.tms.views.home.LineBreakLayout;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.pathselect.PathSelectTimeAdapter;

import app.util.ViewBackground;

public class PathSelectTimeActivity extends NetFragmentActivity implements View.OnClickListener {
    @BindView(R.id.tvTimeSlot)  TextView tvTimeSlot;/*已选时间段*/
    @BindView(R.id.llCustomTime)  LinearLayout llCustomTime;/*自选时间*/
    @BindView(R.id.tvStatrTime)  TextView tvStatrTime;/*起始时间*/
    @BindView(R.id.tvEndTime)  TextView tvEndTime;/*结束时间*/
    @BindView(R.id.lblTimeSelect)  LineBreakLayout lblTimeSelect;/*时间选择*/
    @BindView(R.id.vLineStatrTime)    View vLineStatrTime;
    @BindView(R.id.vLineEndTime)    View vLineEndTime;
    @BindView(R.id.tvSubmit)    TextView tvSubmit;/*提交*/
    /**
     * Built once by buildTimeOptions and given to the adapter as its item list, so an adapter
     * position indexes straight into this list.
     */
    private List<VMPathSelectTime> timeOptions;
    /**
     * Stays null until an option is tapped, and submit returns without doing anything while it is
     * null.
     */
    private VMPathSelectTime selectedOption;
    /**
     * Written only after a pick passes validation: startDate through showStartTime, endDate in the
     * end picker's listener. Custom-mode submit needs both.
     */
    private Date startDate, endDate;/*时分秒*/
    /**
     * Incoming bounds from the extras, either of which may be null. They are kept as text and
     * parsed again at each comparison.
     */
    private String startTimeString, endTimeString;/*拿来作判断*/
    private PathSelectTimeAdapter timeOptionAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title = getString(R.string.historical_track_select_time);
        // These keys are the same ones submit writes into the result, so a returned range can be
        // passed back in on the next launch.
        startTimeString = getIntent().getStringExtra("IntentStatrTime");
        endTimeString = getIntent().getStringExtra("IntentEndTime");

        // Must run after the extras are read, because buildTimeOptions filters the presets by the
        // incoming range and caches the result.
        initView();

        // The range label is filled only when both bounds arrived.
        if (startTimeString != null && endTimeString != null) {
            tvTimeSlot.setText(startTimeString + " " + getString(R.string.historical_track_to) + " " + endTimeString);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_path_select_time;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvStatrTime:/*起始时间*/
                DateTimePickerDialog startDialog = new DateTimePickerDialog(this);
                startDialog.setLimit(5);
                startDialog.setTitle(getString(R.string.historical_track_statr_time));
                startDialog.setType(DatePickerType.TYPE_YMDHM);
                startDialog.setFormat("yyyy-MM-dd HH:mm");/*这里要和上面的一致*/
                // The start picker opens at the incoming start.
                startDialog.setInitialDate(DateUtils.parseDateTime(startTimeString));
                startDialog.setOnDateSelectListener(new DateSelectListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        // With an incoming start or a picked end, the pick is checked against the
                        // bounds. Without either, it is shown as is.
                        if (startTimeString != null || endDate != null) {
                            validateStartTime(date);
                        } else {
                            showStartTime(date);
                        }
                    }
                });
                startDialog.show();
                break;
            case R.id.tvEndTime:/*结束时间*/
                DateTimePickerDialog endDialog = new DateTimePickerDialog(this);
                endDialog.setLimit(2);
                endDialog.setTitle(getString(R.string.historical_track_end_time));
                endDialog.setType(DatePickerType.TYPE_YMDHM);
                endDialog.setFormat("yyyy-MM-dd HH:mm");
                // The end picker opens at the start picked in this screen, if any.
                endDialog.setInitialDate(startDate);
                endDialog.setOnDateSelectListener(new DateSelectListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        // An end later than the incoming end is refused with a dialog and not
                        // stored. An end equal to it is allowed.
                        if(endTimeString != null){
                            Date endDate = DateUtils.parseDateTime(endTimeString);
                            if(date.getTime() > endDate.getTime()){
                                ConfirmDialog dialog = new ConfirmDialog(PathSelectTimeActivity.this, ThemeManager.getInstance().getHighlightColor());
                                dialog.setDialogTitle(PathSelectTimeActivity.this.getString(R.string.dialog_historical_track_end_min_end_time));
                                dialog.show();

                                return;
                            }
                        }

                        // This local falls back to the incoming start when no start has been
                        // picked yet, so the end is checked against whichever start is in effect.
                        Date startDate = PathSelectTimeActivity.this.startDate;
                        if(PathSelectTimeActivity.this.startDate == null){
                            startDate = DateUtils.parseDateTime(startTimeString);
                        }


                        // With no start of either kind, any end is accepted. Otherwise the end
                        // must be strictly later: a start of 10:00 and an end of 10:00 is refused.
                        if(startDate == null){
                            PathSelectTimeActivity.this.endDate = date;
                            tvEndTime.setText(DateUtils.formatDateTime(PathSelectTimeActivity.this.endDate));
                        }else {
                            if (date.getTime() > startDate.getTime()){
                                PathSelectTimeActivity.this.endDate = date;
                                tvEndTime.setText(DateUtils.formatDateTime(PathSelectTimeActivity.this.endDate));
                            }else {
                                ConfirmDialog dialog = new ConfirmDialog(PathSelectTimeActivity.this, ThemeManager.getInstance().getHighlightColor());
                                dialog.setDialogTitle(PathSelectTimeActivity.this.getString(R.string.dialog_historical_track_end_max_statr_time));
                                dialog.show();
                            }
                        }


                    }
                });
                endDialog.show();
                break;
            case R.id.tvSubmit:/*提交*/

                String statrTime = null, endTime = null;
                if(selectedOption == null){
                    return;
                }
                // Type 0 is the custom option that shows llCustomTime. Both dates must have been
                // picked before anything is returned.
                if(selectedOption.getSelectTimeType() == 0){

                    /*时分秒*/
                    if(startDate == null){
                        ConfirmDialog dialog = new ConfirmDialog(this, ThemeManager.getInstance().getHighlightColor());
                        dialog.setDialogTitle(getString(R.string.dialog_historical_track_no_statr_time));
                        dialog.show();

                        return;
                    }

                    if(endDate == null){
                        ConfirmDialog dialog = new ConfirmDialog(this, ThemeManager.getInstance().getHighlightColor());
                        dialog.setDialogTitle(getString(R.string.dialog_historical_track_no_end_time));
                        dialog.show();

                        return;
                    }

                    statrTime = DateUtils.formatDateTime(startDate);
                    endTime = DateUtils.formatDateTime(endDate);
                }else {
                    // With no incoming range, the window ends now and reaches back N days, where N
                    // is the option's type. For example, option 3 submitted on the 10th yields a
                    // start on the 7th at the same clock time.
                    if(startTimeString == null && endTimeString == null){
                        endTime = DateUtils.nowDateTime();

                        Calendar calendar = new GregorianCalendar();
                        calendar.setTime(DateUtils.parseDate(endTime));
                        calendar.add(Calendar.DATE, -selectedOption.getSelectTimeType());
                        statrTime = DateUtils.formatDateTime(calendar.getTime());
                    }else {
                        statrTime = startTimeString;

                        Calendar calendar = new GregorianCalendar();
                        calendar.setTime(DateUtils.parseDate(statrTime));
                        calendar.add(Calendar.DATE, selectedOption.getSelectTimeType());
                        endTime = DateUtils.formatDateTime(calendar.getTime());
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("IntentStatrTime", statrTime);
                intent.putExtra("IntentEndTime", endTime);
                // Result code 1 together with the two range strings under the same keys that were
                // read in onCreate.
                setResult(1, intent);
                finish();
                break;
        }
    }

    /**
     * Refuses a start that is later than the end, using the picked end or, failing that, the
     * incoming end. A pick that passes must then be strictly later than the incoming start, when
     * one exists. Only a pick that passes both checks reaches showStartTime.
     */
    private void validateStartTime(Date date) {
        if(endTimeString != null || this.endDate != null){
            Date endDate = this.endDate;
            if(this.endDate == null){
                endDate = DateUtils.parseDateTime(endTimeString);
            }

            // A start equal to the end passes this check.
            if(date.getTime() > endDate.getTime()){
                ConfirmDialog dialog = new ConfirmDialog(PathSelectTimeActivity.this, ThemeManager.getInstance().getHighlightColor());
                dialog.setDialogTitle(PathSelectTimeActivity.this.getString(R.string.dialog_historical_track_statr_min_end_time));
                dialog.show();

                return;
            }
        }

        if(startTimeString == null){
            showStartTime(date);
        }else {
            Date limitDate = DateUtils.parseDateTime(startTimeString);
            // A start equal to the incoming start is refused, because the comparison is strict.
            if (date.getTime() > limitDate.getTime()){
                showStartTime(date);
            }else {
                ConfirmDialog dialog = new ConfirmDialog(PathSelectTimeActivity.this, ThemeManager.getInstance().getHighlightColor());
                dialog.setDialogTitle(PathSelectTimeActivity.this.getString(R.string.dialog_historical_track_statr_max_statr_time));
                dialog.show();
            }
        }
    }

    /**
     * Builds the preset list on the first call and returns the same cached list afterwards.
     * Without a full incoming range, all five options are offered. With a range, the offsets that
     * fit strictly inside the span are kept, and custom (0) is always added last.
     */
    public List<VMPathSelectTime> buildTimeOptions() {
        if(timeOptions == null){
            timeOptions = new ArrayList<>();

            if(startTimeString != null && endTimeString != null){
                /*按一年中的第几天计算相差天数*/
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(DateUtils.parseDateTime(startTimeString));

                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(DateUtils.parseDateTime(endTimeString));

                // The span is the difference between the two days of the year. For example, day
                // 100 to day 105 gives 5, which keeps options 1, 2 and 3 but not 7.
                int days = endCalendar.get(Calendar.DAY_OF_YEAR) - startCalendar.get(Calendar.DAY_OF_YEAR);

                // A negative span occurs when the end's day of year is smaller than the start's.
                // The end's day of year is then used instead: start day 360 and end day 4 give a
                // span of 4.
                if(days < 0){
                    days = endCalendar.get(Calendar.DAY_OF_YEAR);
                }

                if(days > 1){
                    timeOptions.add(new VMPathSelectTime(1));
                }

                if(days > 2){
                    timeOptions.add(new VMPathSelectTime(2));
                }

                if(days > 3){
                    timeOptions.add(new VMPathSelectTime(3));
                }

                if(days > 7){
                    timeOptions.add(new VMPathSelectTime(7));
                }

                timeOptions.add(new VMPathSelectTime(0));
            }else {
                timeOptions.add(new VMPathSelectTime(1));
                timeOptions.add(new VMPathSelectTime(2));
                timeOptions.add(new VMPathSelectTime(3));
                timeOptions.add(new VMPathSelectTime(7));
                timeOptions.add(new VMPathSelectTime(0));
            }
        }

        return timeOptions;
    }

    /**
     * The only place where startDate is assigned; it also updates the visible start text.
     */
    private void showStartTime(Date date){
        this.startDate = date;
        tvStatrTime.setText(DateUtils.formatDateTime(date));
    }

    private void initView() {
        timeOptionAdapter = new PathSelectTimeAdapter(this);
        timeOptionAdapter.setItems(buildTimeOptions());
        lblTimeSelect.setAdapter(timeOptionAdapter);
        timeOptionAdapter.setListener(new HomeDispatchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes timeOptions, the same list handed to the adapter, so the
                // two stay in step.
                selectedOption = timeOptions.get(position);

                if(selectedOption.getSelectTimeType() == 0){
                    llCustomTime.setVisibility(View.VISIBLE);
                }else {
                    llCustomTime.setVisibility(View.GONE);
                }

                lblTimeSelect.refreshItems();
            }
        });

        // Text sizes come from the common title dimension, adjusted by FontSizeManager and applied
        // in dip units.
        tvTimeSlot.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        tvTimeSlot.setTextColor(ThemeManager.getInstance().getMutedTextColor());

        tvStatrTime.setTextColor(ThemeManager.getInstance().getMutedTextColor());
        tvStatrTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        tvStatrTime.setOnClickListener(this);

        tvEndTime.setTextColor(ThemeManager.getInstance().getMutedTextColor());
        tvEndTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        tvEndTime.setOnClickListener(this);

        vLineStatrTime.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        vLineEndTime.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());

        tvSubmit.setText(getString(R.string.historical_track_submit));
        tvSubmit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        tvSubmit.setTextColor(ThemeManager.getInstance().getWhite());
        tvSubmit.setOnClickListener(this);
        ViewBackground.setRoundedBackground(tvSubmit, ThemeManager.getInstance().getAccentColor(), LayoutUtils.getDefaultDp());

        // The casts require these views to sit in a LinearLayout. Their heights are changed on the
        // existing params objects during onCreate, before the views are laid out.
        LinearLayout.LayoutParams statrLayoutParams = (LinearLayout.LayoutParams)tvStatrTime.getLayoutParams();
        statrLayoutParams.height = LayoutUtils.getInstance().getBottomBarHeight(this);

        LinearLayout.LayoutParams statrEndParams = (LinearLayout.LayoutParams)tvEndTime.getLayoutParams();
        statrEndParams.height = LayoutUtils.getInstance().getBottomBarHeight(this);

        LinearLayout.LayoutParams submitParams = (LinearLayout.LayoutParams)tvSubmit.getLayoutParams();
        submitParams.height = LayoutUtils.getInstance().getTopBarHeight(this);
    }
}
