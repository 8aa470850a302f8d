/*
 * A compound form field that shows one of several EditTexts from an inflated layout and floats a
 * label above it once the field is focused or holds text. The constructor reads three custom
 * attributes, and init() then runs setEditHint() before setEditInputType(). That order lets
 * initInput() capture the final hint into mEditTextHint and wire this object as the text watcher
 * and focus listener of the chosen EditText. From then on, afterTextChanged keeps inputText in
 * step with the field, and the focus, clear and show/hide handlers read it to decide on label
 * animations, hint restoring and cursor placement.
 */
package cn.elnora.hbzw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elnora.hbzw.R;

/**
 * One instance serves as the TextWatcher, the focus listener and the click listener for all of its
 * own child views, so each callback switches on editInputType to find the active EditText.
 */
public class XTextInputLayout extends LinearLayout implements TextWatcher, View.OnFocusChangeListener,View.OnClickListener {

    /**
     * Mirrors the text of the active EditText and is refreshed in afterTextChanged. The focus and
     * show/hide logic test its length instead of reading the field again; it starts empty, so the
     * first focus animates the label in.
     */
    private String inputText = "";
    /**
     * Selects which EditText is shown and how every callback behaves, using the int constants
     * below. The default 0 is PHONE, both here and when the XML attribute is absent.
     */
    private int editInputType = 0;
    /**
     * Only read for SMS_CODE. A value of 2 gives the English button text and 1 gives the Chinese
     * label; any other value keeps the button text from the layout.
     */
    private int editInputSmsCode = 1;
    /**
     * Optional hint from XML. When it is non-empty it replaces both the layout hint and the
     * per-type default hint set in setEditHint().
     */
    private String editInputHint;

    private TextView mFloatingText;
    /**
     * Unstyled hint of the active field, captured in initInput(). It becomes the floating label's
     * text and is styled again and restored whenever the field loses focus while empty.
     */
    private CharSequence mEditTextHint;

    /**
     * This type is the nested interface declared at the end of the class, which shadows
     * View.OnFocusChangeListener here. The matching setter is therefore an overload, not an
     * override of View's setter.
     */
    private OnFocusChangeListener onFocusChangeListener;
    private onTextChangedListener onTextChangedListener;
    private onGetCodeClickListener onGetCodeClickListener;

    private Context mContext;
    private View lineView;
    private View mRootLayout;
    private TextView mTvCountryCode;
    private EditText mEtPhone;
    private EditText mEtCompanyCode;
    private EditText mEtPassword;
    private EditText mEtSmsCode;
    private EditText mEtName;
    private EditText mEtIdCard;
    private EditText mEtPhoneCard;
    private ImageView mIvIconClear;
    private ImageView mIvIconShowHide;
    private Button mBtnGetCode;

    /**
     * Tracks whether the password is shown as plain text, so the eye icon click and
     * resetPassWordToHide() can toggle it.
     */
    private boolean isShowPassword;

    /**
     * Values accepted by the editInputType attribute. Several of them share one EditText: the four
     * password kinds use mEtPassword, APPEAL_PHONE uses mEtPhone, and SOCIAL_CARD uses mEtIdCard.
     */
    public static final int PHONE=0;
    public static final int COMPANY_CODE=1;
    public static final int PASSWORD=2;
    public static final int SMS_CODE=3;
    public static final int NEW_PASSWORD=4;
    public static final int NAME=5;
    public static final int ID_CARD=6;
    public static final int PHONE_CARD=7;
    public static final int SOCIAL_CARD=8;
    public static final int INPUT_PASSWORD_AGAIN=9;
    public static final int OLD_PASSWORD=10;
    public static final int APPEAL_PHONE=11;


    public XTextInputLayout(Context context) {
        this(context,null);
    }

    public XTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Attributes are read and the TypedArray recycled before init() runs, because init() depends
     * on editInputType, editInputSmsCode and editInputHint already being set.
     */
    public XTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.XTextInputLayout);
        editInputType=typedArray.getInt(R.styleable.XTextInputLayout_editInputType,0);
        editInputSmsCode=typedArray.getInt(R.styleable.XTextInputLayout_editInputSmsCode,1);
        editInputHint=typedArray.getString(R.styleable.XTextInputLayout_editInputHint);
        typedArray.recycle();
        init();
    }

    /**
     * Inflates the layout with this view as parent and caches the child views.
     */
    private void init(){
        View view= LayoutInflater.from(mContext).inflate(R.layout.widget_material_edit_text_layout,this);
        mRootLayout=view.findViewById(R.id.root_layout);
        mTvCountryCode=view.findViewById(R.id.tv_country_code);
        lineView=view.findViewById(R.id.line);
        mEtPhone=view.findViewById(R.id.et_phone);
        mEtCompanyCode=view.findViewById(R.id.et_company_code);
        mEtPassword=view.findViewById(R.id.et_password);
        mEtSmsCode=view.findViewById(R.id.et_sms_code);
        mEtName=view.findViewById(R.id.et_name);
        mEtIdCard=view.findViewById(R.id.et_id_card);
        mEtPhoneCard=view.findViewById(R.id.et_phone_card);
        mBtnGetCode=view.findViewById(R.id.btn_get_code);
        // setEditHint() must run first, so that initInput() inside setEditInputType() captures the
        // overridden hint rather than the layout's one.
        setEditHint();
        setEditInputType();
        mFloatingText=view.findViewById(R.id.floating_text);
        // mEditTextHint is only assigned inside setEditInputType(), so the label text has to be
        // set after that call.
        mFloatingText.setText(mEditTextHint);
        mIvIconClear=view.findViewById(R.id.iv_icon_clear);
        mIvIconClear.setOnClickListener(this);
        mIvIconShowHide=view.findViewById(R.id.iv_icon_show_hide);
        mIvIconShowHide.setOnClickListener(this);
        // The eye icon is made visible only for the four password types; for the others its
        // visibility stays as the layout defines it.
        if (editInputType==PASSWORD||editInputType==NEW_PASSWORD||editInputType==INPUT_PASSWORD_AGAIN||editInputType==OLD_PASSWORD){
            mIvIconShowHide.setVisibility(VISIBLE);
        }
    }

    /**
     * Applies the per-type hint to the matching EditText. Some types first set a built-in Chinese
     * default, and any non-empty editInputHint then overwrites it.
     */
    private void setEditHint(){
        switch (editInputType){
            case PHONE:
                if (!TextUtils.isEmpty(editInputHint)){
                    mEtPhone.setHint(editInputHint);
                }
                break;
            case COMPANY_CODE:
                if (!TextUtils.isEmpty(editInputHint)){
                    mEtCompanyCode.setHint(editInputHint);
                }
                break;
            case PASSWORD:
                if (!TextUtils.isEmpty(editInputHint)){
                    mEtPassword.setHint(editInputHint);
                }
                break;
            case SMS_CODE:
                if (!TextUtils.isEmpty(editInputHint)){
                    mEtSmsCode.setHint(editInputHint);
                }
                break;
            case NEW_PASSWORD:
                // NEW_PASSWORD, INPUT_PASSWORD_AGAIN and OLD_PASSWORD share mEtPassword, so each
                // of them needs its own default hint to tell the fields apart.
                mEtPassword.setHint("新密码");
                if (!TextUtils.isEmpty(editInputHint)){
                    mEtPassword.setHint(editInputHint);
                }
                break;
            case NAME:
                if (!TextUtils.isEmpty(editInputHint)){
                    mEtName.setHint(editInputHint);
                }
                break;
            case ID_CARD:
                if (!TextUtils.isEmpty(editInputHint)){
                    mEtIdCard.setHint(editInputHint);
                }
                break;
            case PHONE_CARD:
                if (!TextUtils.isEmpty(editInputHint)){
                    mEtPhoneCard.setHint(editInputHint);
                }
                break;
            case SOCIAL_CARD:
                mEtIdCard.setHint("社会保障号码");
                if (!TextUtils.isEmpty(editInputHint)){
                    mEtIdCard.setHint(editInputHint);
                }
                break;
            case INPUT_PASSWORD_AGAIN:
                mEtPassword.setHint("再次输入新密码");
                if (!TextUtils.isEmpty(editInputHint)){
                    mEtPassword.setHint(editInputHint);
                }
                break;
            case OLD_PASSWORD:
                mEtPassword.setHint("旧密码");
                if (!TextUtils.isEmpty(editInputHint)){
                    mEtPassword.setHint(editInputHint);
                }
                break;
            // APPEAL_PHONE hides the country code and the divider here for good. Its focus
            // handling goes through focusChanged(), which never shows them again, unlike PHONE.
            case APPEAL_PHONE:
                mEtPhone.setHint("申诉手机号码");
                mTvCountryCode.setVisibility(GONE);
                lineView.setVisibility(GONE);
                if (!TextUtils.isEmpty(editInputHint)){
                    mEtPhone.setHint(editInputHint);
                }
                break;
        }
    }

    /**
     * Reveals exactly one EditText for the known types and hooks it up through initInput(); an
     * unknown type reveals none.
     */
    private void setEditInputType(){
        switch (editInputType){
            case PHONE:
            case APPEAL_PHONE:
                initInput(mEtPhone);
                break;
            case COMPANY_CODE:
                initInput(mEtCompanyCode);
                break;
            case PASSWORD:
            case NEW_PASSWORD:
            case INPUT_PASSWORD_AGAIN:
            case OLD_PASSWORD:
                initInput(mEtPassword);
                break;
            case SMS_CODE:
                initInput(mEtSmsCode);
                // The button gets this view as its click listener, so its taps arrive in onClick
                // and are forwarded to onGetCodeClickListener.
                if (editInputSmsCode==2){
                    mBtnGetCode.setText("Send");
                }else if (editInputSmsCode==1){
                    mBtnGetCode.setText("获取验证码");
                }
                mBtnGetCode.setVisibility(VISIBLE);
                mBtnGetCode.setOnClickListener(this);
                break;
            case NAME:
                initInput(mEtName);
                break;
            case ID_CARD:
            case SOCIAL_CARD:
                initInput(mEtIdCard);
                break;
            case PHONE_CARD:
                initInput(mEtPhoneCard);
                break;
        }
    }

    /**
     * Shows the field, stores its current hint for later restoring, replaces the hint with the
     * styled version, and registers this object for text and focus events.
     */
    private void initInput(EditText editText){
        editText.setVisibility(VISIBLE);
        mEditTextHint=editText.getHint();
        setEditHint(editText,mEditTextHint);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
    }

    /**
     * Wraps the text in bold, 15dp and dark grey spans across its whole length. An empty text
     * gives zero-length spans, which is how focusChanged() blanks the hint.
     */
    private void setEditHint(EditText editText,CharSequence charSequence){
        SpannableString spannableString=new SpannableString(charSequence);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(15,true),0,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),0,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(spannableString);
    }

    /**
     * Shared label logic for every type except PHONE. On focus with no text, the label animates in
     * and the hint is cleared so the two don't overlap. On focus loss, the label stays if there is
     * text; otherwise it animates out and the styled hint comes back.
     */
    private void focusChanged(EditText editText,boolean hasFocus){
        if (hasFocus){
            if (inputText.length()==0){
                startLabelShowAnimator();
                setEditHint(editText,"");
            }
        }else {
            if (inputText.length()>0){
                mFloatingText.setVisibility(VISIBLE);
            }else {
                startLabelHideAnimator();
                setEditHint(editText,mEditTextHint);
            }
        }
    }

    /**
     * Public way to mask the password again and show the closed-eye icon. It does nothing for
     * non-password types, and exceptions are ignored.
     */
    public void resetPassWordToHide(){
        if (editInputType==PASSWORD||editInputType==NEW_PASSWORD||editInputType==INPUT_PASSWORD_AGAIN||editInputType==OLD_PASSWORD){
            try {
                isShowPassword=false;
                mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvIconShowHide.setImageResource(R.drawable.icon_eye_close_blue);
            }catch (Exception ignored){}
        }
    }

    /**
     * Focuses the active field before clearing it. The clear then fires afterTextChanged, which
     * sets inputText to empty and hides the clear icon.
     */
    private void clearContent(){
        switch (editInputType){
            case PHONE:
            case APPEAL_PHONE:
                mEtPhone.requestFocus();
                mEtPhone.setText("");
                break;
            case COMPANY_CODE:
                mEtCompanyCode.requestFocus();
                mEtCompanyCode.setText("");
                break;
            case PASSWORD:
            case NEW_PASSWORD:
            case INPUT_PASSWORD_AGAIN:
            case OLD_PASSWORD:
                mEtPassword.requestFocus();
                mEtPassword.setText("");
                break;
            case SMS_CODE:
                mEtSmsCode.requestFocus();
                mEtSmsCode.setText("");
                break;
            case NAME:
                mEtName.requestFocus();
                mEtName.setText("");
                break;
            case ID_CARD:
            case SOCIAL_CARD:
                mEtIdCard.requestFocus();
                mEtIdCard.setText("");
                break;
            case PHONE_CARD:
                mEtPhoneCard.requestFocus();
                mEtPhoneCard.setText("");
                break;
        }
    }

    /**
     * Label entrance lasting 300 ms with one linear interpolator shared by all three parts,
     * because the set is built with shareInterpolator true.
     */
    private void startLabelShowAnimator(){
        // Slides the label from 30 px below its place up to its resting position.
        TranslateAnimation translateAnimation=new TranslateAnimation(Animation.ABSOLUTE,0,Animation.ABSOLUTE,0,Animation.ABSOLUTE,30,Animation.ABSOLUTE,0);
        AlphaAnimation alphaAnimation=new AlphaAnimation(0,1);
        // Shrinks from 1.5x to 1x. This ScaleAnimation constructor pivots at the view's top-left
        // corner.
        ScaleAnimation scaleAnimation=new ScaleAnimation(1.5f,1,1.5f,1);
        AnimationSet animationSet=new AnimationSet(true);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(300);
        mFloatingText.startAnimation(animationSet);
        // The label is only marked VISIBLE once the animation ends, so it stays in its final shown
        // state afterwards.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                mFloatingText.setVisibility(VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Reverse of the entrance: the label slides 30 px down and fades out over 300 ms, with no
     * scaling.
     */
    private void startLabelHideAnimator(){
        TranslateAnimation translateAnimation=new TranslateAnimation(Animation.ABSOLUTE,0,Animation.ABSOLUTE,0,Animation.ABSOLUTE,0,Animation.ABSOLUTE,30);
        AlphaAnimation alphaAnimation=new AlphaAnimation(1,0);
        AnimationSet animationSet=new AnimationSet(true);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        mFloatingText.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the label's space in the layout, so the field
                // does not jump when the label hides.
                mFloatingText.setVisibility(INVISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Replaces the label text and colour, for example to show a message. The next focus change can
     * still animate or hide the label.
     */
    public void setFloatingText(String text, int color){
        mFloatingText.setText(text);
        mFloatingText.setTextColor(color);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Upper-cases letters in ID and card fields as the user types. setText here re-enters this
     * watcher, and the nested call finds no lowercase left, so the recursion stops. For example,
     * typing "12x" becomes "12X" with the cursor placed after the last character.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editInputType==ID_CARD||editInputType==SOCIAL_CARD){
            String str=s.toString();
            // Only a lowercase "x" triggers the rewrite for ID_CARD and SOCIAL_CARD; other letters
            // are left as typed.
            if (!TextUtils.isEmpty(str)&&str.contains("x")){
                str=str.toUpperCase();
                mEtIdCard.setText(str);
                mEtIdCard.setSelection(str.length());
            }
        }
        if (editInputType==PHONE_CARD||editInputType==COMPANY_CODE){
            String str=s.toString();
            if (!TextUtils.isEmpty(str)){
                // For PHONE_CARD and COMPANY_CODE, any ASCII lowercase letter rewrites the whole
                // string in upper case, and the cursor is moved to the end.
                char[] chars=str.toCharArray();
                for (char ch:chars){
                    String small="abcdefghijklmnopqrstuvwxyz";
                    if (small.contains(String.valueOf(ch))){
                        if (editInputType==PHONE_CARD){
                            mEtPhoneCard.setText(str.toUpperCase());
                            mEtPhoneCard.setSelection(str.length());
                        }if (editInputType==COMPANY_CODE){
                            mEtCompanyCode.setText(str.toUpperCase());
                            mEtCompanyCode.setSelection(str.length());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after onTextChanged has done any upper-casing, so inputText holds the final text.
        inputText=s.toString();
        // The clear icon only shows while the field has text, for example after the first
        // character is typed.
        if (inputText.length()>0){
            mIvIconClear.setVisibility(VISIBLE);
        }else {
            mIvIconClear.setVisibility(GONE);
        }
        if (onTextChangedListener!=null){
            onTextChangedListener.afterTextChanged(s);
        }
    }

    /**
     * Dispatches clicks from the get-code button, the clear icon and the eye icon, which are the
     * only views given this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_get_code:
                if (onGetCodeClickListener!=null){
                    onGetCodeClickListener.onClickGetCode(mBtnGetCode);
                }
                break;
            case R.id.iv_icon_clear:
                clearContent();
                break;
            case R.id.iv_icon_show_hide:
                if (editInputType==PASSWORD||editInputType==NEW_PASSWORD||editInputType==INPUT_PASSWORD_AGAIN||editInputType==OLD_PASSWORD){
                    // Focus is requested first so that the toggle acts on the field the user is
                    // editing.
                    mEtPassword.requestFocus();
                    if (isShowPassword){
                        isShowPassword=false;
                        // PasswordTransformationMethod masks the characters, while
                        // HideReturnsTransformationMethod shows them as plain text.
                        mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        mIvIconShowHide.setImageResource(R.drawable.icon_eye_close_blue);
                    }else {
                        isShowPassword=true;
                        mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        mIvIconShowHide.setImageResource(R.drawable.icon_eye_open_blue);
                    }
                    // Changing the transformation method can move the cursor, so it is put back at
                    // the end; inputText's length matches the current text.
                    mEtPassword.setSelection(inputText.length());
                }
                break;
        }
    }

    /**
     * Receives focus events from the active EditText. It marks the root layout as selected for
     * state-based backgrounds, runs the per-type label logic, and then forwards the event.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mRootLayout.setSelected(hasFocus);
        switch (editInputType){
            // PHONE repeats the focusChanged() logic and also toggles the country code and
            // divider: they show while focused or while text is present, and hide when the field
            // is empty and unfocused.
            case PHONE:
                if (hasFocus){
                    mTvCountryCode.setVisibility(VISIBLE);
                    lineView.setVisibility(VISIBLE);
                    if (inputText.length()==0){
                        startLabelShowAnimator();
                        setEditHint(mEtPhone,"");
                    }
                }else {
                    if (inputText.length()>0){
                        mFloatingText.setVisibility(VISIBLE);
                        mTvCountryCode.setVisibility(VISIBLE);
                        lineView.setVisibility(VISIBLE);
                    }else {
                        startLabelHideAnimator();
                        mTvCountryCode.setVisibility(GONE);
                        lineView.setVisibility(GONE);
                        setEditHint(mEtPhone,mEditTextHint);
                    }
                }
                break;
            case PASSWORD:
            case NEW_PASSWORD:
            case INPUT_PASSWORD_AGAIN:
            case OLD_PASSWORD:
                focusChanged(mEtPassword,hasFocus);
                break;
            case PHONE_CARD:
                focusChanged(mEtPhoneCard,hasFocus);
                break;
            case COMPANY_CODE:
                focusChanged(mEtCompanyCode,hasFocus);
                break;
            // APPEAL_PHONE shares mEtPhone with PHONE but uses the plain label logic, so its
            // country code stays hidden.
            case APPEAL_PHONE:
                focusChanged(mEtPhone,hasFocus);
                break;
            case SMS_CODE:
                focusChanged(mEtSmsCode,hasFocus);
                break;
            case NAME:
                focusChanged(mEtName,hasFocus);
                break;
            case ID_CARD:
            case SOCIAL_CARD:
                focusChanged(mEtIdCard,hasFocus);
                break;
            default:
                break;
        }
        if (onFocusChangeListener!=null){
            onFocusChangeListener.onFocusChange(v,hasFocus);
        }
    }

    /**
     * 获取编辑框
     */
    public EditText getEditText(){
        // Returns null when editInputType matches no constant, so callers must handle that case.
        EditText editText = null;
        switch (editInputType){
            case PHONE:
            case APPEAL_PHONE:
                editText = mEtPhone;
                break;
            case COMPANY_CODE:
                editText = mEtCompanyCode;
                break;
            case PASSWORD:
            case OLD_PASSWORD:
            case INPUT_PASSWORD_AGAIN:
            case NEW_PASSWORD:
                editText = mEtPassword;
                break;
            case SMS_CODE:
                editText = mEtSmsCode;
                break;
            case NAME:
                editText = mEtName;
                break;
            case ID_CARD:
            case SOCIAL_CARD:
                editText = mEtIdCard;
                break;
            case PHONE_CARD:
                editText = mEtPhoneCard;
                break;
            default:
                break;
        }
        return editText;
    }

    /**
     * 获取清除按钮
     */
    public ImageView getClearBtn(){
        return mIvIconClear;
    }

    /**
     * 获取编辑框中内容
     */
    public String getContent(){
        // The returned text is trimmed, and it is empty for an unknown type.
        String content = "";
        switch (editInputType){
            case PHONE:
            case APPEAL_PHONE:
                content = mEtPhone.getText().toString().trim();
                break;
            case COMPANY_CODE:
                content = mEtCompanyCode.getText().toString().trim();
                break;
            case PASSWORD:
            case OLD_PASSWORD:
            case INPUT_PASSWORD_AGAIN:
            case NEW_PASSWORD:
                content = mEtPassword.getText().toString().trim();
                break;
            case SMS_CODE:
                content = mEtSmsCode.getText().toString().trim();
                break;
            case NAME:
                content = mEtName.getText().toString().trim();
                break;
            case ID_CARD:
            case SOCIAL_CARD:
                content = mEtIdCard.getText().toString().trim();
                break;
            case PHONE_CARD:
                content = mEtPhoneCard.getText().toString().trim();
                break;
            default:
                break;
        }
        return content;
    }

    /**
     * 设置编辑框内容
     */
    public void setContent(String content){
        switch (editInputType){
            case PHONE:
            case APPEAL_PHONE:
                String phone = content;
                // Strips a leading +86 only from values of at least 12 characters. For example,
                // "+8612345678901" (14 chars) becomes "12345678901", while "+86123" stays
                // unchanged.
                if (content.length() >= 12 && content.startsWith("+86")){
                    phone = content.substring("+86".length()).trim();
                }
                setEditTextContent(mEtPhone,phone);
                break;
            case COMPANY_CODE:
                setEditTextContent(mEtCompanyCode,content);
                break;
            case PASSWORD:
            case OLD_PASSWORD:
            case INPUT_PASSWORD_AGAIN:
            case NEW_PASSWORD:
                setEditTextContent(mEtPassword,content);
                break;
            case SMS_CODE:
                setEditTextContent(mEtSmsCode,content);
                break;
            case NAME:
                setEditTextContent(mEtName,content);
                break;
            case ID_CARD:
            case SOCIAL_CARD:
                setEditTextContent(mEtIdCard,content);
                break;
            case PHONE_CARD:
                setEditTextContent(mEtPhoneCard,content);
                break;
            default:
                break;
        }
    }

    /**
     * Focus is requested before the text is set, so onFocusChange still sees the old inputText;
     * with an empty field, that animates the label in and clears the hint. setText then refreshes
     * inputText, and the cursor moves to the end for non-empty content.
     */
    private void setEditTextContent(EditText editText,String content){
        editText.requestFocus();
        editText.setText(content);
        if (!TextUtils.isEmpty(content)) {
            editText.setSelection(content.length());
        }
    }

    public Button getBtnGetCode(){
        return mBtnGetCode;
    }

    /**
     * Stores a listener that onFocusChange calls after its own label handling.
     */
    public void setOnFocusChangeListener(OnFocusChangeListener listener){
        this.onFocusChangeListener=listener;
    }

    public void setOnTextChangedListener(onTextChangedListener listener){
        this.onTextChangedListener=listener;
    }

    public void setOnGetCodeClickListener(onGetCodeClickListener onGetCodeClickListener){
        this.onGetCodeClickListener=onGetCodeClickListener;
    }

    /**
     * Callback shapes used by the three setters. The get-code callback receives the button itself,
     * so a caller can change its text or enabled state.
     */
    public interface OnFocusChangeListener{
        void onFocusChange(View v,boolean hasFocus);
    }

    public interface onTextChangedListener{
        void afterTextChanged(Editable s);
    }

    public interface onGetCodeClickListener{
        void onClickGetCode(Button button);
    }


}
