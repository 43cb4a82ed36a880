/*
 * Backs a reorderable edit list of precious metal rates where each row's show flag is toggled by
 * tapping and rows are dragged to new positions. Rows bind from mDataList, held by
 * MIDraggableAdapter, which must contain MIFXTRate objects. Taps change the flag on the shared
 * model object and repaint only the tapped row, while moves reorder the list in place. selectAll
 * and clearAll set every flag at once and rebind all rows.
 */
package com.lannelor.androidpws.adapter.fx;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.data.model.fx.MIFXTRate;
import com.lannelor.androidpws.view.draggable.MIDraggableAdapter;
import com.lannelor.androidpws.view.draggable.MIDraggableItemViewHolder;

import app.guard.NativeHelper;

import java.util.List;

public class MIEditFXRatesPreciousMetalAdapter extends MIDraggableAdapter<MIEditFXRatesPreciousMetalAdapter.MIFXRatesPreciousMetalItemViewHolder> {

    private static final String TAG = null;

    static {
        NativeHelper.verifyClass(MIEditFXRatesPreciousMetalAdapter.class);
    }

    public MIEditFXRatesPreciousMetalAdapter(Context context) {
        super(context);
    }

    @Override
    public MIFXRatesPreciousMetalItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_fx_rates_precious_metal,
                parent, false);
        return new MIFXRatesPreciousMetalItemViewHolder(view);
    }

    @Override
    public void onItemDismiss(int position) {
        // Swipe dismissal is ignored: no entry is removed and no change is notified.
        return;
    }

    @Override
    public void onBindViewHolder(final MIFXRatesPreciousMetalItemViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final MIFXTRate fxRate = (MIFXTRate) mDataList.get(position);

        // The tick and colour are set on every bind, since a recycled holder still shows the
        // previous row's state.
        setTickView(holder, fxRate.isShow());
        holder.textView.setText(fxRate.getCcy());

        // Text and tick both flip the same flag; the row is repainted directly, with no adapter
        // notification.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fxRate.setShow(!fxRate.isShow());
                setTickView(holder, fxRate.isShow());
            }
        });

        holder.tickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fxRate.setShow(!fxRate.isShow());
                setTickView(holder, fxRate.isShow());
            }
        });
    }

    /**
     * INVISIBLE, unlike GONE, keeps the tick's space, so the text does not move when toggled.
     */
    private void setTickView(MIFXRatesPreciousMetalItemViewHolder holder, boolean isShow) {
        if (isShow) {
            holder.tickView.setVisibility(View.VISIBLE);
            holder.textView.setTextColor(Color.BLACK);
        } else {
            holder.tickView.setVisibility(View.INVISIBLE);
            holder.textView.setTextColor(Color.GRAY);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The entry is taken out and put back at the new position, so the ones between shift by one.
        mDataList.add(toPosition, mDataList.remove(fromPosition));
        // For [A, B, C], moving 0 to 2 gives [B, C, A]; a move notification lets the rows animate
        // instead of rebinding all of them.
        notifyItemMoved(fromPosition, toPosition);

        // Every move is accepted.
        return true;
    }

    /**
     * Marks every rate shown and rebinds all rows so ticks and colours refresh; an empty list
     * changes nothing.
     */
    public void selectAll() {
        for (MIFXTRate fxRate : (List<MIFXTRate>) mDataList) {
            fxRate.setShow(true);
        }

        notifyDataSetChanged();
    }

    public void clearAll() {
        for (MIFXTRate fxRate : (List<MIFXTRate>) mDataList) {
            fxRate.setShow(false);
        }

        notifyDataSetChanged();
    }

    public static class MIFXRatesPreciousMetalItemViewHolder extends MIDraggableItemViewHolder {

        public final ImageButton tickView;
        public final TextView textView;

        /**
         * handleView comes from MIDraggableItemViewHolder; it is set here to the row's handle
         * image.
         */
        public MIFXRatesPreciousMetalItemViewHolder(View view) {
            super(view);
            tickView = (ImageButton) view.findViewById(R.id.ibTick);
            textView = (TextView) view.findViewById(R.id.fx_edit_rate_ccy);
            handleView = (ImageView) view.findViewById(R.id.fx_edit_rate_handle);
        }
    }
}
