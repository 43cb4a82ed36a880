/*
 * Exercises the editable watch list adapter on a list of three stocks. onItemMove and a confirmed
 * onItemDismiss must change the adapter's data list and its cloned list in the same way, while a
 * cancelled dismissal leaves every row. Binding a row shows either the code or the English name,
 * and text typed into the price and quantity fields is written back into the cloned entry. setUp
 * fixes the language and an AppCompat theme before it builds the adapter, and answerRemoval
 * answers the confirmation dialog that onItemDismiss opens.
 */
package com.lannelor.androidpws.adapter.stock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;
import com.lannelor.androidpws.data.model.stock.MISavedStock;

import app.guard.GuardInitializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The edit watch list screen's adapter: rows move, a confirmed removal takes a row out of both
 * lists while a cancelled one keeps it, and each row shows the code or the name.
 */
@RunWith(RobolectricTestRunner.class)
public class MIEditStockWatchListAdapterTest {

    private Context context;
    private MIEditStockWatchListAdapter adapter;
    private List<MISavedStock> stocks;

    @Before
    public void setUp() {
        GuardInitializer.startDefault();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AppCompat theme wrapper lets the support AlertDialog that a removal raises be built
        // from this context.
        context = new ContextThemeWrapper(activity, android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        // Only the English company name is filled in, so the language is fixed to English before
        // the name rows are checked.
        MILanguageManager.getInstance().setLanguage(context, MILanguage.EN);
        // A resizable copy is used because Arrays.asList gives a fixed-size list, and a confirmed
        // removal has to shrink it.
        stocks = new ArrayList<>(Arrays.asList(stock("00005", "HSBC"), stock("00700", "Tencent"), stock("00941", "China Mobile")));
        adapter = new MIEditStockWatchListAdapter(context);
        adapter.setDataList(stocks);
    }

    private static MISavedStock stock(String code, String name) {
        MISavedStock stock = new MISavedStock();
        stock.setCode(code);
        stock.setCompanyNameEN(name);
        return stock;
    }

    private static List<String> codes(List<MISavedStock> list) {
        List<String> codes = new ArrayList<>();
        for (MISavedStock stock : list) {
            codes.add(stock.getCode());
        }
        return codes;
    }

    /**
     * Dismissing a row only opens a dialog, and the button clicked here decides the result. Idling
     * the main looper lets any work queued by the click or by the dismissal run before the caller
     * checks the lists.
     */
    private void answerRemoval(int position, int button) {
        adapter.onItemDismiss(position);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rowsMoveAndAreRemovedOnlyWhenConfirmed() {
        // Moving position 0 to 2 shifts the other rows up, so 00005, 00700, 00941 becomes 00700,
        // 00941, 00005.
        adapter.onItemMove(0, 2);
        assertEquals(Arrays.asList("00700", "00941", "00005"), codes(adapter.getDataList()));
        assertEquals(codes(adapter.getDataList()), codes(adapter.getClonedDataList()));

        // After the move, position 1 holds 00941, and cancelling keeps all three rows.
        answerRemoval(1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, adapter.getItemCount());

        // Confirming takes 00941 out, which leaves 00700 and 00005 in both the data list and the
        // cloned list.
        answerRemoval(1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("00700", "00005"), codes(adapter.getDataList()));
        assertEquals(codes(adapter.getDataList()), codes(adapter.getClonedDataList()));
    }

    @Test
    public void rowsShowTheCodeOrTheNameAndKeepWhatIsTyped() {
        FrameLayout parent = new FrameLayout(context);
        // One holder is rebound at position 1 (00700, Tencent) for each display type, so the
        // second bind must overwrite the first.
        MIEditStockWatchListAdapter.MIEditStockViewHolder holder = adapter.onCreateViewHolder(parent, 0);

        adapter.setDisplayNameType(MIStockDisplayNameType.CODE);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("00700", holder.tvStockDisplayName.getText().toString());

        adapter.setDisplayNameType(MIStockDisplayNameType.NAME);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Tencent", holder.tvStockDisplayName.getText().toString());

        // Typing alone updates the cloned entry, with no save step in between, and 12.5 is read
        // back as a float.
        holder.etPurchasePrice.setText("12.5");
        holder.etQty.setText("2000");
        assertEquals(12.5f, adapter.getClonedDataList().get(1).getPurchasePrice(), 0f);
        assertEquals(2000, adapter.getClonedDataList().get(1).getQty());

        // An emptied field is kept as -1, the mark of no entry.
        holder.etQty.setText("");
        assertEquals(-1, adapter.getClonedDataList().get(1).getQty());
    }
}
