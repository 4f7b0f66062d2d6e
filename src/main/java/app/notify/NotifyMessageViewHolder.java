/*
 * Binds a NotifyMessage to one list row: an icon chosen from the message type, an optional title,
 * the content text and a formatted timestamp. The four views are looked up once in the constructor
 * and reused by every bind call. Because a row may be reused for another message, bind resets the
 * icon and explicitly sets the title's visibility each time.
 */
package app.notify;

import app.listeners.AppContextHolder;
import app.listeners.IdResources;
import app.listeners.MemberCardDrawables;
import app.notification.NotifyType;
import app.time.ExpireDateFormatter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.NotifyMessage;

import ui.holder.ItemViewHolder;

public final class NotifyMessageViewHolder extends ItemViewHolder<NotifyMessage> {
    public final ImageView icon;
    public final TextView title;
    public final TextView content;
    public final TextView time;

    public NotifyMessageViewHolder(View view) {
        super(view);
        this.icon = view.findViewById(IdResources.notify_list_item_icon);
        this.title = view.findViewById(IdResources.notify_list_item_title);
        this.content = view.findViewById(IdResources.notify_list_item_content);
        this.time = view.findViewById(IdResources.notify_list_item_time);
    }

    @Override
    public final void bind(Object obj) {
        NotifyMessage notifyMessage = (NotifyMessage) obj;
        // Clears the icon first, so a reused row drops the previous drawable; types that match no
        // constant, or no case below, end with no icon.
        setIcon(0);

        // match the message type against the enum names, ignoring case
        String type = notifyMessage.Type;
        NotifyType notifyTypeFromString = null;
        for (NotifyType candidate : NotifyType.values()) {
            // A null Type throws NullPointerException here. A type equal to some constant's
            // toString(), ignoring case, selects that constant; with no match notifyTypeFromString
            // stays null and the switch is skipped.
            if (type.equalsIgnoreCase(candidate.toString())) {
                notifyTypeFromString = candidate;
                break;
            }
        }
        if (notifyTypeFromString != null) {
            // Several types share an icon, for example every order and pickup type gets
            // icon_member_trade. Constants without a case keep the cleared icon.
            switch (notifyTypeFromString) {
                case TradesOrderDetail:
                case TradesOrderDetailV2:
                case TradesOrderList:
                case StoreCloseCancel:
                case RegularOrder:
                case PartialPickupList:
                case PartialPickupHistory:
                    setIcon(MemberCardDrawables.icon_member_trade);
                    break;
                case Invoice:
                case InvoiceV2:
                    setIcon(MemberCardDrawables.icon_member_winning);
                    break;
                case CustomerService:
                    setIcon(MemberCardDrawables.icon_member_customer);
                    break;
                case TraceListPriceReduction:
                    setIcon(MemberCardDrawables.icon_member_pricedrop);
                    break;
                case MyCyteRo:
                case CyteRo:
                case CyteroList:
                case Coupon:
                    setIcon(MemberCardDrawables.icon_member_coupon);
                    break;
                case LocationRewardPoint:
                    setIcon(MemberCardDrawables.icon_member_point);
                    break;
                case AllAct:
                case ShopAct:
                    setIcon(MemberCardDrawables.icon_member_news);
                    break;
                case LoyaltyPoint:
                    setIcon(MemberCardDrawables.ic_icon_loyalty_point);
                    break;
            }
        }

        String str = notifyMessage.Title;
        // A null or empty title hides the view; VISIBLE is set in the other branch because a
        // reused row may have been hidden earlier.
        if (str == null || str.isEmpty()) {
            this.title.setVisibility(View.GONE);
        } else {
            this.title.setVisibility(View.VISIBLE);
            this.title.setText(notifyMessage.Title);
        }
        this.content.setText(notifyMessage.Content);

        // DateTime must be non-null. detailed is set before toString() so the text comes out in
        // the formatter's detailed form.
        ExpireDateFormatter expireDateFormatter = new ExpireDateFormatter(notifyMessage.DateTime.getTimeLong());
        expireDateFormatter.detailed = true;
        this.time.setText(expireDateFormatter.toString());
    }

    /**
     * Values above zero are treated as drawable resource IDs and loaded through the app Context's
     * resources; zero or a negative value clears the image.
     */
    public final void setIcon(int i) {
        if (i > 0) {
            this.icon.setImageDrawable(AppContextHolder.appContext.getResources().getDrawable(i));
        } else {
            this.icon.setImageDrawable(null);
        }
    }
}
