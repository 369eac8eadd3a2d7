/*
 * Carries one attachment and the facts about its status to the media viewer across a Parcel.
 * writeToParcel flattens the attachment into strings, then writes the status id and url, then the
 * two flags as ints. CREATOR reads them back in exactly that order, so a new field must be written
 * and read at the same position. The attachment type travels as its enum name and comes back
 * through valueOf.
 */
package app.viewdata

import android.os.Parcel
import android.os.Parcelable

import app.model.visibility.AttachmentType

import com.fenbevex.tusky.entity.Attachment

/**
 * An attachment as the media viewer pages it: the attachment of the status [statusId] (at
 * [statusUrl]), whether that status is sensitive and whether the attachment shows at once.
 */
class AttachmentViewData(
    @JvmField val attachment: Attachment,
    @JvmField val statusId: String,
    @JvmField val statusUrl: String?,
    @JvmField val sensitive: Boolean,
    @JvmField val isRevealed: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attachment.id)
        parcel.writeString(attachment.url)
        parcel.writeString(attachment.previewUrl)
        parcel.writeString(attachment.type.name)
        parcel.writeString(attachment.description)
        parcel.writeString(attachment.blurhash)
        parcel.writeString(statusId)
        parcel.writeString(statusUrl)
        parcel.writeInt(if (sensitive) 1 else 0)
        parcel.writeInt(if (isRevealed) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AttachmentViewData> {
            override fun createFromParcel(parcel: Parcel): AttachmentViewData {
                // The fourth Attachment argument is not parcelled and always comes back null. A
                // type name that matches no AttachmentType makes valueOf throw.
                val attachment = Attachment(parcel.readString(), parcel.readString(), parcel.readString(), null,
                    AttachmentType.valueOf(parcel.readString()!!), parcel.readString(), parcel.readString())
                return AttachmentViewData(attachment, parcel.readString()!!, parcel.readString(), parcel.readInt() != 0,
                    parcel.readInt() != 0)
            }

            override fun newArray(size: Int) = arrayOfNulls<AttachmentViewData>(size)
        }
    }
}
