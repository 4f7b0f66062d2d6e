/*
 * Abstract vertical LinearLayout that inflates an image, a title, a subtitle and a button into
 * itself and fills them from XML attributes when these are given. Setters can later change the
 * image, the texts, the button's click listener and whether the content sits at the top or is
 * centered vertically. Subclasses must supply getGlobalStyleColor.
 */
package app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import res.Ids;
import res.Layouts;
import res.Styleables;

import ui.DisplayUtils;
import theme.ThemeManager;

public abstract class EmptyView
extends LinearLayout {

    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView buttonView;

    public EmptyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // With this as the root, inflate attaches the layout to this view and returns this view,
        // so view and this are the same object from here on.
        View view = LayoutInflater.from((Context)this.getContext()).inflate(Layouts.torlanix_empty_view, (ViewGroup)this);
        this.setOrientation(1);
        // Sets 30 dp of left and right padding, converted to pixels with the current display
        // metrics, and leaves top and bottom at 0.
        view.setPadding(DisplayUtils.dpToPx(30.0f, this.getContext().getResources().getDisplayMetrics()), 0, DisplayUtils.dpToPx(30.0f, this.getContext().getResources().getDisplayMetrics()), 0);
        this.imageView = (ImageView) view.findViewById(Ids.torlanix_empty_imgview);
        this.titleView = (TextView) view.findViewById(Ids.torlanix_empty_big_title);
        this.subtitleView = (TextView) view.findViewById(Ids.torlanix_empty_small_title);
        this.buttonView = (TextView) view.findViewById(Ids.torlanix_empty_btn);
        ThemeManager.getInstance().styleButton(this.buttonView);
        // When the view is built without attributes, the child views keep the layout's defaults
        // and no background colour is set here.
        if (attributeSet != null) {
            TypedArray typedArray = this.getContext().getTheme().obtainStyledAttributes(attributeSet, Styleables.CommonEmptyView, 0, 0);
            Drawable drawable = typedArray.getDrawable(Styleables.CommonEmptyView_empty_img);
            String string = typedArray.getString(Styleables.CommonEmptyView_empty_title);
            String string2 = typedArray.getString(Styleables.CommonEmptyView_empty_subtitle);
            String string3 = typedArray.getString(Styleables.CommonEmptyView_empty_btn_text);
            // The button stays hidden unless empty_btn_visibility is true, and the background
            // falls back to #f0f0f0 when that attribute is absent.
            boolean bl = typedArray.getBoolean(Styleables.CommonEmptyView_empty_btn_visibility, false);
            int n = typedArray.getColor(Styleables.CommonEmptyView_empty_background_color, Color.parseColor((String)"#f0f0f0"));
            if (drawable != null) {
                this.imageView.setImageDrawable(drawable);
            }
            // A missing or empty title is hidden with GONE (8) instead of showing blank space;
            // setTitle and setSubTitle make these views visible again.
            if (TextUtils.isEmpty((CharSequence)string)) {
                this.titleView.setVisibility(8);
            } else {
                this.titleView.setText((CharSequence)string);
            }
            if (TextUtils.isEmpty((CharSequence)string2)) {
                this.subtitleView.setVisibility(8);
            } else {
                this.subtitleView.setText((CharSequence)string2);
            }
            if (bl) {
                this.buttonView.setVisibility(0);
            } else {
                this.buttonView.setVisibility(8);
            }
            // The text is set even while the button is hidden, so showing it later shows this
            // text.
            this.buttonView.setText((CharSequence)string3);
            this.setBackgroundColor(n);
            // The TypedArray is recycled only after every attribute has been read.
            typedArray.recycle();
        }
    }

    /**
     * 16 is Gravity.CENTER_VERTICAL; clearing the image margins undoes the top offset set by
     * setMarginTopWithGravityTop.
     */
    public final void centerContent() {
        this.setGravity(16);
        // The cast requires the image's layout params to be LinearLayout params, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.imageView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        this.imageView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
    }

    public abstract int getGlobalStyleColor();

    public void setEmptyImage(@DrawableRes int n) {
        this.imageView.setImageResource(n);
    }

    public void setMarginTopWithGravityTop(int n) {
        // 49 is Gravity.TOP with CENTER_HORIZONTAL; the dp value becomes the image's top margin in
        // pixels.
        this.setGravity(49);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.imageView.getLayoutParams();
        layoutParams.setMargins(0, Math.round((float)DisplayUtils.dpToPx((float)n, this.getContext().getResources().getDisplayMetrics())), 0, 0);
        this.imageView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
    }

    public void setOnEmptyBtnClickListener(View.OnClickListener onClickListener) {
        this.buttonView.setOnClickListener(onClickListener);
    }

    /**
     * Also shows the subtitle, even if the XML attributes had hidden it.
     */
    public void setSubTitle(@StringRes int n) {
        this.subtitleView.setText(n);
        this.subtitleView.setVisibility(0);
    }

    public void setTitle(@StringRes int n) {
        this.titleView.setText(n);
        this.titleView.setVisibility(0);
    }
}
