/*
 * A confirmation dialog that inflates dialog_updata, with listener fields typed as NomalDialog's
 * listener interfaces. The setters only store values. onCreate finds the views, copies the stored
 * values into them, then wires the two button clicks to the listeners. Android runs onCreate only
 * once per Dialog instance, so title, message, labels and the hide flag must be set before the
 * first show; later changes never reach the views.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dorvoto.www.dorvoto_parking_new_admin.R;

public class UpdataDialog extends Dialog {
    private String tittleStr;
    private String msgStr;
    private TextView tittle;
    private TextView msg;
    private TextView sure;
    private TextView cancel;
    private String sureStr, cancelStr;
    private NomalDialog.onSureClickListen onSureClickListen;
    private NomalDialog.onCancelClickListen onCancelClickListen;
    private boolean backGones;

    public UpdataDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    public void setTittle(String tittleStr) {
        this.tittleStr = tittleStr;
    }

    public void setMsg(String msgStr) {
        this.msgStr = msgStr;
    }

    public void setBackGone(boolean backGones) {
        this.backGones = backGones;
    }

    /**
     * Callers pass an implementation of NomalDialog.onSureClickListen here. A null label keeps any
     * earlier label, but the listener is always replaced.
     */
    public void setOnSureClickListen(String sureStr, NomalDialog.onSureClickListen onSureClickListen) {
        if (sureStr != null) {
            this.sureStr = sureStr;
        }
        this.onSureClickListen = onSureClickListen;
    }

    public void setOnCancelClickListen(String cancelStr, NomalDialog.onCancelClickListen onCancelClickListen) {
        if (cancelStr != null) {
            this.cancelStr = cancelStr;
        }
        this.onCancelClickListen = onCancelClickListen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata);
        // Tapping outside cancels the dialog without calling onCancelClickListen, which is tied
        // only to the cancel view.
        setCanceledOnTouchOutside(true);
        initView();
        // Must follow initView, because it writes into the TextViews that initView looks up. A
        // null stored string leaves that view showing its layout text.
        initData();
        initEvent();
    }

    private void initEvent() {
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only forwards to the listener; closing the dialog is up to the
                // listener.
                if (onSureClickListen != null) {
                    onSureClickListen.onSureClick();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelClickListen != null) {
                    onCancelClickListen.onCancelClick();
                }
            }
        });
    }

    private void initData() {
        if (tittleStr != null) {
            tittle.setText(tittleStr);
        }
        if (msgStr != null) {
            msg.setText(msgStr);
        }
        if (sureStr != null) {
            sure.setText(sureStr);
        }
        if (cancelStr != null) {
            cancel.setText(cancelStr);
        }
        // Only hides the cancel view. With no later refresh, the flag cannot change its visibility
        // after the first show.
        if (backGones) {
            cancel.setVisibility(View.GONE);
        }
    }

    private void initView() {
        sure = findViewById(R.id.sure);
        cancel = findViewById(R.id.cancel);
        tittle = findViewById(R.id.tittle);
        msg = findViewById(R.id.msg);
    }

    public interface onCancelClickListen {
        void onCancelClick();
    }

    public interface onSureClickListen {
        void onSureClick();
    }
}
