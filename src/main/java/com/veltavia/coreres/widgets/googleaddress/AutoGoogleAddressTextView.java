/*
 * Extends AutoCompleteTextView so that its suggestion list comes from outside as place predictions
 * instead of being filtered from what the user types. setList replaces the adapter contents and
 * reruns filtering with an empty string, so ArrayAdapter's filter lets every prediction through.
 * clearDismiss empties the list and hides the dropdown. Each row bolds the part of the prediction
 * that matches the typed text as a prefix, ignoring case. replaceText is empty, so picking a
 * suggestion never rewrites the field's text.
 */
package com.veltavia.coreres.widgets.googleaddress;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.veltavia.coreres.R;

import java.util.Collection;

public class AutoGoogleAddressTextView extends AutoCompleteTextView {
    private AutoCompleteAdapter mAutoCompleteAdapter;
    private static class AutoCompleteAdapter extends ArrayAdapter<AutocompletePrediction> {
        /**
         * Static, so every adapter shares this value and the color below, and each new adapter
         * overwrites them with its own context's values.
         */
        private static float mDensity;
        private static int mColor;
        private final AutoGoogleAddressTextView mAutoGoogleAddressTextView;
        public AutoCompleteAdapter(Context context, int resource, AutoGoogleAddressTextView autoGoogleAddressTextView) {
            super(context, resource);
            mDensity = context.getResources().getDisplayMetrics().density;
            mColor = ColorUtils.getColor(R.color.c_333333);
            mAutoGoogleAddressTextView = autoGoogleAddressTextView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated with no parent, so recycled rows are reused and only a fresh row is
                // inflated.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_auto_google_address_item, null);
            }
            TextView tvItem = convertView.findViewById(R.id.tvItem);
            AutocompletePrediction item = getItem(position);
            // Passing null asks for the full text with no character style spans, so only the spans
            // added below apply.
            String itemRightString = item.getFullText(null).toString();
            String target= mAutoGoogleAddressTextView.getText().toString();
            String itemLeftString = "";
            // Example: the prediction is "Main Street, Springfield" and the field holds "main s",
            // so the left part becomes "Main S" in the prediction's own casing and the right part
            // becomes "treet, Springfield". If the text is not a prefix, the left part stays empty
            // and the whole prediction is plain.
            if (itemRightString.toLowerCase().startsWith(target.toLowerCase())) {
                itemLeftString = itemRightString.substring(0, target.length());
                itemRightString = itemRightString.substring(itemLeftString.length());
            }
            // In SpanUtils, setters style the segment appended just before them, so the shader and
            // bold apply only to the matched prefix. The gradient uses the same color at both
            // ends, so it draws as one solid color.
            SpanUtils.with(tvItem)
                    .append(itemLeftString)
                    .setShader(new LinearGradient(0, 0, 64 * mDensity * 4, 0, mColor, mColor, Shader.TileMode.REPEAT))
                    .setBold()
                    .append(itemRightString)
                    .create();
            // 设置分割线
            View line =  convertView.findViewById(R.id.itemLine);
            View poweredByParent =  convertView.findViewById(R.id.poweredByParent);
            View bottomLine =  convertView.findViewById(R.id.itemBottomLine);
            // The last row hides the divider and shows the powered-by area and the bottom line
            // instead; every other row does the reverse.
            line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
            poweredByParent.setVisibility(position != getCount() - 1 ? View.GONE : View.VISIBLE);
            bottomLine.setVisibility(position != getCount() - 1 ? View.GONE : View.VISIBLE);

            return convertView;
        }
    }

    public AutoGoogleAddressTextView(Context context) {
        super(context);
        init(context);
    }

    public AutoGoogleAddressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoGoogleAddressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mAutoCompleteAdapter = new AutoCompleteAdapter(context, R.layout.email_tip_item, this);
        setAdapter(mAutoCompleteAdapter);
        // With a threshold of 1, filtering results can show the dropdown once the field holds at
        // least one character.
        setThreshold(1);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // Ignores the typed text and filters with an empty prefix, so every prediction in the
        // adapter stays visible.
        super.performFiltering("", keyCode);
    }

    /**
     * Left empty so that selecting a suggestion does not replace the field's text.
     */
    @Override
    protected void replaceText(CharSequence text) {
    }

    /**
     * Replaces all predictions, then refilters so the filtered list matches the new contents. An
     * empty collection also closes the dropdown.
     */
    public void setList(Collection<AutocompletePrediction> mplaceAutocomplete){
        mAutoCompleteAdapter.clear();
        mAutoCompleteAdapter.addAll(mplaceAutocomplete);
        mAutoCompleteAdapter.notifyDataSetChanged();
        performFiltering("", 0);
        if(CollectionUtils.isEmpty(mplaceAutocomplete)) {
            dismissDropDown();
        }
    }

    /**
     * Empties the predictions and always closes the dropdown, whatever the field holds.
     */
    public void clearDismiss(){
        mAutoCompleteAdapter.clear();
        mAutoCompleteAdapter.notifyDataSetChanged();
        performFiltering("", 0);
        dismissDropDown();
    }

    public AutocompletePrediction getItemByPosition(int position){
        // Returns null for any position at or past the end of the list.
        if(position >= mAutoCompleteAdapter.getCount()) return  null;
        return mAutoCompleteAdapter.getItem(position);
    }
}
