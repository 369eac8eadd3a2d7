/*
 * Carries the data that starts a login between activities as a Parcelable, written and read as
 * three strings in one fixed order.
 */
package login

import android.os.Parcel
import android.os.Parcelable

/**
 * What LoginActivity hands to LoginWebViewActivity through the login contract (CropContract
 * kind 8, extra "data"): the server's domain, its authorize page, and the redirect URL that
 * carries the code back.
 */
class LoginRequest(val domain: String, val url: String, val redirectUrl: String) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order must match createFromParcel: domain, then url, then redirectUrl.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(domain)
        dest.writeString(url)
        dest.writeString(redirectUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginRequest> {
            // The !! operators require each string to be present; a null read from the parcel
            // throws NullPointerException.
            override fun createFromParcel(source: Parcel) =
                LoginRequest(source.readString()!!, source.readString()!!, source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<LoginRequest>(size)
        }
    }
}
