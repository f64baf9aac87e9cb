package card.network

import android.os.Parcelable
import com.lannotix.fortpaymentsdk.domain.model.CardBrand

/** A card network; each is a single object that parcels as itself. */
abstract class CardNetwork(val displayName: String) : Parcelable, CardBrand {
    override fun getIssuerName(): String = displayName
}
