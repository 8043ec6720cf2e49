/*
 * Builds and shows a dialog whose title carries the amount and whose only content is a password
 * field. The positive button closes the dialog and hands the typed text to the password listener.
 * The negative button goes straight to the caller's own listener.
 */
package com.belravik.mirenor.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

/**
 * The withdraw confirmation: shows the amount and takes the trade password.
 */
public class ConfirmDialog {

    /** Receives the trade password entered when the user confirms. */
    public interface PasswordListener {
        void onPassword(String password);
    }

    public static AlertDialog showConfirm(Activity activity, String amount,
            DialogInterface.OnClickListener cancelListener, final PasswordListener passwordListener) {
        final EditText passwordEdit = new EditText(activity);
        // The text class combined with the password variation masks what the user types.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdit.setHint("请输入交易密码");
        return new AlertDialog.Builder(activity).setTitle("提现金额：" + amount + "元")
                .setView(passwordEdit)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // An empty field gives an empty string, not null, so the listener has to
                        // check the length itself.
                        passwordListener.onPassword(passwordEdit.getText().toString());
                    }
                })
                .setNegativeButton("取消", cancelListener).show();
    }
}
