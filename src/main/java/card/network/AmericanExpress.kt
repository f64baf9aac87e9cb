/*
 * Singleton American Express network; it parcels as one marker int, and NetworkCreator type 0
 * restores this same object.
 */
package card.network

import android.os.Parcel
import android.os.Parcelable

object AmericanExpress : CardNetwork(
    displayName = "American Express",
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<AmericanExpress> = NetworkCreator(0)

}
