/*
 * Shows a confirm dialog built from cc_alertview_layout, with a title, content text, an OK button
 * and a Cancel button. The constructor inflates the layout and wires both buttons to this class's
 * onClick. onClick dismisses the dialog and then forwards the tap to the confirm or cancel
 * listener the caller registered. The text setters write straight into the inflated views.
 */
package com.jh.customerservice.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.jinher.commonlib.R;

/**
 * @description  选择（确定、取消界面）
 *
 */

public class AlertView extends Dialog implements android.view.View.OnClickListener{
    private TextView mOk;
    private TextView mCancel;
    private TextView mTitle;
    private View mVerticalBar;

    private TextView mContent;

    private DialogInterface.OnClickListener okListener;
    private DialogInterface.OnClickListener cancelListener;

    public AlertView(Context context){
       this(context, true);
    }
    /**
     * canceble controls only back-key cancelling; touching outside the dialog dismisses it in
     * either case, because init always enables that.
     */
    public AlertView(Context context, boolean canceble){
        super(context, R.style.ccProcessDialog);
        init(context);
        this.setCancelable(canceble);
    }
    
    private void init(Context context){
        setContentView(R.layout.cc_alertview_layout);
        mTitle = (TextView)findViewById(R.id.tv_title);
        mContent = (TextView) findViewById(R.id.tv_content);
        mOk = (TextView)findViewById(R.id.tv_ok);
        mCancel = (TextView)findViewById(R.id.tv_cancel);
        mVerticalBar = findViewById(R.id.split_line);
        mOk.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        this.setCanceledOnTouchOutside(true);
        
    }
    
    public  void setTitleVisivility(int visibility){
        mTitle.setVisibility(visibility);
    }
    
    public void setContent(int resid){
        mContent.setText(resid);
    }
    
    public void setContent(String content){
        mContent.setText(content);
    }
    
    /**
     * Overrides Dialog.setTitle so the text goes into the layout's own title view instead of the
     * window title.
     */
    @Override
    public void setTitle(int resid){
        mTitle.setText(resid);
    }
    
    public void setTitle(String title){
        mTitle.setText(title);
    }
    
    public void setOkText(int resid){
        mOk.setText(resid);
    }
    
    public void setOkText(String okText){
        mOk.setText(okText);
    }
    
    public void setCancelText(int resid){
        mCancel.setText(resid);
    }
    
    
    public void setOnConfirmListener(DialogInterface.OnClickListener listener){
        okListener = listener;
    }
    
    public void setOnCancelListener(DialogInterface.OnClickListener listener){
        cancelListener = listener;
    }
    
    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed. OK passes which = 0 and Cancel passes which = 1.
        dismiss();
        if(v == mOk){
            if(okListener != null){
                okListener.onClick(this, 0);
            }
        }else if(v == mCancel){
            if(cancelListener != null){
                cancelListener.onClick(this, 1);
            }
        }
    }
    
    /**
     * Also hides the split line, so no stray divider remains once Cancel is gone.
     */
    public void hideCancel(){
        mCancel.setVisibility(View.GONE);
        mVerticalBar.setVisibility(View.GONE);
    }
}
