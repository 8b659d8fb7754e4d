/*
 * A dismissible tip panel that shows a message whose codes are swapped for clickable, highlighted
 * phrases, and can read that message aloud through SpeechHelper. setCustomTipsInfo builds the
 * styled text and playText from a VMCustomTipsInfo. onClick drives speech and dismissal. The
 * overridden setVisibility stops any speech whenever the view goes GONE. The playing flag and
 * voiceAnimation are shared between the speech callbacks, onClick and setVisibility, and together
 * they decide whether a tap starts, pauses or resumes speech. Tapping a highlighted phrase hides
 * the panel and reports the tip to the TipClickListener.
 */
package lgwl.tms.views.customTipsView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.util2.SpeechHelper;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.customTips.VMCustomTips;
import lgwl.tms.models.viewmodel.customTips.VMCustomTipsInfo;

import app.util.ViewBackground;

/**
 * @Description 自定义提示框
 */
public class CustomTipsView extends FrameLayout implements View.OnClickListener {
    @BindView(R.id.llBg)
    public LinearLayout llBg;
    @BindView(R.id.llTipsBG)
    public RelativeLayout llTipsBG;
    @BindView(R.id.tvContent)
    public TextView tvContent;
    @BindView(R.id.imgVoicePlay)
    public ImageView imgVoicePlay;
    @BindView(R.id.imgDelect)
    public ImageView imgDelect;


    /**
     * Plain text of the last message given to setCustomTipsInfo, with placeholders already
     * restored; this is what speak reads aloud.
     */
    public String playText;
    public VMCustomTipsInfo tipsInfo;
    public AnimationDrawable voiceAnimation;
    public boolean playing;
    public TipClickListener listener;
    public Context context;
    /**
     * Wraps a tip's list index so that phrases already in the message can be hidden from the
     * highlight pass. The marker on both sides keeps index 1 from matching inside index 10.
     */
    public final String placeholderMarker = "&#&#&";

    public CustomTipsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CustomTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout must be inflated and bound before initViews touches the bound views. The context
     * is stored for the later SpeechHelper calls.
     */
    public void init(Context context) {
        inflate(context, R.layout.layout_custom_tips_view, this);
        ButterKnife.bind(this);
        this.context = context;

        initViews();
    }

    public final void initViews() {
        ViewBackground.setRoundedBackground(tvContent, ThemeManager.getInstance().getPanelColor(), LayoutUtils.getDefaultDp());
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        tvContent.setTextColor(ThemeManager.getInstance().getMutedTextColor());

        // llTipsBG gets this listener but has no case in onClick, so taps on the panel itself are
        // consumed with no effect. Only llBg and imgDelect hide the view.
        llBg.setOnClickListener(this);
        llTipsBG.setOnClickListener(this);
        imgDelect.setOnClickListener(this);

        imgVoicePlay.setImageResource(R.drawable.home_voice_play);
        imgVoicePlay.setOnClickListener(this);
        // The cast needs home_voice_play to be an animation drawable. setOneShot(false) makes it
        // loop until speech completes, is paused or the view is hidden.
        voiceAnimation = (AnimationDrawable) imgVoicePlay.getDrawable();
        voiceAnimation.setOneShot(false);

    }

    public VMCustomTipsInfo getCustomTipsInfo() {
        return tipsInfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgVoicePlay:
                // A running animation means speech is audible, so this tap pauses it. Otherwise
                // the tap either resumes a paused utterance or starts a new one.
                if (voiceAnimation.isRunning()) {
                    voiceAnimation.stop();
                    SpeechHelper.getInstance(context).pauseSpeaking();
                } else {
                    // playing stays true from onSpeakBegin until onCompleted or until the view is
                    // hidden. A paused utterance is resumed instead of being restarted.
                    if (playing)
                        SpeechHelper.getInstance(context).resumeSpeaking();
                    else
                        SpeechHelper.getInstance(context).speak(playText, new SynthesizerListener() {
                            @Override
                            public void onSpeakBegin() {
                                playing = true;
                                voiceAnimation.start();
                            }

                            @Override
                            public void onSpeakPaused() {

                            }

                            @Override
                            public void onSpeakResumed() {

                            }

                            @Override
                            public void onBufferProgress(int i, int i1, int i2, String s) {

                            }

                            @Override
                            public void onSpeakProgress(int i, int i1, int i2) {

                            }

                            @Override
                            public void onCompleted(SpeechError speechError) {
                                voiceAnimation.stop();
                                playing = false;
                            }

                            @Override
                            public void onEvent(int i, int i1, int i2, Bundle bundle) {

                            }
                        });

                }
                break;

            case R.id.llBg:
            case R.id.imgDelect:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Three passes over the tip list. First, each phrase already in the message becomes a
     * placeholder and each code becomes its phrase. Second, every occurrence of a phrase is made
     * clickable and coloured. Third, the placeholders are turned back into plain phrases. Example:
     * for the message "Help: tap {A}" with code "{A}" and phrase "Help", pass one gives
     * "&#&#&0&#&#&: tap Help". Pass two styles the "Help" at 17. Pass three gives "Help: tap
     * Help", and the span shifts to 10 with only the second "Help" active.
     */
    public void setCustomTipsInfo(final VMCustomTipsInfo tipsInfo) {
        this.tipsInfo = tipsInfo;
        String text = tipsInfo.getMsg();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        //原文中已有的提示内容先转换成占位符，不然后面的替换会出现多次替换的错误情况
        for (final VMCustomTips tip : tipsInfo.getPerchList()) {
            // The placeholder swap must come before the code swap. Otherwise phrases that were
            // already in the text would be highlighted as if they came from codes.
            text = text.replace(tip.getContent(), placeholderMarker + tipsInfo.getPerchList().indexOf(tip) + placeholderMarker);
            text = text.replace(tip.getCode(), tip.getContent());
        }

        stringBuilder.append(text);
        Log.e("------", text);
        //为每处提示内容设置点击和高亮
        for (final VMCustomTips tip : tipsInfo.getPerchList()) {
            // text and stringBuilder hold the same characters here, so indices found in text are
            // valid span positions.
            int start = text.lastIndexOf(tip.getContent());

            while (start >= 0) {
                stringBuilder.setSpan(new ClickableSpan() {
                                          @Override
                                          public void onClick(View widget) {
                                              setVisibility(GONE);
                                              listener.onTipClick(tip, tipsInfo);
                                          }
                                      }, start,
                        start + tip.getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().getHighlightColor()),
                        start,
                        start + tip.getContent().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Each search is limited to the text before the current hit, so occurrences are
                // styled from right to left until none is left.
                start = text.substring(0, start).lastIndexOf(tip.getContent());
            }
        }

        //把占位符改回提示内容原有字符
        for (final VMCustomTips tip : tipsInfo.getPerchList()) {
            String reg = placeholderMarker + tipsInfo.getPerchList().indexOf(tip) + placeholderMarker;
            // The builder is searched anew on each step because every replace changes its length.
            // Working right to left keeps positions before the current one valid.
            int start = stringBuilder.toString().lastIndexOf(reg);

            while (start >= 0) {
                stringBuilder.replace(start, start + reg.length(), tip.getContent());
                start = stringBuilder.toString().substring(0, start).lastIndexOf(reg);
            }
        }


        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(stringBuilder);
        // Taken after the placeholders are restored, so speech reads the same words the user sees.
        playText = stringBuilder.toString();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Hiding always ends speech and clears playing, so the next tap on the voice icon starts
        // from the beginning instead of resuming.
        if (visibility == GONE) {
            voiceAnimation.stop();
            // 取消播放
            SpeechHelper.getInstance(context).stopSpeaking();
            playing = false;
        }
    }

    public void setListener(TipClickListener listener) {
        this.listener = listener;
    }

    public interface TipClickListener {
        void onTipClick(VMCustomTips customTips, VMCustomTipsInfo tipsInfo);
    }
}
