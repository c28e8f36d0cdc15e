/*
 * Recomputes what the user must pay on the owning fragment each time the amount field changes.
 * afterTextChanged copies the trimmed text into the fragment. Once a card is selected, it either
 * caps the value at 1000 by rewriting the field, or adds a 0.003 fee rounded to two places and
 * shows the total on the pay button. An empty field falls back to fixed values that depend on the
 * card type and on selectedAmountIndex.
 */
package app.refuel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import java.math.BigDecimal;

class AmountTextWatcher implements TextWatcher {
    final OilCardPayFragment fragment;

    AmountTextWatcher(OilCardPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.inputAmount = s.toString().trim();
        Log.e(fragment.TAG, "afterTextChanged amount:" + fragment.inputAmount);
        // Nothing beyond storing inputAmount happens until a card has been chosen.
        if(fragment.selectedCard!=null){
            if (!TextUtils.isEmpty(fragment.inputAmount)) {
                int i = Integer.parseInt(fragment.inputAmount);
                Log.e(fragment.TAG, "afterTextChanged i:" + i);
                // Values above 1000 are not priced in this pass; setText re-enters
                // afterTextChanged with "1000", and that second pass computes the price.
                if (i > 1000) {
                    fragment.amountEdit.setText("1000");
                } else {
                    Log.e(fragment.TAG, "afterTextChanged i after:" + i);
                    //加油卡服务费*0.003
                    BigDecimal bigDecimal = new BigDecimal(i * 0.003);
                    // Example: 500 gives 500 * 0.003 = 1.5, rounded half up to 1.50, so after the
                    // amount is added the button shows a price of 501.5.
                    fragment.price = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    Log.e(fragment.TAG, "afterTextChanged dou before:" + fragment.price);
                    //实际加油卡服务费加上充值金额
                    fragment.price = fragment.price + i;
                    fragment.payButton.setText("支付" + fragment.price + "元");
                    Log.e(fragment.TAG, "afterTextChanged dou after:" + fragment.price);
                }
            } else {
                if (fragment.selectedCard.getCardType().equals("2")) {
                    fragment.payButton.setText("支付100.00元");
                } else {
                    // With any other selectedAmountIndex, the price, discount and top-up fields
                    // keep whatever values they already held.
                    if (TextUtils.isEmpty(fragment.inputAmount)&&fragment.selectedAmountIndex==0) {//没有选择金额时默认选择第一个金额
                        fragment.topupType = "10001";
                        // This preset charges 99 against a payable 100, so the discount set below
                        // comes to 1.
                        fragment.price = 99;
                        fragment.payButton.setText("支付" + fragment.price + "元");
                        //折扣
                        fragment.discount = 100 - fragment.price;
                        fragment.amountPayable = "100";
                        fragment.topupNum = "1";
                    }
                }

            }
        }

    }
}
