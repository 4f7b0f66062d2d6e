/*
 * Holds typed references to the views of one coupon detail screen, so callers reach each view
 * through a field instead of looking it up by id. Every reference comes in through the constructor
 * and stays in a final field, so a binding instance is tied to one inflated view tree for its
 * whole life. getRoot exposes the top ConstraintLayout, which callers attach or return as the
 * screen's view. The other fields are views inside that tree.
 */
package app.coupon.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

import includes.IncludedLayoutBinding;

public final class CouponDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group sets the visibility of every view it references at once, so the
     * count section is shown or hidden through this field rather than child by child.
     */
    @NonNull
    public final Group countGroup;

    /**
     * Binding of an included sub-layout, kept as its own binding object, so its views are reached
     * through it rather than through fields of this class.
     */
    @NonNull
    public final IncludedLayoutBinding includedLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final IconTextView iconText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView detailText;

    /**
     * The first and second description sections each have their own text and Group, so the two can
     * be shown or hidden independently.
     */
    @NonNull
    public final Group descriptionGroup;

    @NonNull
    public final TextView descriptionText2;

    @NonNull
    public final Group descriptionGroup2;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final TextView extraText2;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final Group messageGroup;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Group priceGroup;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView storeNameText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Like the other Groups, this one changes the visibility of all its referenced views together.
     */
    @NonNull
    public final Group topGroup;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView mainText;

    public CouponDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Group countGroup,
            @NonNull IncludedLayoutBinding includedLayout, @NonNull TextView countText,
            @NonNull IconTextView iconText, @NonNull TextView dateText, @NonNull TextView descriptionText,
            @NonNull TextView detailText, @NonNull Group descriptionGroup, @NonNull TextView descriptionText2,
            @NonNull Group descriptionGroup2, @NonNull TextView extraText, @NonNull TextView extraText2,
            @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar, @NonNull TextView headerText,
            @NonNull Group messageGroup, @NonNull TextView messageText, @NonNull Group priceGroup,
            @NonNull TextView priceText, @NonNull TextView labelText, @NonNull TextView storeNameText,
            @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull Group topGroup,
            @NonNull TextView valueText, @NonNull TextView mainText) {
        this.rootView = rootView;
        this.countGroup = countGroup;
        this.includedLayout = includedLayout;
        this.countText = countText;
        this.iconText = iconText;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.detailText = detailText;
        this.descriptionGroup = descriptionGroup;
        this.descriptionText2 = descriptionText2;
        this.descriptionGroup2 = descriptionGroup2;
        this.extraText = extraText;
        this.extraText2 = extraText2;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.headerText = headerText;
        this.messageGroup = messageGroup;
        this.messageText = messageText;
        this.priceGroup = priceGroup;
        this.priceText = priceText;
        this.labelText = labelText;
        this.storeNameText = storeNameText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.topGroup = topGroup;
        this.valueText = valueText;
        this.mainText = mainText;
    }

    /**
     * Returns the same root passed to the constructor on every call, as the ViewBinding contract
     * requires.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
