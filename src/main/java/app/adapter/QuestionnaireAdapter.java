/*
 * Lists questionnaire entries, showing each entry's content text in a recycled row built from the
 * cancel-orders layout. It also declares a callback type that takes the content string of a
 * selected entry, held through setItemSelectListener.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.Questionnaire;
import com.lorrato.pshare.view.listview.BaseAdapter;

import java.util.List;

public class QuestionnaireAdapter extends BaseAdapter<Questionnaire> {

    private QuestionnaireSelectListener itemSelectListener;

    public void setItemSelectListener(QuestionnaireSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public QuestionnaireAdapter(Context context, List<Questionnaire> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionnaireViewHolder holder;
        // Only a new row inflates the layout; a recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new QuestionnaireViewHolder();
            convertView = mInflater.inflate(R.layout.listview_item_cancel_orders, parent, false);

            holder.contentText = (TextView) convertView.findViewById(R.id.text);

            convertView.setTag(holder);
        } else {
            holder = (QuestionnaireViewHolder) convertView.getTag();
        }

        Questionnaire item = get(position);

        // A null entry leaves the recycled row showing the previous entry's text.
        if (item != null) {
            holder.contentText.setText(item.getContent());
        }

        return convertView;
    }

    /**
     * Callback that receives the content string of a selected entry.
     */
    public interface QuestionnaireSelectListener{
        void onItemSelected(String content);
    }

    class QuestionnaireViewHolder {
        TextView contentText;
    }

}
