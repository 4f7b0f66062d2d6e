package com.torlanix.data.model.reward

import android.os.Parcelable
import java.util.ArrayList

/** A reward point activity: its text and the stores where it is exchanged. */
class RewardPointDetailDatum(
    val id: Int,
    val name: String?,
    val description: String?,
    val note: String?,
    val rewardPointStoreLists: ArrayList<Parcelable>?,
)

/** A gift of a reward point activity. */
class RewardPointGiftList(
    val id: Int,
    val name: String?,
    val imageUrl: String?,
    val barCode: String?,
    val barCodeTypeDef: String?,
)
