package com.valtavia.wxl.bangforum.utils.tokenValidate;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;

import com.valtavia.wxl.bangforum.databinding.DialogResultBinding;

/**
 * The result of a one-tap login step (layout dialog_result): a title, the result text and an OK
 * button that closes it.
 */
public class ResultDialog extends Dialog {

    public ResultDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogResultBinding binding = DialogResultBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.dialogButton.setOnClickListener(v -> dismiss());
    }
}
