/*
 * Discover network singleton; parcelling writes a single marker int, and NetworkCreator with code
 * 2 returns this same instance.
 */
package card.network

import android.os.Parcel
import android.os.Parcelable

object Discover : CardNetwork(
    displayName = "Discover",
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Discover> = NetworkCreator(2)

}
