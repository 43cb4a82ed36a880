/*
 * Exercises the FX adapters row by row under a Robolectric activity, with English set before and
 * after each test. Most rows are inflated from the adapter's layout, tagged with the holder from
 * its initItemViewHolder, and passed to getView as recycled views. The edit list is a RecyclerView
 * adapter, so editRow creates and binds a fresh holder through onCreateViewHolder and
 * onBindViewHolder instead. The currency helper gives every currency the same rates, leaving only
 * names, codes, the chart flag and selection to vary. Two tests expect a NullPointerException and
 * match its message and top stack frame to show where the row stops.
 */
package com.lannelor.androidpws.adapter.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MICurrencyDisplayNameType;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.common.util.section.helper.MIFXHelper;
import com.lannelor.androidpws.data.model.fx.MIFXExchangeRateCurrency;
import com.lannelor.androidpws.data.model.fx.mxi.MIFXMXIRow;
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXAgainstDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The FX lists' rows: how each currency is named under each display-name type and language, its
 * selection and chart button, the support and resistance rows. The list adapters on
 * MIBaseAdapter ask for their layout inflater under a hidden name, so they make no row of their
 * own (shown once); their rows are the adapter's own layout and view holder, handed back to it as
 * the list hands back a recycled row.
 */
@RunWith(RobolectricTestRunner.class)
public class MIFXAdaptersTest {

    private Activity context;
    private FrameLayout parent;

    @Before
    public void setUp() {
        AppHost.prepare();
        context = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(context);
        MILanguageManager.getInstance().setLanguage(context, MILanguage.EN);
    }

    @After
    public void tearDown() {
        MILanguageManager.getInstance().setLanguage(context, MILanguage.EN);
    }

    /**
     * Null names are allowed where a test reads only the English name or the code.
     */
    private static MIFXExchangeRateCurrency currency(String code, String en, String tc, String sc, boolean hasChart) {
        MIFXExchangeRateCurrency currency = new MIFXExchangeRateCurrency();
        currency.setCode(code);
        currency.setCcyNameEN(en);
        currency.setCcyNameTC(tc);
        currency.setCcyNameSC(sc);
        currency.setBuyRate("7.80");
        currency.setSellRate("7.85");
        currency.setHasChartToDisplay(hasChart);
        return currency;
    }

    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each call makes a new holder, so every check sees only what this bind wrote and nothing left
     * over from an earlier one.
     */
    private MIFXEditExchangeRateAdapter.ItemViewHolder editRow(MIFXEditExchangeRateAdapter adapter, int position) {
        MIFXEditExchangeRateAdapter.ItemViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Returns the colour of the first span that overlaps the first occurrence of part; for the
     * header Code / Currency and part Currency, that range is characters 7 to 15. The text must be
     * a Spanned that contains part, or the cast or the index into the span array fails.
     */
    private static int colourAt(TextView view, String part) {
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(part);
        return text.getSpans(start, start + part.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void listAdaptersMakeNoRowsOfTheirOwn() {
        MIFXExchangeRatesAdapter adapter = new MIFXExchangeRatesAdapter(context);
        adapter.setDataList(Arrays.asList(currency("USD", "US Dollar", null, null, false)));
        try {
            // A null convertView makes the adapter inflate a row of its own, which is the step
            // that needs the inflater.
            adapter.getView(0, null, parent);
            fail("a row was inflated");
        } catch (NullPointerException e) {
            // The JVM's detailed NullPointerException message names the null variable, and the top
            // stack frame places the failure in inflateItem of this adapter.
            assertTrue(e.getMessage(), e.getMessage().contains("\"inflater\" is null"));
            assertEquals("inflateItem", e.getStackTrace()[0].getMethodName());
            assertEquals(MIFXExchangeRatesAdapter.class.getName(), e.getStackTrace()[0].getClassName());
        }
    }

    @Test
    public void editRowsNameEachCurrencyByTypeAndLanguageAndTapsToggleSelection() {
        List<MIFXExchangeRateCurrency> currencies = Arrays.asList(currency("EUR", "Euro", "歐元", "欧元", false));
        // names and languages are parallel arrays: index i pairs a language with the name the
        // CURRENCY type should show in it.
        String[] names = {"Euro", "歐元", "欧元"};
        MILanguage[] languages = {MILanguage.EN, MILanguage.TC, MILanguage.SC};
        for (int i = 0; i < languages.length; i++) {
            MILanguageManager.getInstance().setLanguage(context, languages[i]);
            MIFXEditExchangeRateAdapter adapter = new MIFXEditExchangeRateAdapter(context);
            adapter.setDataList(currencies);
            adapter.setDisplayNameType(MICurrencyDisplayNameType.CURRENCY);
            assertEquals(names[i], editRow(adapter, 0).textView.getText().toString());
            // The CODE type shows the code whatever the language.
            adapter.setDisplayNameType(MICurrencyDisplayNameType.CODE);
            assertEquals("EUR", editRow(adapter, 0).textView.getText().toString());
        }

        MIFXEditExchangeRateAdapter adapter = new MIFXEditExchangeRateAdapter(context);
        adapter.setDataList(currencies);
        MIFXEditExchangeRateAdapter.ItemViewHolder row = editRow(adapter, 0);
        // Before any tap, the row shows its icon and black text.
        assertEquals(View.VISIBLE, row.iconView.getVisibility());
        assertEquals(Color.BLACK, row.textView.getCurrentTextColor());
        // The tap writes to the currency object itself, so the test sees the change through its
        // own list.
        row.itemView.performClick();
        assertFalse(currencies.get(0).isSelected());
        // Rebinding reads from that object, so the icon is hidden and the text turns slate grey.
        row = editRow(adapter, 0);
        assertEquals(View.GONE, row.iconView.getVisibility());
        assertEquals(ContextCompat.getColor(context, R.color.slateGrey), row.textView.getCurrentTextColor());
    }

    /**
     * The header shows the type read from the settings, highlighted; a tap switches the rows and
     * the header to the other type and saves it. It is saved under one hidden key and read under
     * another, so a second tap switches from the same type again: the rows stay on codes.
     */
    @Test
    public void headerTapSwitchesTheDisplayNameTypeFromTheSavedOne() {
        MIFXEditExchangeRateAdapter adapter = new MIFXEditExchangeRateAdapter(context);
        adapter.setDataList(Arrays.asList(currency("GBP", "Pound Sterling", null, null, false)));
        TextView header = new TextView(context);
        // Labels for the code type, the currency type and the separator; the header puts them in
        // the order code, separator, currency, giving Code / Currency.
        String[] names = {"Code", "Currency", " / "};
        // Colour of the label for the active type; the other label stays black.
        int highlight = ContextCompat.getColor(context, R.color.color_cb0023);

        // With true, the header is drawn from the saved type, here the currency names, and the
        // rows are set to match.
        MIFXHelper.toggleCurrencyDisplayName(context, adapter, header, names, true);
        assertEquals("Code / Currency", header.getText().toString());
        assertEquals(highlight, colourAt(header, "Currency"));
        assertEquals(Color.BLACK, colourAt(header, "Code"));
        assertEquals("Pound Sterling", editRow(adapter, 0).textView.getText().toString());

        // With false, the call acts as a tap: the highlight moves to Code and the rows switch to
        // codes.
        MIFXHelper.toggleCurrencyDisplayName(context, adapter, header, names, false);
        assertEquals(highlight, colourAt(header, "Code"));
        assertEquals("GBP", editRow(adapter, 0).textView.getText().toString());

        MIFXHelper.toggleCurrencyDisplayName(context, adapter, header, names, false);
        assertEquals("GBP", editRow(adapter, 0).textView.getText().toString());
    }

    @Test
    public void rateRowsShowTheChartButtonOnlyForChartCurrencies() {
        MIFXExchangeRatesAdapter adapter = new MIFXExchangeRatesAdapter(context);
        // Collects the code of each currency whose chart is opened.
        final List<String> opened = new ArrayList<>();
        adapter.setOnChartClickListener(new MIFXExchangeRatesAdapter.OnChartClickListener() {
            @Override
            public void onClick(MIFXExchangeRateCurrency data) {
                opened.add(data.getCode());
            }
        });
        adapter.setDataList(Arrays.asList(currency("USD", "US Dollar", null, null, true), currency("JPY", "Japanese Yen", null, null, false)));
        View row = inflate(R.layout.listitem_fx_exchange_rate);
        row.setTag(adapter.initItemViewHolder(row));
        RelativeLayout chart = (RelativeLayout) row.findViewById(R.id.rlChart);

        // getView returns the same view it was given instead of making a new one.
        assertSame(row, adapter.getView(0, row, parent));
        assertEquals("US Dollar", text(row, R.id.tvCcy));
        assertEquals("7.80", text(row, R.id.tvBuy));
        // The chart layout's first child is shown only for a currency that has a chart.
        assertEquals(View.VISIBLE, chart.getChildAt(0).getVisibility());
        // A tap on the chart layout reports the row's currency, USD, to the listener.
        chart.performClick();
        assertEquals(Arrays.asList("USD"), opened);

        // The new display type takes effect on the next bind.
        adapter.setDisplayNameType(MICurrencyDisplayNameType.CODE);
        // Rebinding the same view for JPY, which has no chart, hides the icon and removes the
        // click listener that the USD bind had set.
        adapter.getView(1, row, parent);
        assertEquals("JPY", text(row, R.id.tvCcy));
        assertEquals(View.GONE, chart.getChildAt(0).getVisibility());
        assertFalse(chart.hasOnClickListeners());
    }

    @Test
    public void supportAndResistanceRowsTakeTheirLevelFromTheirPosition() {
        MIFXTodayFocusSupResAdapter adapter = new MIFXTodayFocusSupResAdapter(context);
        // Two blank items: the title comes from the position alone, not from any item data.
        adapter.setDataList(Arrays.asList(new MIFXAgainstDetail(), new MIFXAgainstDetail()));
        View row = inflate(R.layout.list_item_fx_today_focus_support_resistance);
        row.setTag(adapter.initItemViewHolder(row));
        assertEquals(2, adapter.getCount());
        // Position 0 is titled as resistance and position 1 as support.
        adapter.getView(0, row, parent);
        assertEquals(context.getString(R.string.MI_fx_today_focus_resistance), text(row, R.id.title));
        adapter.getView(1, row, parent);
        assertEquals(context.getString(R.string.MI_fx_today_focus_support), text(row, R.id.title));
    }

    /**
     * The rows read their language columns through MIMethodInvokeHelper.getterWithLang by getter
     * names that are hidden strings, so each such column reads null; the MXI row stops at the
     * first one it edits.
     */
    @Test
    public void rowsReadNoColumnByItsHiddenGetterName() {
        MIFXMXIAdapter adapter = new MIFXMXIAdapter(context);
        MIFXMXIRow data = new MIFXMXIRow();
        // C01 and C03 hold English values, but the row reads them through getters named by hidden
        // strings.
        data.setC01EN("AUD");
        data.setC03EN("USD");
        adapter.setDataList(Arrays.asList(data));
        View row = inflate(R.layout.listitem_fx_mxi);
        row.setTag(adapter.initItemViewHolder(row));
        try {
            adapter.getView(0, row, parent);
            fail("the row was filled");
        } catch (NullPointerException e) {
            // The null reaches a String.replace call inside this adapter's getItemView.
            assertTrue(e.getMessage(), e.getMessage().contains("String.replace"));
            assertEquals("getItemView", e.getStackTrace()[0].getMethodName());
            assertEquals(MIFXMXIAdapter.class.getName(), e.getStackTrace()[0].getClassName());
        }
        // tvC01 has no text even though C01EN was AUD, so the row stopped before writing it.
        assertEquals("", text(row, R.id.tvC01));
    }
}
