/*
 * Lays out one bottom-bar tab from an inflated layout holding an icon, a title and a hidden
 * back-to-top icon. The bottom bar builds it with the one-argument constructor, sets text color
 * and size, then calls init to store its page index, title and icon. Later the bar toggles its
 * selection and, on the first tab, the back-to-top icon.
 */
package cn.elnora.hbzw.widget.tabbottom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elnora.hbzw.R;

/**
 * @description : 底部菜单子项布局自定义View
 */
public class AbTabItemView extends RelativeLayout {

    private Context mContext;

    /**
     * 标签数据索引
     */
    private int mIndex;

    /**
     * 标签图片
     */
    private ImageView mImageView;

    /**
     * 回到顶部图片
     */
    private ImageView imageViewTop;

    /**
     * 标签文字
     */
    private TextView mTextView;


    /**
     * Passes null attributes so that both constructors inflate through initView.
     */
    public AbTabItemView(Context context) {
        this(context,null);
    }

    private void initView() {
        // With this view as the root, the layout is attached as its children and the returned view
        // is this view itself, so the lookups search the inflated children.
        final View contentView = inflate(mContext, R.layout.widget_tab_item_view, this);

        mImageView = contentView.findViewById(R.id.iv_icon);
        mTextView = contentView.findViewById(R.id.tv_text);

        imageViewTop = contentView.findViewById(R.id.iv_to_top);
    }

    public AbTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initView();
    }

    public ImageView getImageView() {
        return mImageView;
    }


    public int getIndex() {
        return mIndex;
    }


    public TextView getTextView() {
        return mTextView;
    }

    public ImageView getToTopView() {
        return imageViewTop;
    }




    /**
     * The stored index is what the bottom bar's click listener reads to select the matching page.
     */
    public void init(int index, String text, Drawable icon) {
        mIndex = index;
        mTextView.setText(text);
        mImageView.setImageDrawable(icon);
    }


    public void setTabBackgroundDrawable(Drawable drawable) {
        setBackground(drawable);
    }


    public void setTabBackgroundResource(int tabBackgroundResource) {
        setBackgroundResource(tabBackgroundResource);
    }


    public void setTabTextColor(int tabTextColor) {
        mTextView.setTextColor(tabTextColor);
    }


    public void setTabTextSize(int tabTextSize) {
        mTextView.setTextSize(tabTextSize);
    }


    /**
     * True hides the title and scales the to-top icon from 0 to full size around its center over
     * 200 ms. False shows the title and hides the icon at once, without animation. The tab icon is
     * left as it is.
     */
    public void setUpTopBtnViewShowStatus(boolean status) {
        if (status) {
            mTextView.setVisibility(GONE);
            Animation animation = new ScaleAnimation(0, 1, 0, 1,
                    Animation.RELATIVE_TO_SELF,0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            imageViewTop.setAnimation(animation);
            imageViewTop.setVisibility(VISIBLE);
        } else {
            mTextView.setVisibility(VISIBLE);
            imageViewTop.setVisibility(GONE);
        }
    }

}
