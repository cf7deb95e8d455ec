/*
 * Dialog fragment that shows a message with a single button; show is skipped entirely when isOpen
 * is false.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

public class WarnDialog extends DialogFragment {

    private final boolean isOpen;
    private final String message;

    public WarnDialog(Activity activity, boolean isOpen, String message) {
        this.isOpen = isOpen;
        this.message = message;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isOpen) {
            super.show(manager, tag);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // A null listener means the button only dismisses the dialog; message comes from the
        // constructor.
        return new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton("确定", null).create();
    }
}
