package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Asks for a redeem code (兑换码). 兑换 hands the typed text to the confirm listener, which sends it
 * to the server; the dialog stays open until the caller dismisses it, so a refused code can be
 * corrected and sent again. 取消 closes it.
 */
public class ExchangeDialog extends AlertDialog {
    private final EditText codeEdit;
    private OnConfirmListener onConfirmListener;

    public ExchangeDialog(Context context) {
        super(context);
        codeEdit = new EditText(context);
        codeEdit.setHint("请输入兑换码");
        codeEdit.setSingleLine(true);
        setTitle("兑换码");
        setView(codeEdit);
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "兑换", (DialogInterface.OnClickListener) null);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public void show() {
        super.show();
        // The button exists only once the dialog is shown. This listener takes the place of the
        // one that would close the dialog on every tap.
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> onConfirmListener.onConfirm(codeEdit.getText().toString()));
    }

    public interface OnConfirmListener {
        void onConfirm(String code);
    }
}
