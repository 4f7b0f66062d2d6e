package com.torlanix.base.facebook.model

import com.google.gson.annotations.SerializedName

/** A post's attachments as the Graph API gives them: a multi-photo post's photos are its sub-attachments. */
class FBPhotos(val data: List<Attachment>) {
    class Attachment(@SerializedName("subattachments") val subAttachment: SubAttachment?)
    class SubAttachment(val data: List<FBPhotoData>)
}

/** A single-photo post's attachment: its own picture. */
class FBSubPhoto(val data: List<FBPhotoData>)

/** One photo: its picture's source. */
class FBPhotoData(val media: Media) {
    class Media(val image: Image)
    class Image(val src: String, val width: Int, val height: Int)
}

/** A post of the shop's fan page. */
class FBData(val id: String?, val message: String?)
