/*
 * Dialog fragment with one message, a confirm button and an optional cancel button. The texts are
 * kept in arguments so they survive recreation. Subclasses fill them through args in their own
 * constructors. A button click first dismisses the dialog and then calls the listener.
 */
package com.pritania.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pritania.R;

/**
 * 积分提示框：消息、确定和取消(可无)
 */
public class ScoreTipDialog extends DialogFragment {
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_CONFIRM = "confirm";
    private static final String ARG_CANCEL = "cancel";
    /**
     * Kept in a field, not in arguments, so each instance needs setListener; if it is missing, a
     * click only dismisses the dialog.
     */
    private Listener listener;

    public static ScoreTipDialog newInstance(String message, String confirm, String cancel) {
        ScoreTipDialog dialog = new ScoreTipDialog();
        dialog.setArguments(args(message, confirm, cancel));
        return dialog;
    }

    /**
     * Package-private so subclasses such as QuitDialog and TipDialog can set their texts from
     * their constructors.
     */
    static Bundle args(String message, String confirm, String cancel) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_CONFIRM, confirm);
        args.putString(ARG_CANCEL, cancel);
        return args;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tip, container, false);
        // Assumes arguments were set through newInstance or a subclass constructor.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_message)).setText(args.getString(ARG_MESSAGE));
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setText(args.getString(ARG_CONFIRM));
        btnConfirm.setOnClickListener(v -> {
            // The AllowingStateLoss form avoids an error when the click comes after the host has
            // saved its state.
            dismissAllowingStateLoss();
            if (listener != null) listener.onConfirm();
        });
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        String cancel = args.getString(ARG_CANCEL);
        // A null cancel text, as TipDialog passes, hides the cancel button.
        if (cancel == null) {
            btnCancel.setVisibility(View.GONE);
        }
        btnCancel.setText(cancel);
        btnCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) listener.onCancel();
        });
        return view;
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
