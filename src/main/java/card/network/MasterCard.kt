/*
 * Singleton MasterCard network; its parcel form is a lone marker int, and NetworkCreator type 4
 * returns this object when reading.
 */
package card.network

import android.os.Parcel
import android.os.Parcelable

object MasterCard : CardNetwork(
    displayName = "MasterCard",
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MasterCard> = NetworkCreator(4)

}
