/*
 * Shows a promotion's items in a RecyclerView with two row layouts: sale page rows (view type 1)
 * and header rows (type 0) for every other item kind. Callers set the public items list and
 * listener directly. Each bind picks what to show through instanceof checks in a fixed order. A
 * tap on a sale page row goes to the listener, whose default method fetches that sale page's info
 * and hands the result to a subscriber.
 */
package promotion.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import app.listeners.ComposeLayoutHelper;
import com.torlanix.data.model.promotion.v2.PromotionV2Detail;
import com.torlanix.retrofit.TorlaNixApiClient;
import config.AppConfig;
import app.price.PriceFormatHelper;
import app.promoteitem.PromoteDetailItem;
import app.promoteitem.PromoteImageItem;
import app.promoteitem.PromoteItem;
import app.promoteitem.PromoteMemberLevelItem;
import app.promoteitem.PromoteNoticeItem;
import app.promoteitem.PromoteRemarkItem;
import app.promoteitem.PromoteSalePageItem;
import app.promoteitem.PromoteShopTitleItem;
import com.torlanix.R;
import java.util.ArrayList;
import java.util.List;

/** The promotion detail page's rows: its header rows (image, tier, detail, notice, remark, shop title), then its sale pages. */
public final class PromoteDetailAdapter extends RecyclerView.Adapter<PromoteDetailAdapter.RowHolder> {
    /** Told of a sale page's tap. */
    public interface Listener {
        /** Loads the sale page's info: with SKUs to choose, the SKU dialog; else a direct add (SalePageV2InfoSubscriber). */
        default void onSalePageClick(int position, PromoteSalePageItem item) {
            // Only a PromoteSalePageAdapterListener can rely on this default body, because the
            // cast is what reaches the subscriber's fragment to show the loading view.
            PromoteSalePageAdapterListener parent = (PromoteSalePageAdapterListener) this;
            parent.subscriber.fragment.showLoading();
            // Asks the promotion service for the sale page's info by shop id and sale page id (as
            // a string), passes the reply through SalePageWrapperMapper, and lets
            // SalePageV2InfoSubscriber handle it with the row's position and item.
            ComposeLayoutHelper.composeFlowable(TorlaNixApiClient.instance.promotionService
                            .getSalePageV2Info(AppConfig.getShopId(), String.valueOf(item.salePage.getSalePageId())))
                    .flatMap(new SalePageWrapperMapper())
                    .subscribe(new SalePageV2InfoSubscriber(parent, position, item));
        }
    }

    /**
     * Read by position on every bind and by getItemCount, so after replacing or changing it the
     * adapter must be notified for rows to redraw.
     */
    public List<PromoteItem> items = new ArrayList<>();
    /**
     * May be null; sale page taps are then ignored.
     */
    public Listener listener;

    static final class RowHolder extends RecyclerView.ViewHolder {
        /**
         * Both layouts need a promote_row_text view; only the sale page layout is also searched
         * for promote_row_price.
         */
        final TextView text;

        RowHolder(View view) {
            super(view);
            text = view.findViewById(R.id.promote_row_text);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the sale page layout in onCreateViewHolder; every other item kind shares
        // type 0.
        return items.get(position) instanceof PromoteSalePageItem ? 1 : 0;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext())
                .inflate(viewType == 1 ? R.layout.promote_salepage_row : R.layout.promote_header_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        PromoteItem item = items.get(position);
        // Holders are reused, so the click listener is cleared first; only sale page rows set a
        // new one, which keeps header rows from firing a tap left over from an earlier binding.
        holder.itemView.setOnClickListener(null);
        if (item instanceof PromoteSalePageItem) {
            PromoteSalePageItem salePageItem = (PromoteSalePageItem) item;
            holder.text.setText(salePageItem.salePage.getTitle());
            TextView price = holder.itemView.findViewById(R.id.promote_row_price);
            price.setText(PriceFormatHelper.createPrice(salePageItem.salePage.getPrice()).toString());
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time rather than bind time, so it stays correct
                // after rows move; it is NO_POSITION (-1) while the row is being removed.
                if (listener != null) listener.onSalePageClick(holder.getBindingAdapterPosition(), salePageItem);
            });
        } else if (item instanceof PromoteImageItem) {
            // The image URL is only stored as the text view's tag and the text is emptied; no
            // image is loaded in this adapter.
            holder.text.setTag(((PromoteImageItem) item).imageUrl);
            holder.text.setText("");
        } else if (item instanceof PromoteMemberLevelItem) {
            holder.text.setText(holder.itemView.getContext().getString(R.string.promote_member_level, ((PromoteMemberLevelItem) item).memberCardName));
        } else if (item instanceof PromoteDetailItem) {
            holder.text.setText(detailText(((PromoteDetailItem) item).detail));
        } else if (item instanceof PromoteNoticeItem) {
            holder.text.setText(((PromoteNoticeItem) item).detail.getData().getNotice());
        } else if (item instanceof PromoteRemarkItem) {
            holder.text.setText(((PromoteRemarkItem) item).detail.getData().getRemark());
        } else if (item instanceof PromoteShopTitleItem) {
            holder.text.setText(R.string.promote_shop_title);
        }
    }

    private static String detailText(PromotionV2Detail detail) {
        PromotionV2Detail.Data data = detail.getData();
        // Gives the name alone when there is no description; otherwise name and description go on
        // two lines, so "Buy 2" and "10% off" become "Buy 2\n10% off".
        return data.getDescription() == null ? data.getName() : data.getName() + "\n" + data.getDescription();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
