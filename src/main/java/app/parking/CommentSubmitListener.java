/*
 * Submits the rating from the assessment dialog: the checked radio button gives 1 to 3 stars, and
 * the text comes from the dialog's comment field, sent with the customer id and the fee's order id
 * through submitComment.
 */
package app.parking;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lorrato.pshare.R;

class CommentSubmitListener implements View.OnClickListener{
    private final TemporaryPayFragment fragment;
    private final RadioGroup radioGroup;

    CommentSubmitListener(final TemporaryPayFragment fragment, RadioGroup radioGroup) {
        this.fragment = fragment;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onClick(View v) {

        int groupId =radioGroup.getCheckedRadioButtonId();
        // Stays at 1 star when no button or an unknown one is checked.
        int starnum = 1;
        Log.e("OnButtonClick","as");
        if (groupId==R.id.as_1){
            starnum = 1;
            Log.e("OnButtonClick","as1");
        }else if(groupId==R.id.as_2){
            starnum = 2;
            Log.e("OnButtonClick","as2");
        }else if(groupId==R.id.as_3){
            starnum = 3;
            Log.e("OnButtonClick","as3");
        }

        // The field is looked up in fragment.dialog, so that dialog must exist when the button is
        // pressed.
        EditText et_comment_content = (EditText) fragment.dialog.findViewById(R.id.comment_content);
        fragment.submitComment(fragment.customerInfo.getCustomer_Id(), et_comment_content.getText().toString() + "", starnum+"", fragment.parkFee.order_id);
    }
}
