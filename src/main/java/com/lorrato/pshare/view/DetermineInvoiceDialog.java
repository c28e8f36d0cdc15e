/*
 * Builds a form in code with three single-line inputs and a cancel and a confirm button side by
 * side. showDialog pre-fills the inputs from an Invoice and shows the dialog. Confirm passes the
 * three input texts to the payment listener, and cancel calls the cancel listener. Both buttons
 * dismiss first and then call their listener, which may be unset.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrato.pshare.model.Invoice;

/**
 * Confirms the invoice of a monthly payment: title, taxpayer address and taxpayer number,
 * filled from the latest invoice and editable. Pay hands the three on; cancel drops the invoice.
 * Either closes the dialog.
 */
public class DetermineInvoiceDialog extends Dialog {
    final EditText titleInput;
    final EditText taxAddInput;
    final EditText taxPayerInput;
    final Button paymentButton;
    final Button cancelButton;
    PaymentOnClickListener paymentOnClickListener;
    CancelOnClickListener cancelOnClickListener;

    public interface PaymentOnClickListener {
        void paymentOnClick(String title, String taxAdd, String taxPayer);
    }

    public interface CancelOnClickListener {
        void cancelOnClick();
    }

    public DetermineInvoiceDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, for example 48 px at density 3.0; used as padding on all four sides.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("确认发票信息");
        title.setTextSize(18);
        content.addView(title);
        titleInput = addInput(content, "发票抬头");
        taxAddInput = addInput(content, "纳税人地址");
        taxPayerInput = addInput(content, "纳税人识别号");
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        // Zero width with weight 1 on both buttons gives each half of the row, with cancel on the
        // left and confirm on the right.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        paymentButton = new Button(context);
        paymentButton.setText("确定");
        buttons.addView(paymentButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);
        setContentView(content);
        paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first does not clear the inputs, so the texts read below are still
                // the ones the user typed.
                dismiss();
                if (paymentOnClickListener != null) {
                    // The texts are passed as typed, with no trimming or empty check; an empty
                    // field arrives as an empty string.
                    paymentOnClickListener.paymentOnClick(titleInput.getText().toString(),
                            taxAddInput.getText().toString(), taxPayerInput.getText().toString());
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelOnClickListener != null) {
                    cancelOnClickListener.cancelOnClick();
                }
            }
        });
    }

    /**
     * The hint shows the field name while the input is empty, and setSingleLine keeps each value
     * on one line.
     */
    private EditText addInput(LinearLayout content, String hint) {
        EditText input = new EditText(getContext());
        input.setHint(hint);
        input.setSingleLine(true);
        content.addView(input);
        return input;
    }

    public static DetermineInvoiceDialog create(Context context) {
        return new DetermineInvoiceDialog(context);
    }

    public void showDialog(Invoice invoice) {
        // With a null invoice the inputs keep whatever they held: empty on first show, or the last
        // entries if the same dialog is shown again.
        if (invoice != null) {
            titleInput.setText(invoice.getTitle());
            taxAddInput.setText(invoice.getTaxAdd());
            taxPayerInput.setText(invoice.getTaxPayer());
        }
        show();
    }

    /**
     * Only one listener per button is kept; a later call replaces the earlier one.
     */
    public void setPaymentOnClickListener(PaymentOnClickListener listener) {
        this.paymentOnClickListener = listener;
    }

    public void setCancelOnClickListener(CancelOnClickListener listener) {
        this.cancelOnClickListener = listener;
    }
}
