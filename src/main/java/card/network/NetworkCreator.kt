/*
 * Shared Parcelable.Creator for the network singletons. The type code fixed at construction, not
 * the parcel contents, chooses which object createFromParcel returns and which element type
 * newArray allocates. Codes 0 to 6 map in order to the networks, and any other code falls to Visa.
 */
package card.network

import android.os.Parcel
import android.os.Parcelable

class NetworkCreator<T>(private val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        // Consumes the marker int each network writes, advancing the parcel position; its value is
        // not inspected.
        parcel.readInt()
        return when (type) {
            0 -> AmericanExpress
            1 -> DinersClub
            2 -> Discover
            3 -> Jcb
            4 -> MasterCard
            5 -> UnionPay
            6 -> UnknownNetwork
            else -> Visa
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (type) {
        0 -> arrayOfNulls<AmericanExpress>(size)
        1 -> arrayOfNulls<DinersClub>(size)
        2 -> arrayOfNulls<Discover>(size)
        3 -> arrayOfNulls<Jcb>(size)
        4 -> arrayOfNulls<MasterCard>(size)
        5 -> arrayOfNulls<UnionPay>(size)
        6 -> arrayOfNulls<UnknownNetwork>(size)
        else -> arrayOfNulls<Visa>(size)
    } as Array<T?>

}
