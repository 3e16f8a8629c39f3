/*
 * Dialog fragment that asks for an invitation code in one text field and has only a cancel button.
 */
package com.dalnovel.xzmgoo.widget.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalnovel.xzmgoo.R;

/**
 * 填写邀请码
 */
public class AddCodeDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        input.setHint("请输入邀请码");
        // With a null listener the cancel button still closes the dialog, because AlertDialog
        // dismisses on any button press.
        return new AlertDialog.Builder(requireContext()).setTitle("填写邀请码").setView(input)
                .setNegativeButton(R.string.cancel, null).create();
    }
}
