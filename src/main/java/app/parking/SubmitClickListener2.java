/*
 * Forwards the confirm tap to BreakRuleQueryFragment.submitQuery, which validates the form and
 * starts the violation lookup.
 */
package app.parking;

import android.view.View;

/**
 * 提交按钮点击监听器2
 * 提交违章查询
 */
class SubmitClickListener2 implements View.OnClickListener {
    private final BreakRuleQueryFragment fragment;

    SubmitClickListener2(final BreakRuleQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitQuery();
    }
}
