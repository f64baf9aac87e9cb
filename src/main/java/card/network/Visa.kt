/*
 * Visa network singleton, parcelled as a marker int; its creator uses code 7, which NetworkCreator
 * handles in its else branch.
 */
package card.network

import android.os.Parcel
import android.os.Parcelable

object Visa : CardNetwork(
    displayName = "Visa",
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Visa> = NetworkCreator(7)

}
