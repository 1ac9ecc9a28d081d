/*
 * Captures the List<ProductDetails> type so Gson can rebuild stored product lists.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import com.android.billingclient.api.ProductDetails
import com.google.gson.reflect.TypeToken

class GoldPreferenceBillingProductDataType : TypeToken<List<ProductDetails>>() {
}
