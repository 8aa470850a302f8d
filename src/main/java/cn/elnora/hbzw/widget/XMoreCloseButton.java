/*
 * A navigation bar view that inflates its layout into itself and forwards taps to one listener:
 * back and close both call onClickClose, and more calls onClickMore. refreshNavStyle switches
 * between three fixed arrangements of logos, titles and the back button. setNavTitle writes the
 * same text to both title views, so the title shows whichever arrangement is active.
 */
package cn.elnora.hbzw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.elnora.hbzw.R;

/**
 * 类功能描述：开启页面功能按钮
 */
public class XMoreCloseButton extends LinearLayout implements View.OnClickListener {
    private ImageView          mIvBack;
    private TextView           mTvTitle;
    private TextView           mTvTitle2;
    private View               mLlHandleLayout;
    private ImageView          mIvLogo1;
    private ImageView          mIvLogo2;
    private Context            mContext;
    private OnBtnClickListener onBtnClickListener;

    public XMoreCloseButton(Context context) {
        this(context,null);
    }

    public XMoreCloseButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In the layout editor preview the constructor returns before init, so no child views are
     * looked up and the fields stay null.
     */
    public XMoreCloseButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 编辑模式（预览）下不初始化
        if (isInEditMode()) {
            return;
        }
        mContext = context;
        // 初始化控件、事件
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, and the returned view is this view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_more_close, this);
        // 控件
        view.findViewById(R.id.iv_more).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        mIvBack = view.findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvTitle2 = view.findViewById(R.id.tv_title2);
        mIvLogo1 = view.findViewById(R.id.iv_logo1);
        mIvLogo2 = view.findViewById(R.id.iv_logo2);
        mLlHandleLayout = view.findViewById(R.id.ll_handle_layout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            // Back and close fall through to the same callback, so the listener cannot tell them
            // apart.
            case R.id.iv_close:
                if (onBtnClickListener != null) {
                    onBtnClickListener.onClickClose();
                }
                break;
            case R.id.iv_more:
                if (onBtnClickListener != null) {
                    onBtnClickListener.onClickMore();
                }
                break;
            default:
                break;
        }
    }

    public interface OnBtnClickListener{
        void onClickClose();
        void onClickMore();
    }

    /**
     * Style "0" shows the first logo and the handle area. Style "1" replaces the logo with the
     * first title. Style "2" hides the handle area and shows the back button, the second title and
     * the second logo. Any other value leaves visibility as it was.
     */
    public void refreshNavStyle(String style) {
        switch (style) {
            case "0":
                mIvLogo1.setVisibility(VISIBLE);
                mLlHandleLayout.setVisibility(VISIBLE);
                mIvBack.setVisibility(GONE);
                mTvTitle.setVisibility(GONE);
                mTvTitle2.setVisibility(GONE);
                mIvLogo2.setVisibility(GONE);
                break;
            case "1":
                mIvLogo1.setVisibility(GONE);
                mLlHandleLayout.setVisibility(VISIBLE);
                mIvBack.setVisibility(GONE);
                mTvTitle.setVisibility(VISIBLE);
                mTvTitle2.setVisibility(GONE);
                mIvLogo2.setVisibility(GONE);
                break;
            case "2":
                mIvLogo1.setVisibility(GONE);
                mLlHandleLayout.setVisibility(GONE);
                mIvBack.setVisibility(VISIBLE);
                mTvTitle.setVisibility(GONE);
                mTvTitle2.setVisibility(VISIBLE);
                mIvLogo2.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Both titles get the text, so a later style switch needs no second call.
     */
    public void setNavTitle(String title){
        mTvTitle.setText(title);
        mTvTitle2.setText(title);
    }

    /**
     * Taps made before a listener is set are ignored.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
