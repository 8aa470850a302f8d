/*
 * A title bar view that inflates widget_title_layout, pushes its title container below the stored
 * notch or status bar height, and is then set up by callers through setTitle, setLeftLayout and
 * setRightLayout. setTitle picks a plain title, a two-style title, or one of three search modes
 * from the naviType and searchType strings of a NaviTitleStyle. Button lists become image or text
 * views, and their clicks go to the single OnIconClickListener, as do search and clear actions.
 * The listener is looked up when each event fires, so it may be set after the layout is built. The
 * searchContent field is shared: this class's own onTextChanged keeps it in step with the search
 * box, and handleSearch reads it.
 */
package cn.elnora.hbzw.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.model.NaviTitleStyle;
import cn.elnora.hbzw.model.TitleButtonItem;
import cn.elnora.hbzw.utils.DimensionUtils;
import cn.elnora.hbzw.utils.KeyboardUtils;
import cn.elnora.hbzw.utils.SPUtils;
import cn.elnora.hbzw.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TextWatcher itself so it can be attached to the main search box; only onTextChanged
 * does any work.
 */
public class XTitleLayout extends LinearLayout implements TextWatcher {

    /**
     * Views built by setLeftLayout and setRightLayout, in the order added; the getters hand out
     * these live lists.
     */
    private List<View> leftButtons = new ArrayList<>();
    private List<View> rightButtons = new ArrayList<>();

    /**
     * Target of setTitleBackground and setViewBackgroundAlpha.
     */
    private View mRootLayout;
    private LinearLayout mLeftLayout;
    private LinearLayout mRightLayout;
    private TextView mTvLeftTitle;
    private TextView mTvTitle;
    private View mLlChooseArea;
    private TextView mTvTitleArea;
    private View mLlSearchLayout;
    private EditText   mEtSearch1;
    private TextView   mBtnSearch;
    private TextView   mTvSearch;
    private EditText   mEtSearch;
    private ImageView  mIvClear;
    private Context    context;
    private XMoreCloseButton mNavMoreClose;
    private OnIconClickListener onIconClickListener;
    /**
     * Text sent by handleSearch: the live text of mEtSearch, or the value seeded in setTitle from
     * the placeholder or the style's search content.
     */
    private String searchContent;

    public XTitleLayout( Context context ) {
        this( context, null );
    }

    public XTitleLayout( Context context, AttributeSet attrs ) {
        this( context, attrs, 0 );
    }

    public XTitleLayout( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
        // In the layout editor preview nothing is inflated and context stays unset, so every view
        // field remains null.
        if( isInEditMode() ) {
            return;
        }
        this.context = context;
        init();
    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

    }

    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count ) {
        // Runs on each edit of mEtSearch once search type "2" registers this watcher, so the clear
        // icon shows only while there is text.
        searchContent = s.toString();
        if( TextUtils.isEmpty( searchContent ) ) {
            mIvClear.setVisibility( GONE );
        } else {
            mIvClear.setVisibility( VISIBLE );
        }
    }

    @Override
    public void afterTextChanged( Editable s ) {

    }

    /**
     * Callback for all user actions on the bar; onClickSearch receives "" from the icon-only
     * search mode and the current text otherwise.
     */
    public interface OnIconClickListener {

        void onClickLeft( TitleButtonItem button );

        void onClickRight( TitleButtonItem button );

        void onClickSearch( NaviTitleStyle item, String searchContent );

        void onHandlerCenter( NaviTitleStyle titleStyle );

        void onClickClear();
    }

    public XMoreCloseButton getNavMoreClose() {
        return mNavMoreClose;
    }

    /**
     * Builds a fixed-size icon button whose size, padding and right margin depend on the icon
     * name, in dp converted to pixels. For example, "app_logo" gives 80x35 dp with 6 dp padding
     * and a 3 dp margin, while an unknown name gives 30x30 dp, 6 dp padding and a 12 dp margin.
     */
    private ImageView getImageView( String buttonIcon ) {
        ImageView imageView = new ImageView( context );
        int iconRes = getImageRes( buttonIcon );
        int width = 30;
        int height = 30;
        int padding = 4;
        float rightMargin = 12;
        if( "interactive_onlineConsult".equals( buttonIcon ) ||
                "interactive_myConsultation".equals( buttonIcon ) ||
                "interactive_myAdvice".equals( buttonIcon ) ||
                "interactive_complaint".equals( buttonIcon ) ||
                "leave_message".equals( buttonIcon ) ) {
            width = 38;
            padding = 4;
        } else if( "itemIcon_customerService".equals( buttonIcon ) ) {
            width = 42;
            padding = 2;
        } else if( "callPhone".equals( buttonIcon ) ) {
            // Only the width changes here; the padding stays at the initial 4 dp.
            width = 42;
        } else if( "app_logo".equals( buttonIcon ) ) {
            width = 80;
            height = 35;
            padding = 6;
            rightMargin = 3;
        } else if( "back".equals( buttonIcon ) ) {
            padding = 6;
            rightMargin = 0;
        } else {
            padding = 6;
        }
        imageView.setImageResource( iconRes );
        imageView.setPadding( DimensionUtils.dp2px( padding ), DimensionUtils.dp2px( padding ),
                DimensionUtils.dp2px( padding ), DimensionUtils.dp2px( padding ) );
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( DimensionUtils.dp2px( width ),
                DimensionUtils.dp2px( height ) );
        layoutParams.rightMargin = DimensionUtils.dp2px( rightMargin );
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams( layoutParams );
        return imageView;
    }

    /**
     * Builds a 16sp text button that fills the bar's height and sits vertically centred, with a 10
     * dp right margin.
     */
    private TextView getTextView( String buttonName, String buttonColor ) {
        TextView textView = new TextView( context );
        textView.setText( buttonName );
        // A null or empty color falls back to #333333; any other string must be a color that
        // Color.parseColor accepts, or it throws.
        textView.setTextColor( Color.parseColor( TextUtils.isEmpty( buttonColor ) ? "#333333" : buttonColor ) );
        textView.setTextSize( 16 );
        textView.setPadding( DimensionUtils.dp2px( 6 ), DimensionUtils.dp2px( 4 ),
                DimensionUtils.dp2px( 6 ), DimensionUtils.dp2px( 4 ) );
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT );
        layoutParams.rightMargin = DimensionUtils.dp2px( 10 );
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams( layoutParams );
        return textView;
    }

    /**
     * Returns the same drawable for every name, so icon buttons differ only in the sizing chosen
     * by getImageView.
     */
    public int getImageRes( String buttonIcon ) {
        return R.drawable.icon_arrow_left_white;
    }

    private void init() {
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // and the lookups below search that tree.
        View layoutView = LayoutInflater.from( context ).inflate( R.layout.widget_title_layout, this );
        mRootLayout = layoutView.findViewById( R.id.root_layout );
        mLeftLayout = layoutView.findViewById( R.id.ll_left_layout );
        mRightLayout = layoutView.findViewById( R.id.ll_right_layout );
        mTvTitle = layoutView.findViewById( R.id.tv_title );
        mTvLeftTitle = layoutView.findViewById( R.id.tv_left_title );
        mLlChooseArea = layoutView.findViewById( R.id.ll_choose_area );
        mTvTitleArea = layoutView.findViewById( R.id.tv_title_area );
        mLlSearchLayout = layoutView.findViewById( R.id.ll_search_layout );
        mEtSearch = layoutView.findViewById( R.id.et_search );
        mIvClear = layoutView.findViewById( R.id.iv_icon_clear );
        mEtSearch1 = layoutView.findViewById( R.id.et_search1 );
        mBtnSearch = layoutView.findViewById( R.id.btn_search );
        mTvSearch = layoutView.findViewById( R.id.tv_search );
        mNavMoreClose = layoutView.findViewById( R.id.nav_more_close );
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = mTvTitle.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = mTvLeftTitle.getLayoutParams();
        // Caps the centre title at three fifths of the screen width, multiplying before dividing
        // so integer division truncates only once: 1080 px gives 3240 / 5 = 648 px.
        layoutParams.width = widthPixels * 3 / 5;
        mTvTitle.setLayoutParams( layoutParams );
        mTvLeftTitle.setLayoutParams( layoutParams1 );
        // 匹配刘海屏高度
        matchDisplayNotch( layoutView );
    }

    /**
     * Takes the top offset from the stored notch height, then from the stored status bar height,
     * and uses 0 if neither has been saved.
     */
    private void matchDisplayNotch( View layoutView ) {
        int displayNotchHeight = SPUtils.getInt( "displayNotchHeight", 0 );
        if( displayNotchHeight == 0 ) {
            displayNotchHeight = SPUtils.getInt( "statusBarHeight", 0 );
        }
        // 刘海屏高度设置
        View rlTitleContainer = layoutView.findViewById( R.id.rl_title_container );
        // The cast requires the title container's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) rlTitleContainer.getLayoutParams();
        rlLayoutParams.setMargins( 0, displayNotchHeight, 0, 0 );
        rlTitleContainer.setLayoutParams( rlLayoutParams );
    }

    /**
     * With no style, only the title texts are set. With a style, naviType chooses the mode: "1" is
     * a plain title, "4" is a two-part styled title, "2" is search, and "3" leaves the title
     * hidden.
     */
    public void setTitle( String title, String leftTitle, NaviTitleStyle titleStyle ) {
        if( titleStyle == null ) {
            // A non-empty title only sets the text and leaves mTvTitle's visibility as it was; the
            // left title is used only when the centre title is empty.
            if( TextUtils.isEmpty( title ) ) {
                mTvTitle.setVisibility( View.GONE );
                if( TextUtils.isEmpty( leftTitle ) ) {
                    mTvLeftTitle.setVisibility( View.GONE );
                } else {
                    mTvLeftTitle.setVisibility( View.VISIBLE );
                    mTvLeftTitle.setText( leftTitle );
                }
            } else {
                mTvTitle.setText( title );
            }
            return;
        }

        // Hidden first, so modes "2" and "3" show no centre title; modes "1" and "4" turn it back
        // on.
        mTvTitle.setVisibility( View.GONE );

        String naviType = titleStyle.getNaviType();
        String titleName = titleStyle.getTitleName();
        String titleColor = titleStyle.getTitleColor();
        // Defaulting here keeps the parseColor calls below from receiving an empty string.
        titleColor = TextUtils.isEmpty( titleColor ) ? "#333333" : titleColor;
        if( "1".equals( naviType ) ) {
            // 仅仅是标题样式
            mTvTitle.setVisibility( View.VISIBLE );
            mTvTitle.setText( titleName );
            mTvTitle.setTextColor( Color.parseColor( titleColor ) );
        } else if( "4".equals( naviType ) ) {
            // 标题和文本描述信息
            mTvTitle.setVisibility( View.VISIBLE );
            // For example, title "Home" and titleName "Guide" make "HomeGuide": characters 0 to 4
            // are drawn at 18sp in #333333 and characters 4 to 9 at 14sp in the title color. The
            // method reads title.length(), so this mode needs a non-null title.
            String fullText = title + titleName;
            SpannableStringBuilder builder = new SpannableStringBuilder( fullText );
            // 前半部分文字颜色
            ForegroundColorSpan span1 = new ForegroundColorSpan( Color.parseColor( "#333333" ) );
            builder.setSpan( span1, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            // 前半部分字体大小（true：表示按照sp单位来；false：表示按照像素来）
            AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan( 18, true );
            builder.setSpan( absoluteSizeSpan1, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
            // 后半部分文字颜色
            ForegroundColorSpan span2 = new ForegroundColorSpan( Color.parseColor( titleColor ) );
            builder.setSpan( span2, title.length(), fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
            // 后半部分字体大小
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan( 14, true );
            builder.setSpan( absoluteSizeSpan2, title.length(), fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
            // 设置文字
            mTvTitle.setText( builder );
            // Together the spans cover the whole text, so this base color shows only where a span
            // does not apply.
            mTvTitle.setTextColor( Color.parseColor( titleColor ) );
        } else if( "2".equals( naviType ) ) {
            String searchType = titleStyle.getSearchType();
            // Icon-only mode has no input box, so the search callback always receives an empty
            // string.
            if( "1".equals( searchType ) ) {
                // 仅显示搜索图标
                mLlSearchLayout.setVisibility( View.GONE );
                mEtSearch1.setVisibility( View.GONE );
                // 仅是图标显示
                mTvSearch.setVisibility( View.VISIBLE );
                mTvSearch.setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        if( onIconClickListener != null ) {
                            onIconClickListener.onClickSearch( titleStyle, "" );
                        }
                    }
                } );
            } else if( "2".equals( searchType ) ) {
                // 显示搜索框
                mEtSearch1.setVisibility( View.GONE );
                mTvSearch.setVisibility( View.GONE );
                mLlSearchLayout.setVisibility( View.VISIBLE );
                // Attaching this watcher is what keeps searchContent and the clear icon in step
                // with typing.
                mEtSearch.addTextChangedListener( this );

                String searchPlaceholder = titleStyle.getSearchPlaceholder();
                if( !TextUtils.isEmpty( searchPlaceholder ) ) {
                    // A placeholder other than the default prompt also becomes the initial search
                    // content, so searching before typing sends the placeholder.
                    if( !"请输入需要的服务".equals( searchPlaceholder ) ) {
                        searchContent = searchPlaceholder;
                    }
                    mEtSearch.setHint( searchPlaceholder );
                }

                // This local shadows the field; a non-empty value overrides what the placeholder
                // seeded, and the cursor is placed at its end.
                String searchContent = titleStyle.getSearchContent();
                if( !TextUtils.isEmpty( searchContent ) ) {
                    this.searchContent = searchContent;
                    mEtSearch.setText( searchContent );
                    mEtSearch.setSelection( searchContent.length() );
                }

                mIvClear.setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        // Clearing the text fires onTextChanged first, which hides the clear icon
                        // and empties searchContent before onClickClear runs.
                        mEtSearch.setText( "" );
                        if( onIconClickListener != null ) {
                            onIconClickListener.onClickClear();
                        }
                    }
                } );
                // 软键盘搜索事件触发
                mEtSearch.setOnEditorActionListener( ( v, actionId, event ) -> {
                    // Returning true consumes the action. A key event searches only on ACTION_UP,
                    // so a key down/up pair searches once. A soft keyboard's search action comes
                    // with no KeyEvent and searches too.
                    if( actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                            actionId == EditorInfo.IME_ACTION_SEARCH ) {
                        // 搜索动作
                        if( event == null || event.getAction() == KeyEvent.ACTION_UP ) {
                            // handleSearch calls the listener without a null check, so this guard
                            // must stay.
                            if( onIconClickListener != null ) {
                                handleSearch( titleStyle, v );
                            }
                        }
                        return true;
                    }
                    return false;
                } );
                // 手动触发点击搜索回调
                mBtnSearch.setOnClickListener( v -> {
                    if( onIconClickListener != null ) {
                        handleSearch( titleStyle, v );
                    }
                } );
                // 是否编辑状态，是的话直接调用软键盘
                String showKeyBoard = titleStyle.getShowKeyBoard();
                if( "1".equals( showKeyBoard ) ) {
                    // requestCenterSearchFocus posts again, so focus and the keyboard request run
                    // two turns later in the view's message queue.
                    mEtSearch.post( this::requestCenterSearchFocus );
                }
            } else if( "3".equals( searchType ) ) {
                // 自定义搜索框模式
                mLlSearchLayout.setVisibility( View.GONE );
                mTvSearch.setVisibility( View.GONE );
                mEtSearch1.setVisibility( View.VISIBLE );
                // Custom mode reports every change as a search with the current text, live on each
                // keystroke. It does not update the searchContent field.
                mEtSearch1.addTextChangedListener( new TextWatcher() {
                    @Override
                    public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

                    }

                    @Override
                    public void onTextChanged( CharSequence s, int start, int before, int count ) {
                        if( onIconClickListener != null ) {
                            onIconClickListener.onClickSearch( titleStyle, s.toString() );
                        }
                    }

                    @Override
                    public void afterTextChanged( Editable s ) {

                    }
                } );
            }
        } else if( "3".equals( naviType ) ) {
        }
    }

    /**
     * Expects a non-null listener. The keyboard is hidden only when there was text to search.
     */
    private void handleSearch( NaviTitleStyle titleStyle, View v ) {
        onIconClickListener.onClickSearch( titleStyle, searchContent );
        // 软键盘隐藏
        if( !TextUtils.isEmpty( searchContent ) ) {
            KeyboardUtils.hiddenInput( context, v );
        }
        // 是否清空历史搜索回显
        if( titleStyle.isSearchClearContent() ) {
            // Clearing goes through onTextChanged, which also resets searchContent to an empty
            // string for the next search.
            mEtSearch.setText( "" );
        }
    }

    /**
     * The click and search handlers read this field when the event fires, so setting or replacing
     * it later takes effect at once.
     */
    public void setOnIconClickListener( OnIconClickListener onIconClickListener ) {
        this.onIconClickListener = onIconClickListener;
    }

    public void setViewBackgroundAlpha( int alpha ) {
        ViewUtils.setViewBackgroundAlpha( mRootLayout, alpha );
    }

    /**
     * A null or empty list is replaced by a single back button flagged as native, so the left side
     * is never left without a button.
     */
    public void setLeftLayout( List<TitleButtonItem> leftButton ) {
        if( leftButton == null || leftButton.size() == 0 ) {
            // 添加默认的返回按钮
            leftButton = new ArrayList<>();
            TitleButtonItem backButton = new TitleButtonItem();
            backButton.setButtonIcon( "back" );
            backButton.setIsNativeMethod( "1" );
            leftButton.add( backButton );
        }
        // Views are only appended: nothing here removes earlier buttons, so a second call adds to
        // both mLeftLayout and leftButtons. A button with an empty name becomes an icon; any other
        // button becomes text.
        for( int i = 0; i < leftButton.size(); i++ ) {
            TitleButtonItem clickButtonItem = leftButton.get( i );
            String buttonName = clickButtonItem.getButtonName();
            if( TextUtils.isEmpty( buttonName ) ) {
                String buttonIcon = clickButtonItem.getButtonIcon();
                ImageView imageView = getImageView( buttonIcon );
                imageView.setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        if( onIconClickListener != null ) {
                            onIconClickListener.onClickLeft( clickButtonItem );
                        }
                    }
                } );
                mLeftLayout.addView( imageView );
                imageView.setTag( buttonName );
                leftButtons.add( imageView );
            } else {
                TextView textView = getTextView( buttonName, clickButtonItem.getButtonColor() );
                textView.setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        if( onIconClickListener != null ) {
                            onIconClickListener.onClickLeft( clickButtonItem );
                        }
                    }
                } );
                mLeftLayout.addView( textView );
                textView.setTag( buttonName );
                leftButtons.add( textView );
            }
        }
    }

    /**
     * A null or empty list adds nothing. Image views are tagged with their icon name and text
     * views with their button name.
     */
    public void setRightLayout( List<TitleButtonItem> rightButton ) {
        if( rightButton != null && rightButton.size() != 0 ) {
            for( int i = 0; i < rightButton.size(); i++ ) {
                TitleButtonItem clickButtonItem = rightButton.get( i );
                String buttonName = clickButtonItem.getButtonName();
                if( TextUtils.isEmpty( buttonName ) ) {
                    String buttonIcon = clickButtonItem.getButtonIcon();
                    ImageView imageView = getImageView( buttonIcon );
                    imageView.setOnClickListener( new OnClickListener() {
                        @Override
                        public void onClick( View v ) {
                            if( onIconClickListener != null ) {
                                onIconClickListener.onClickRight( clickButtonItem );
                            }
                        }
                    } );
                    mRightLayout.addView( imageView );
                    imageView.setTag( buttonIcon );
                    rightButtons.add( imageView );
                } else {
                    TextView textView = getTextView( buttonName, clickButtonItem.getButtonColor() );
                    textView.setOnClickListener( new OnClickListener() {
                        @Override
                        public void onClick( View v ) {
                            if( onIconClickListener != null ) {
                                onIconClickListener.onClickRight( clickButtonItem );
                            }
                        }
                    } );
                    mRightLayout.addView( textView );
                    textView.setTag( buttonName );
                    rightButtons.add( textView );
                }
            }
        }
    }

    public void setTitleBackground( String titleBgColor ) {
        // A malformed or null color makes parseColor throw. The catch prints the trace and keeps
        // the previous background.
        try {
            mRootLayout.setBackgroundColor( Color.parseColor( titleBgColor ) );
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }

    public void requestCenterSearchFocus() {
        // Focusability is enabled before requestFocus, so the box can take focus and show the
        // keyboard even if it started unfocusable.
        mEtSearch.post( () -> {
            mEtSearch.setFocusable( true );
            mEtSearch.setFocusableInTouchMode( true );
            mEtSearch.requestFocus();
            KeyboardUtils.showInput( context, mEtSearch );
        } );
    }

    /**
     * Swaps the centre title for the more and close control; nothing here reverses the swap.
     */
    public void showServiceNavBar() {
        mNavMoreClose.setVisibility( VISIBLE );
        mTvTitle.setVisibility( GONE );
    }

    public List<View> getLeftButtons() {
        return leftButtons;
    }

    public List<View> getRightButtons() {
        return rightButtons;
    }
}
