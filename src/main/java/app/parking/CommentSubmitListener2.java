/*
 * Submits the rating dialog. It reads the rating level from the radio group and the text from the
 * dialog's comment field, then sends both with the customer and order ids through
 * Request.commentc. It passes itself to CommentTaskCallback so the callback can reach the fragment
 * and the dialog.
 */
package app.parking;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;

class CommentSubmitListener2 implements View.OnClickListener{
    final TemporaryPayFragment2 fragment;
    final RadioGroup group;
    final CommonDialog dialog;
    CommentSubmitListener2(TemporaryPayFragment2 temporaryPayFragment2, RadioGroup rg, CommonDialog commonDialog) {
        this.fragment=temporaryPayFragment2;
        this.group=rg;
        this.dialog=commonDialog;
    }

    @Override
    public void onClick(View v) {
        // With no button checked the id is -1 and falls to the else branch. As a result the level
        // is 1 unless as_2 or as_3 is checked.
        int id = group.getCheckedRadioButtonId();
        int level = 1;
        if (id == R.id.as_1) {
            level = 1;
        } else if (id == R.id.as_2) {
            level = 2;
        } else if (id == R.id.as_3) {
            level = 3;
        }else{
            level = 1;
        }
        EditText et = (EditText) dialog.findViewById(R.id.comment_content);
        Request.commentc(fragment.getActivity(),fragment.TAG, fragment.customerInfo.getCustomer_Id(), fragment.orderInfo.getOrderId(), "1", String.valueOf(level), et.getText().toString(), new CommentTaskCallback(this));
    }
}
