/*
 * Models the three outcomes of a web login as a sealed Parcelable hierarchy, so the receiver can
 * match success, failure and cancellation exhaustively. Each subclass writes its own fields and
 * supplies its own CREATOR, which the parcel system finds through the concrete class.
 */
package login

import android.os.Parcel
import android.os.Parcelable

/** What LoginWebViewActivity returns through the login contract (CropContract kind 8, extra "result"). */
sealed class LoginResult : Parcelable {
    override fun describeContents(): Int = 0
}

/** The server redirected with this authorization code. */
class LoginSuccess(val code: String) : LoginResult() {
    /**
     * Only the code is written, so createFromParcel reads exactly one string back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(code)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginSuccess> {
            override fun createFromParcel(source: Parcel) = LoginSuccess(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<LoginSuccess>(size)
        }
    }
}

/**
 * The login ended in an error, which message describes.
 */
class LoginFailure(val message: String) : LoginResult() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(message)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginFailure> {
            override fun createFromParcel(source: Parcel) = LoginFailure(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<LoginFailure>(size)
        }
    }
}

/** The person left the web view without signing in. */
object LoginCancelled : LoginResult() {
    /**
     * Nothing is written, because the single instance is restored without any data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    @JvmField
    val CREATOR = object : Parcelable.Creator<LoginCancelled> {
        // Returns the singleton, so identity checks against LoginCancelled still hold after a
        // round trip.
        override fun createFromParcel(source: Parcel) = LoginCancelled
        override fun newArray(size: Int) = arrayOfNulls<LoginCancelled>(size)
    }
}
