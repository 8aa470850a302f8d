/*
 * Shows an alert-style dialog in one of three modes, chosen by the type passed to the constructor:
 * ALERT shows one button, CONFIRM two, and PROMPT two plus a text field. The constructor only
 * stores the title, content, labels, type and listener; onCreate, which runs when the dialog is
 * first shown, inflates the layout and applies them. Button clicks go through onClick, which
 * reports index 0 for the left button and 1 for the right, hides the keyboard and dismisses. In
 * PROMPT mode the right button passes the trimmed input instead and refuses empty input with a
 * toast.
 */
package cn.elnora.hbzw.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.utils.KeyboardUtils;

import com.hjq.toast.ToastUtils;

/**
 * 自定义的alert对话框
 * PROMPT类型包含文本输入功能，按钮tv_dialog_btn1作确定，tv_dialog_btn0作取消
 */
public class XCustomDialog extends Dialog implements View.OnClickListener {
    public final static int ALERT   = 0;//不包含文本输入
    public final static int CONFIRM = 1;//不包含文本输入
    public final static int PROMPT  = 2;//包含文本输入

    /**
     * For ALERT only the first label is used, on the right button; for CONFIRM and PROMPT, index 0
     * labels the left button and index 1 the right. Null, empty or missing entries keep the
     * layout's default text.
     */
    private String[]                        buttonLabels;
    private int                             showType         = ALERT;
    private String                          content;
    private String                          title;
    private OnButtonClickListener           onButtonClickListener;
    /**
     * Assigned in onCreate, so it is null until the dialog has been created.
     */
    private EditText                        mEtInput;

    public XCustomDialog(Context context, String dialogTitle, String dialogContent, String[] strings, int type, OnButtonClickListener buttonClickListener) {
        super(context, R.style.XCustomDialog);//指定自定义样式
        title = dialogTitle;
        content = dialogContent;
        buttonLabels = strings;
        showType = type;
        onButtonClickListener = buttonClickListener;
    }

    /**
     * 按钮点击的回调结果
     */
    public interface OnButtonClickListener {
        void onClickBtn(int index);
        void onClickBtnWithInput(int index,String input);
    }

    @Override
    public void onClick(View view) {
        //tv_dialog_btn0 tv_dialog_btn1 分别对应从左到右的按钮
        switch (view.getId()) {
            case R.id.tv_dialog_btn0:
                if (onButtonClickListener != null) {
                    onButtonClickListener.onClickBtn(0);
                }
                KeyboardUtils.hiddenInput(getContext(),view);
                dismiss();
                break;
            case R.id.tv_dialog_btn1:
                if (onButtonClickListener != null) {
                    // A type other than the three constants sends no callback but still closes the
                    // dialog.
                    if (showType==ALERT || CONFIRM==showType) {
                        onButtonClickListener.onClickBtn(1);
                    }else if(PROMPT==showType){
                        String input = mEtInput.getText().toString().trim();
                        // Trimmed empty input returns before dismiss, keeping the dialog and
                        // keyboard open so the user can type.
                        if (TextUtils.isEmpty(input)) {
                            ToastUtils.show("请输入内容");
                            return;
                        }
                        onButtonClickListener.onClickBtnWithInput(1,input);
                    }
                }
                KeyboardUtils.hiddenInput(getContext(),view);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_custom_dialog_layout);
        //设置弹出对话框Dialog的宽度
        View   rootview = findViewById(R.id.root);
        int    width    = 0;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            width = windowManager.getDefaultDisplay().getWidth();
        }
        ViewGroup.LayoutParams layoutParams = rootview.getLayoutParams();
        // The dialog root takes three fifths of the display width, so 1080 px gives 648. If no
        // WindowManager is found, the width stays 0.
        layoutParams.width = width*3/5;
        rootview.setLayoutParams(layoutParams);

        //element
        TextView titleView  = findViewById(R.id.dialog_title);
        TextView contentView= findViewById(R.id.dialog_content);
        mEtInput = findViewById(R.id.dialog_input);
        TextView button0    = findViewById(R.id.tv_dialog_btn0);
        button0.setOnClickListener(this);
        TextView button1    = findViewById(R.id.tv_dialog_btn1);
        button1.setOnClickListener(this);
        View     lineView   = findViewById(R.id.dialog_line);

        //assignment
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }else {//title字段为空,那么隐藏标题栏
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }else {//content字段为空,那么隐藏内容栏
            contentView.setVisibility(View.GONE);
        }

        // ALERT hides the left button and the divider so the right button fills the row, with its
        // own background and normal-weight text.
        if (showType == ALERT) {//仅单个按钮,占用两个按钮位置
            lineView.setVisibility(View.GONE);
            button0.setVisibility(View.GONE);
            button1.setBackgroundResource(R.drawable.bg_dialog_text_selector);
            button1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//取消加粗
            if (buttonLabels!=null && buttonLabels.length>0) {
                String text1 = buttonLabels[0];
                if (!TextUtils.isEmpty(text1)) {
                    button1.setText(text1);
                }
            }
        }else if(CONFIRM==showType || PROMPT == showType){//两个按钮
            if (buttonLabels!=null && buttonLabels.length>0) {
                String text0 = buttonLabels[0];
                String text1 = buttonLabels.length > 1 ? buttonLabels[1] : null;
                if (!TextUtils.isEmpty(text0)) {
                    button0.setText(text0);
                }
                if (!TextUtils.isEmpty(text1)) {
                    button1.setText(text1);
                }
            }
            // The input field appears only in PROMPT mode; the other modes keep the visibility set
            // by the layout.
            if (PROMPT == showType) {//要求输入时,显示输入框
                mEtInput.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requires onCreate to have run, since mEtInput is assigned there.
     */
    public void setPlaceholder(String placeholder) {
        mEtInput.setHint(placeholder);
    }
}
