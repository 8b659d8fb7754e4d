/*
 * Inflates the introduce-image layout into this FrameLayout and binds its views. All three
 * constructors end in initView, so the layout exists whether the view is built in code or from
 * XML.
 */
package lgwl.tms.views.introduceImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import lgwl.tms.R;

/**
 * 介绍图集合
 */
public class IntroduceImageView extends FrameLayout {
    public IntroduceImageView(@NonNull Context context) {
        super(context);

        initView(context);
    }

    public final void initView(Context context) {
        // Inflating must come before ButterKnife.bind, which looks up the bound views among the
        // children just added.
        inflate(context, R.layout.layout_introduce_image, this);
        ButterKnife.bind(this);
    }

    public IntroduceImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public IntroduceImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }
}
