/*
 * Stand-in for the CircleDialog library (com.mylhyl:circleDialog), which the registry does not
 * serve. Written from PayActivity's calls: a builder for a titled text dialog with one button,
 * shown as a DialogFragment with an AlertDialog inside.
 */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.TextParams;

public class CircleDialog extends DialogFragment {

    private View.OnClickListener positiveListener;

    public static class Builder {
        private final Bundle args = new Bundle();
        private View.OnClickListener positiveListener;

        public Builder setTitle(String title) {
            args.putString("title", title);
            return this;
        }

        public Builder setText(String text) {
            args.putString("text", text);
            return this;
        }

        /** Width as a share of the screen width. */
        public Builder setWidth(float width) {
            args.putFloat("width", width);
            return this;
        }

        public Builder configText(ConfigText configText) {
            TextParams params = new TextParams();
            configText.onConfig(params);
            args.putInt("textSize", params.textSize);
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            args.putString("positive", text);
            positiveListener = listener;
            return this;
        }

        public DialogFragment show(FragmentManager manager) {
            CircleDialog dialog = new CircleDialog();
            dialog.setArguments(args);
            dialog.positiveListener = positiveListener;
            dialog.show(manager, "CircleDialog");
            return dialog;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("text"))
                .setPositiveButton(args.getString("positive"), (d, which) -> {
                    if (positiveListener != null) positiveListener.onClick(null);
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = requireArguments();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        float width = args.getFloat("width", 0f);
        if (width > 0f) {
            dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * width),
                    dialog.getWindow().getAttributes().height);
        }
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null && args.containsKey("textSize")) {
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, args.getInt("textSize"));
        }
    }
}
