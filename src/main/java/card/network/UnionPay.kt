/*
 * UnionPay network singleton; a parcel carries only a marker int, and creator code 5 yields this
 * same object back.
 */
package card.network

import android.os.Parcel
import android.os.Parcelable

object UnionPay : CardNetwork(
    displayName = "UnionPay",
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<UnionPay> = NetworkCreator(5)

}
