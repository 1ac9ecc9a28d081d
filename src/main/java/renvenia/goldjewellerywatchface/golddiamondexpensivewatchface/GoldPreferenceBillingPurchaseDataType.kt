/*
 * Captures the List<SubscriptionOfferDetails> type so Gson can rebuild stored offer lists from
 * JSON.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.google.gson.reflect.TypeToken

class GoldPreferenceBillingPurchaseDataType :
    TypeToken<List<SubscriptionOfferDetails>>() {
}
