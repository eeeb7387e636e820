/*
 * Builds each row from the class of its item. ReturnDivider items get a thin view made in code,
 * while every other item inflates hl_returns_item, and onBindViewHolder fills its title, subtitle,
 * action and check box by type. Holders are recycled, so each bind first resets the listeners and
 * hides the optional views. Ticking a box writes both to the item (setSelected) and to the
 * matching id list, which callers read through the getters. setItems and the flag setters do not
 * notify, so callers must refresh the list themselves.
 */
package in.miberel.gandalf.features.hyperlocal.returns.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import in.miberel.gandalf.R;
import in.miberel.gandalf.features.hyperlocal.returns.models.data.CTAButtons;
import in.miberel.gandalf.features.hyperlocal.returns.models.data.CashData;
import in.miberel.gandalf.features.hyperlocal.returns.models.data.Expand;
import in.miberel.gandalf.features.hyperlocal.returns.models.data.InventoryData;
import in.miberel.gandalf.features.hyperlocal.returns.models.data.RTSHeader;
import in.miberel.gandalf.features.hyperlocal.returns.models.data.RTSSubheader;
import in.miberel.gandalf.features.hyperlocal.returns.models.data.Sku;

/**
 * The rows of the return-to-seller screens: section headers (RTSHeader), sub-headers
 * (RTSSubheader), SKU, inventory and cash rows, expand rows, the order's support row (CTAButtons),
 * messages (String) and dividers (Uk.ReturnDivider). Rows with a check box record the ids the rider selects
 * (selectedSkuIds, selectedInventoryIds). While clicks are disabled (rider outside the seller's
 * radius), header, sub-header and row taps are ignored; support shows only while supportEnabled.
 */
public class ReturnsAdapter extends RecyclerView.Adapter<ReturnsAdapter.Holder> {

    public interface ClickListener {
        void onRowClick(com.microsoft.clarity.Uk.ReturnRow rtsRow);

        void onExpandClick(Expand expand, int position);

        void onOrderClick(String sfxOrderId);

        void onHeaderClick(RTSHeader rtsHeader);

        void onSubheaderClick(RTSSubheader rtsSubheader);
    }

    private static final int TYPE_ROW = 0;
    private static final int TYPE_DIVIDER = 1;

    private final Context context;
    /**
     * Held by reference: getItems hands out this same list, and changes made to it show up at the
     * next bind.
     */
    private List<Object> items = new ArrayList<>();
    private ClickListener listener;
    /**
     * Read inside each click listener, so a change takes effect without rebinding; expand and
     * support taps do not check it.
     */
    private boolean clickEnabled = true;
    /**
     * Unlike clickEnabled, this is read during bind, so a change shows only on rows bound
     * afterwards.
     */
    private boolean supportEnabled = false;
    /**
     * Ids in the order they were ticked, each at most once (see select).
     */
    private final ArrayList<Integer> selectedSkuIds = new ArrayList<>();
    private final ArrayList<Integer> selectedInventoryIds = new ArrayList<>();

    public ReturnsAdapter(Context context) {
        this.context = context;
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    public boolean getSupportEnabled() {
        return supportEnabled;
    }

    public void setSupportEnabled(boolean supportEnabled) {
        this.supportEnabled = supportEnabled;
    }

    public ArrayList<Integer> getSelectedSkuIds() {
        return selectedSkuIds;
    }

    public ArrayList<Integer> getSelectedInventoryIds() {
        return selectedInventoryIds;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a ReturnDivider, including a plain String, uses the inflated row
        // layout.
        return items.get(position) instanceof com.microsoft.clarity.Uk.ReturnDivider ? TYPE_DIVIDER : TYPE_ROW;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DIVIDER) {
            View divider = new View(context);
            // One density unit, rounded and never under one pixel: a density of 2.75 gives 3
            // pixels and 0.75 gives 1.
            int height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
            divider.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            divider.setBackgroundColor(0xFFBDBDBD);
            return new Holder(divider);
        }
        return new Holder(LayoutInflater.from(context).inflate(R.layout.hl_returns_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = items.get(position);
        // Divider holders have no title, because findViewById on the plain divider view finds
        // nothing, so there is nothing to bind.
        if (holder.title == null) return;
        holder.reset();
        if (item instanceof RTSHeader) {
            RTSHeader header = (RTSHeader) item;
            holder.title.setText(header.getType());
            // The return OTP takes the subtitle when present; otherwise the return ETA is shown,
            // and if both are null the subtitle stays hidden.
            String subtitle = header.getReturnOtp() != null ? header.getReturnOtp() : header.getReturn_eta();
            holder.show(holder.subtitle, subtitle);
            holder.show(holder.action, header.getButtonText());
            // The button is shown disabled when the return is not enabled; reset turns it back on
            // before the next item bound to this holder.
            holder.action.setEnabled(header.isReturnEnable());
            holder.action.setOnClickListener(v -> {
                if (clickEnabled && listener != null) listener.onHeaderClick(header);
            });
        } else if (item instanceof RTSSubheader) {
            RTSSubheader subheader = (RTSSubheader) item;
            holder.title.setText(subheader.getText());
            holder.show(holder.subtitle, subheader.getSubtext());
            // The count appears only when the subheader asks for it and actually has one.
            if (subheader.isShowSku() && subheader.getSkuCount() != null) {
                holder.show(holder.action, String.valueOf(subheader.getSkuCount()));
            }
            // A subheader without a row stays untappable, since reset has already cleared any
            // earlier listener.
            if (subheader.getRtsRow() != null) {
                holder.itemView.setOnClickListener(v -> {
                    if (clickEnabled && listener != null) listener.onSubheaderClick(subheader);
                });
            }
        } else if (item instanceof Sku) {
            Sku sku = (Sku) item;
            holder.title.setText(sku.getProduct_name());
            // The quantity returned and the unit price are turned into text and put into the
            // hl_returns_sku_line string.
            holder.show(holder.subtitle, context.getString(R.string.hl_returns_sku_line,
                    String.valueOf(sku.getQuantity_returned()), String.valueOf(sku.getUnit_price())));
            if (sku.isCheckBox()) {
                // reset has already removed the old listener, and bindCheck sets the state before
                // attaching the new one, so binding never triggers a select.
                holder.bindCheck(sku.isSelected(), checked -> {
                    sku.setSelected(checked);
                    select(selectedSkuIds, sku.getId(), checked);
                });
            }
        } else if (item instanceof InventoryData) {
            InventoryData inventory = (InventoryData) item;
            holder.title.setText(inventory.getName());
            holder.show(holder.subtitle, String.valueOf(inventory.getCount()));
            // A row is either checkable or tappable, never both.
            if (inventory.isShowCheckBox()) {
                holder.bindCheck(inventory.isSelected(), checked -> {
                    inventory.setSelected(checked);
                    select(selectedInventoryIds, inventory.getId(), checked);
                });
            } else {
                holder.itemView.setOnClickListener(v -> {
                    if (clickEnabled && listener != null) listener.onRowClick(inventory);
                });
            }
        } else if (item instanceof CashData) {
            CashData cash = (CashData) item;
            // Cash rows show the coid and the amount and take no taps.
            holder.title.setText(cash.getCoid());
            holder.show(holder.subtitle, String.valueOf(cash.getAmount()));
        } else if (item instanceof Expand) {
            Expand expand = (Expand) item;
            holder.title.setText(expand.isExpanded() ? R.string.hl_returns_less : R.string.hl_returns_more);
            holder.itemView.setOnClickListener(v -> {
                // The position is looked up at tap time, because rows may have moved since the
                // bind; a row being removed gives NO_POSITION and the tap is dropped.
                int at = holder.getBindingAdapterPosition();
                if (listener != null && at != RecyclerView.NO_POSITION) listener.onExpandClick(expand, at);
            });
        } else if (item instanceof CTAButtons) {
            CTAButtons buttons = (CTAButtons) item;
            // Support shows only when this adapter allows it and the item has support; otherwise
            // the row stays empty.
            if (supportEnabled && buttons.getHasSupport()) {
                holder.show(holder.action, context.getString(R.string.hl_returns_support));
                holder.action.setOnClickListener(v -> {
                    if (listener != null) listener.onOrderClick(String.valueOf(buttons.getSfxOrderId()));
                });
            }
        } else {
            // Messages and any other object are shown through String.valueOf.
            holder.title.setText(String.valueOf(item));
        }
    }

    /**
     * Adding keeps the list free of duplicates. Removing goes through Integer.valueOf, so it
     * removes the id as a value and not as an index: with ids [7, 3], unticking 3 leaves [7],
     * whereas remove(3) would look for index 3 and throw.
     */
    private static void select(ArrayList<Integer> ids, int id, boolean checked) {
        if (checked) {
            if (!ids.contains(id)) ids.add(id);
        } else {
            ids.remove(Integer.valueOf(id));
        }
    }

    interface CheckListener {
        void onChecked(boolean checked);
    }

    /**
     * Views of hl_returns_item; all four are null in a divider holder.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView title;
        final TextView subtitle;
        final TextView action;

        Holder(View view) {
            super(view);
            check = view.findViewById(R.id.hl_returns_item_check);
            title = view.findViewById(R.id.hl_returns_item_title);
            subtitle = view.findViewById(R.id.hl_returns_item_subtitle);
            action = view.findViewById(R.id.hl_returns_item_action);
        }

        /**
         * Puts the row back to blank and unclickable, with an enabled action, so nothing from the
         * previous item survives recycling.
         */
        void reset() {
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
            check.setOnCheckedChangeListener(null);
            check.setVisibility(View.GONE);
            subtitle.setVisibility(View.GONE);
            action.setVisibility(View.GONE);
            action.setOnClickListener(null);
            action.setEnabled(true);
        }

        /**
         * Null text leaves the view hidden as reset left it; an empty string is still shown.
         */
        void show(TextView view, CharSequence text) {
            if (text == null) return;
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }

        /**
         * The listener is attached after setChecked, so restoring the saved state does not report
         * a change.
         */
        void bindCheck(boolean checked, CheckListener onChecked) {
            check.setVisibility(View.VISIBLE);
            check.setChecked(checked);
            check.setOnCheckedChangeListener((button, isChecked) -> onChecked.onChecked(isChecked));
        }
    }
}
