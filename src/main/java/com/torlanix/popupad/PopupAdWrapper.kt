package com.torlanix.popupad

import android.os.Parcel
import android.os.Parcelable

/** The shop's popup ad: its id, its pictures and how often a day a member may see it. */
class PopupAdWrapper(
    val id: Int,
    val popupAdList: List<String>,
    val visibleCount: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeStringList(popupAdList)
        dest.writeInt(visibleCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PopupAdWrapper> {
            override fun createFromParcel(source: Parcel): PopupAdWrapper =
                PopupAdWrapper(source.readInt(), source.createStringArrayList() ?: arrayListOf(), source.readInt())

            override fun newArray(size: Int): Array<PopupAdWrapper?> = arrayOfNulls(size)
        }
    }
}
