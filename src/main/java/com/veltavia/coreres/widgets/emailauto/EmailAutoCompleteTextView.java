/*
 * An email input field that offers domain completions once the user types a local part. The
 * constructors load a font asset and read the current country code from the app database. That
 * code picks a country list of suffixes, or the default array for other codes. The list goes into
 * an adapter whose rows show the typed local part in the itemHtml colour, followed by a suffix.
 * performFiltering filters on the text from '@' onward, and replaceText keeps only the part before
 * '@' and appends the chosen suffix.
 */
package com.veltavia.coreres.widgets.emailauto;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.coreres.R;

import java.util.ArrayList;
import java.util.List;

public class EmailAutoCompleteTextView extends AutoCompleteTextView {
    private OnCusFocusChangeListener mFocusChangeListener;

    /**
     * The first argument is the local part, shown inside the font tag. The second is the suffix,
     * shown plain. The formatted string is passed through Html.fromHtml.
     */
    private final static String itemHtml = "<font color=\"#999999\">%1$s</font>%2$s";

    //gmail.com
    private final String GMAIL_COM = "@gmail.com";
    private final String GOOGLE_EMAIL_COM = "@googlemail.com";
    //web.de
    private final String WEB_DE = "@web.de";
    //icloud.com
    private final String ICLOUD_COM = "@icloud.com";
    //yahoo (@)
    private final String YAHOO_COM = "@yahoo.com";
    private final String YAHOO_DE = "@yahoo.de";
    private final String YAHOO_CO_UK = "@yahoo.co.uk";
    private final String YAHOO_FR = "@yahoo.fr";
    private final String YAHOO_CA = "@yahoo.ca";
    private final String YAHOO_ES = "@yahoo.es";
    private final String YAHOO_COM_AU = "@yahoo.com.au";
    private final String YAHOO_IT = "@yahoo.it";

    //hotmail (@)
    private final String HOTMAIL_DE = "@hotmail.de";
    private final String HOTMAIL_COM = "@hotmail.com";
    private final String HOTMAIL_CO_UK = "@hotmail.co.uk";
    private final String HOTMAIL_FR = "@hotmail.fr";
    private final String HOTMAIL_ES = "@hotmail.es";
    private final String HOTMAIL_IT = "@hotmail.it";

    //outlook (@)
    private final String OUTLOOK_DE = "@outlook.de";
    private final String OUTLOOK_COM = "@outlook.com";
    private final String OUTLOOK_FR = "@outlook.fr";
    private final String OUTLOOK_ES = "@outlook.es";
    private final String OUTLOOK_COM_AU = "@outlook.com.au";

    //t-online (@)
    private final String T_ONLINE_DE = "@t-online.de";

    //live (@)
    private final String LIVE_CO_UK = "@live.co.uk";
    private final String LIVE_COM = "@live.com";
    private final String LIVE_COM_AU = "@live.com.au";
    private final String LIVE_FR = "@live.fr";
    private final String LIVE_IT = "@live.it";

    //AOL(@)
    private final String AOL_COM = "@aol.com";

    //Orange(@)
    private final String ORANGE_FR = "@orange.fr";

    //LaPoste(@)
    private final String LAPOSTE_NET = "@laposte.net";

    //BigPond(@)
    private final String BIG_POND_COM = "@bigpond.com";

    //ProtonMail(@)
    private final String PROTONMAIL_COM = "@protonmail.com";

    //163Mail(@)
    private final String _163_COM = "@163.com";

    //msn(@)
    private final String MSN_COM = "@msn.com";

    //libero(@)
    private final String LIBERO_IT = "@libero.it";

    //virgilio(@)
    private final String VIRGILIO_IT = "@virgilio.it";

    //alice(@)
    private final String ALICE_IT = "@alice.it";

    /**
     * These are the default suggestions. addOther copies them for any country code not handled in
     * getEmailSuffix. init then replaces the field with the country list, and setAdapterString can
     * replace it again.
     */
    private String[] emailSufixs = {"@gmail.com", "@yahoo.com", "@hotmail.com", "@icloud.com", "@msn.com", "@live.com", "@aol.com", "@outlook.com", "@opera.com",};

    public EmailAutoCompleteTextView(Context context) {
        super(context);
        init(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * A null or empty array is ignored, so the current list and adapter stay in place. Otherwise
     * the field and the adapter are both replaced, so later rows come from the new array.
     */
    public void setAdapterString(String[] emailSuffixs) {
        if (emailSuffixs != null && emailSuffixs.length > 0) {
            emailSufixs = emailSuffixs;
            setAdapter(new EmailAutoCompleteAdapter(getContext(), R.layout.email_tip_item, emailSufixs));
        }
    }

    /**
     * Codes are compared exactly, so "DE" picks the German list and "de" or any other code falls
     * to addOther. The order of adds in each helper is the order of rows in the dropdown.
     */
    private String[] getEmailSuffix() {
        String countryCode = AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion().countryCode;
        List<String> list = new ArrayList<String>();
        if (StringUtils.equals("DE", countryCode)) {
            addDE(list);
        } else if (StringUtils.equals("UK", countryCode)) {
            addUK(list);
        } else if (StringUtils.equals("CA", countryCode)) {
            addCA(list);
        } else if (StringUtils.equals("AU", countryCode)) {
            addAU(list);
        } else if (StringUtils.equals("FR", countryCode)) {
            addFR(list);
        } else if (StringUtils.equals("ES", countryCode)) {
            addES(list);
        } else if (StringUtils.equals("IT", countryCode)) {
            addIT(list);
        } else {
            addOther(list);
        }
        return list.toArray(new String[list.size()]);
    }

    private void addDE(List<String> list) {
        list.add(GMAIL_COM);
        list.add(WEB_DE);
        list.add(ICLOUD_COM);
        list.add(YAHOO_COM);
        list.add(HOTMAIL_DE);
        list.add(HOTMAIL_COM);
        list.add(YAHOO_DE);
        list.add(OUTLOOK_DE);
        list.add(GOOGLE_EMAIL_COM);
        list.add(T_ONLINE_DE);
    }

    private void addUK(List<String> list) {
        list.add(HOTMAIL_CO_UK);
        list.add(ICLOUD_COM);
        list.add(YAHOO_CO_UK);
        list.add(OUTLOOK_COM);
        list.add(LIVE_CO_UK);
        list.add(GOOGLE_EMAIL_COM);
        list.add(AOL_COM);
    }

    private void addCA(List<String> list) {
        list.add(GMAIL_COM);
        list.add(HOTMAIL_COM);
        list.add(YAHOO_COM);
        list.add(OUTLOOK_COM);
        list.add(YAHOO_FR);
        list.add(YAHOO_CA);
        list.add(ICLOUD_COM);
        list.add(PROTONMAIL_COM);
        list.add(_163_COM);
        list.add(HOTMAIL_FR);
    }

    private void addAU(List<String> list) {
        list.add(GMAIL_COM);
        list.add(HOTMAIL_COM);
        list.add(YAHOO_COM);
        list.add(YAHOO_COM_AU);
        list.add(OUTLOOK_COM);
        list.add(OUTLOOK_COM_AU);
        list.add(ICLOUD_COM);
        list.add(LIVE_COM);
        list.add(LIVE_COM_AU);
        list.add(BIG_POND_COM);
    }

    private void addFR(List<String> list) {
        list.add(GMAIL_COM);
        list.add(HOTMAIL_FR);
        list.add(YAHOO_FR);
        list.add(ICLOUD_COM);
        list.add(HOTMAIL_COM);
        list.add(OUTLOOK_FR);
        list.add(YAHOO_COM);
        list.add(LIVE_FR);
        list.add(ORANGE_FR);
        list.add(LAPOSTE_NET);
    }

    private void addES(List<String> list) {
        list.add(GMAIL_COM);
        list.add(HOTMAIL_COM);
        list.add(HOTMAIL_ES);
        list.add(YAHOO_COM);
        list.add(YAHOO_ES);
        list.add(ICLOUD_COM);
        list.add(OUTLOOK_ES);
        list.add(OUTLOOK_COM);
        list.add(LIVE_COM);
        list.add(MSN_COM);
    }

    private void addIT(List<String> list) {
        list.add(GMAIL_COM);
        list.add(LIBERO_IT);
        list.add(HOTMAIL_IT);
        list.add(YAHOO_IT);
        list.add(ICLOUD_COM);
        list.add(HOTMAIL_COM);
        list.add(LIVE_IT);
        list.add(VIRGILIO_IT);
        list.add(ALICE_IT);
    }

    /**
     * Called from init, this still sees the initial default array, because getEmailSuffix runs
     * before emailSufixs is reassigned.
     */
    private void addOther(List<String> list) {
        for (String string : emailSufixs) {
            list.add(string);
        }
    }

    /**
     * The suffix array must be built before the adapter is created, because the adapter holds that
     * array. A threshold of 1 lets suggestions appear after a single typed character.
     */
    private void init(Context context) {
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Regular.ttf");
        setTypeface(face);
        emailSufixs = getEmailSuffix();
        setAdapter(new EmailAutoCompleteAdapter(context, R.layout.email_tip_item, emailSufixs));
        setThreshold(1);
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The custom listener hears the change first, before the dropdown handling below.
                // Only one listener is held.
                if (mFocusChangeListener != null) mFocusChangeListener.onFocusChange(v, hasFocus);
                // On regaining focus with text already present, filtering is re-run so the
                // suggestion list shows again without a new keystroke.
                if (hasFocus) {
                    String text = getText().toString();
                    if (!"".equals(text)) {
                        performFiltering(text, 0);
                    }
                } else {
                    String text = ((EmailAutoCompleteTextView) v).getText().toString();
                }
            }
        });
    }

    @Override
    protected void replaceText(CharSequence text) {
        String old = getText().toString();
        int index = old.indexOf("@");
        if (index != -1) old = old.substring(0, index);
        super.replaceText(old + text);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        String filterText = text.toString();
        int index = filterText.indexOf("@");
        if (index == -1) {
            if (filterText.matches("^[a-zA-Z0-9_.+-]+$")) {
                super.performFiltering("@", keyCode);
            } else {
                this.dismissDropDown();
            }
        } else {
            super.performFiltering(filterText.substring(index), keyCode);
        }
    }

    /**
     * A later call replaces the earlier listener. Passing null stops forwarding.
     */
    public void setOnCusFocusChangeListener(OnCusFocusChangeListener mFocusChangeListener) {
        this.mFocusChangeListener = mFocusChangeListener;
    }

    /**
     * The adapter is an inner class so getView can read the field's current text and prefix each
     * suffix with it.
     */
    private class EmailAutoCompleteAdapter extends ArrayAdapter<String> {
        public EmailAutoCompleteAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // The row is inflated with no parent, so its root layout params from the XML are
                // not applied against the list.
                view = LayoutInflater.from(getContext()).inflate(R.layout.email_tip_item, null);
            }
            TextView textView = view.findViewById(R.id.tvItem);
            // The text is read at bind time, so rows show whatever local part is typed when the
            // list is drawn. For "jo.k@g" each row reads "jo.k" plus its suffix.
            String content = getText().toString();
            int index = content.indexOf("@");
            if (index != -1) content = content.substring(0, index);
            textView.setText(Html.fromHtml(StringUtils.format(itemHtml, content, getItem(position))));

            // getCount is the filtered count, so the divider is hidden only on the last visible
            // row. With three matches, rows 0 and 1 show it and row 2 does not.
            view.findViewById(R.id.itemLine).setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
            return view;
        }
    }
}
