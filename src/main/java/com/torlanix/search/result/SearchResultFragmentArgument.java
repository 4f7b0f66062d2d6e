/*
 * Carries a search's eight settings between screens as a Parcelable: the constructor stores them,
 * writeToParcel writes them in field order, and CREATOR reads them back in that same order into a
 * new instance.
 */
package com.torlanix.search.result;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/** A search: keyword, category, order, price range, pay and shipping types, and tags. */
public class SearchResultFragmentArgument implements Parcelable {
    public final String keyword;
    public final String shopCategoryId;
    public final String order;
    public final String minPrice;
    public final String maxPrice;
    public final String payType;
    public final String shippingType;
    public final ArrayList<String> tags;

    public SearchResultFragmentArgument(String keyword, String shopCategoryId, String order, String minPrice,
            String maxPrice, String payType, String shippingType, ArrayList<String> tags) {
        this.keyword = keyword;
        this.shopCategoryId = shopCategoryId;
        this.order = order;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.payType = payType;
        this.shippingType = shippingType;
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order is the parcel format: seven strings, then the tag list, matched one for
        // one by createFromParcel's constructor arguments; swapping two writes would swap those
        // fields on restore.
        out.writeString(keyword);
        out.writeString(shopCategoryId);
        out.writeString(order);
        out.writeString(minPrice);
        out.writeString(maxPrice);
        out.writeString(payType);
        out.writeString(shippingType);
        out.writeStringList(tags);
    }

    public static final Creator<SearchResultFragmentArgument> CREATOR = new Creator<SearchResultFragmentArgument>() {
        @Override
        public SearchResultFragmentArgument createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so each readString lands on the field
            // written at the same position; a null tag list comes back as null.
            return new SearchResultFragmentArgument(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.createStringArrayList());
        }

        @Override
        public SearchResultFragmentArgument[] newArray(int size) {
            return new SearchResultFragmentArgument[size];
        }
    };
}
