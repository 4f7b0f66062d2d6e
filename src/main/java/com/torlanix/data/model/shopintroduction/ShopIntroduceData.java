/*
 * Model of a shop's introduction: a summary plus the supplier's name, phone, city, district,
 * address and registration number, all strings that Gson reads from the JSON keys given below. It
 * is also a Parcelable, so it can be passed between Android components. writeToParcel and the
 * Parcel constructor must keep the same field order, because a Parcel stores values by position
 * and not by name.
 */
package com.torlanix.data.model.shopintroduction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopIntroduceData implements Parcelable
{
    /**
     * SerializedName gives the JSON key. Expose only has an effect when Gson is built to exclude
     * fields without that annotation.
     */
    @SerializedName("ShopSummary")
    @Expose
    private String shopSummary;
    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    @SerializedName("SupplierCompanyPhone")
    @Expose
    private String supplierCompanyPhone;
    @SerializedName("SupplierCompanyCity")
    @Expose
    private String supplierCompanyCity;
    @SerializedName("SupplierCompanyDistrict")
    @Expose
    private String supplierCompanyDistrict;
    @SerializedName("SupplierCompanyAddress")
    @Expose
    private String supplierCompanyAddress;
    @SerializedName("SupplierRegistrationNumber")
    @Expose
    private String supplierRegistrationNumber;

    /**
     * Android calls CREATOR to rebuild single instances and arrays when unparceling. Single
     * instances go through the Parcel constructor.
     */
    public static final Creator<ShopIntroduceData> CREATOR = new Creator<ShopIntroduceData>()
    {
        @Override
        public ShopIntroduceData createFromParcel(Parcel in)
        {
            return new ShopIntroduceData(in);
        }

        @Override
        public ShopIntroduceData[] newArray(int size)
        {
            return new ShopIntroduceData[size];
        }
    };

    /**
     * No-arg constructor, so Gson and callers can create an empty instance in which every field
     * starts null.
     */
    public ShopIntroduceData()
    {
        // This is intentionally empty.
    }

    /**
     * Returns 0 because the parceled content holds no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getShopSummary()
    {
        return shopSummary;
    }

    public String getSupplierCompanyAddress()
    {
        return supplierCompanyAddress;
    }

    public String getSupplierCompanyCity()
    {
        return supplierCompanyCity;
    }

    public String getSupplierCompanyDistrict()
    {
        return supplierCompanyDistrict;
    }

    public String getSupplierCompanyPhone()
    {
        return supplierCompanyPhone;
    }

    public String getSupplierName()
    {
        return supplierName;
    }

    public String getSupplierRegistrationNumber()
    {
        return supplierRegistrationNumber;
    }

    public void setShopSummary(String shopSummary)
    {
        this.shopSummary = shopSummary;
    }

    public void setSupplierCompanyAddress(String supplierCompanyAddress)
    {
        this.supplierCompanyAddress = supplierCompanyAddress;
    }

    public void setSupplierCompanyCity(String supplierCompanyCity)
    {
        this.supplierCompanyCity = supplierCompanyCity;
    }

    public void setSupplierCompanyDistrict(String supplierCompanyDistrict)
    {
        this.supplierCompanyDistrict = supplierCompanyDistrict;
    }

    public void setSupplierCompanyPhone(String supplierCompanyPhone)
    {
        this.supplierCompanyPhone = supplierCompanyPhone;
    }

    public void setSupplierName(String supplierName)
    {
        this.supplierName = supplierName;
    }

    /**
     * Writes seven strings in a fixed order. writeString accepts null, and the reader then gets
     * null back. A new field has to be written at the same place here and read at that place in
     * the constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.shopSummary);
        dest.writeString(this.supplierName);
        dest.writeString(this.supplierCompanyPhone);
        dest.writeString(this.supplierCompanyCity);
        dest.writeString(this.supplierCompanyDistrict);
        dest.writeString(this.supplierCompanyAddress);
        dest.writeString(this.supplierRegistrationNumber);
    }

    /**
     * Reads the strings back in exactly the order they were written. Reading them out of order
     * would put values into the wrong fields without raising any error.
     */
    public ShopIntroduceData(Parcel in)
    {
        this.shopSummary = in.readString();
        this.supplierName = in.readString();
        this.supplierCompanyPhone = in.readString();
        this.supplierCompanyCity = in.readString();
        this.supplierCompanyDistrict = in.readString();
        this.supplierCompanyAddress = in.readString();
        this.supplierRegistrationNumber = in.readString();
    }
}
