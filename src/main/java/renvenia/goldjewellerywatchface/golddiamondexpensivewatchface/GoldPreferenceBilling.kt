/*
 * Stores settings and billing data in the app's private SharedPreferences file named by the
 * app_name string. Simple values go through typed getters and setters on one shared editor, each
 * applied straight away. Lists of product details and subscription offers are written as Gson JSON
 * strings. They are read back with TypeToken subclasses, so the list element type survives
 * erasure.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.content.Context
import android.content.SharedPreferences
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.google.gson.Gson

class GoldPreferenceBilling(context: Context) {
    private var sharedPreferences: SharedPreferences
    private var editor: SharedPreferences.Editor

    init {
        sharedPreferences = context.getSharedPreferences(
            context.resources.getString(R.string.app_name),
            Context.MODE_PRIVATE
        )
        // One editor serves the whole instance, and each setter commits through apply(), which
        // writes in the background.
        editor = sharedPreferences.edit()
    }

    fun setInt(key: String, value: Int) {
        editor.putInt(key, value).apply()
    }

    fun getInt(key: String, `val`: Int): Int {
        return sharedPreferences.getInt(key, `val`)
    }

    fun setString(key: String, value: String) {
        editor.putString(key, value).apply()
    }

    fun getString(key: String, default: String): String {
        // With a non-null default, a missing key yields that default; toString() turns the
        // platform String? into String.
        return sharedPreferences.getString(key, default).toString()
    }

    fun setBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, `val`: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, `val`)
    }


    /**
     * "Premium" (Int) and "isRemoveAd" (Boolean) are separate keys, so setting one leaves the
     * other unchanged.
     */
    fun setPremium(value: Int) {
        editor.putInt("Premium", value).apply()
    }

    fun getPremium(): Int {
        return sharedPreferences.getInt("Premium", 0)
    }

    fun setIsPremiumEnabled(value: Boolean) {
        editor.putBoolean("isRemoveAd", value).apply()
    }

    fun isPremiumEnabled(): Boolean {
        return sharedPreferences.getBoolean("isRemoveAd", false)
    }


    fun setProductData(key: String?, value: List<ProductDetails>?) {
        val gson = Gson()
        // A null list is serialized as the string "null", which getProductData later parses back
        // to null.
        val json = gson.toJson(value)
        editor.putString(key, json)
        editor.apply()
    }

    fun getProductData(key: String?): List<ProductDetails>? {
        val gson = Gson()
        // A missing key gives null rather than an empty list.
        val json = sharedPreferences.getString(key, null)
        return if (json != null) {
            // The TypeToken subclass supplies the full List<ProductDetails> type that Gson needs
            // to build the elements.
            gson.fromJson(
                json,
                GoldPreferenceBillingProductDataType().type
            )
        } else {
            null
        }
    }

    fun setPurchaseData(
        key: String?, value: List<SubscriptionOfferDetails>?
    ) {
        val gson = Gson()
        val json = gson.toJson(value)
        editor.putString(key, json)
        editor.apply()
    }

    /**
     * Mirrors getProductData for offer details: null when the key is absent, otherwise JSON parsed
     * with the List<SubscriptionOfferDetails> token.
     */
    fun getPurchaseData(key: String?): List<SubscriptionOfferDetails>? {
        val gson = Gson()
        val json = sharedPreferences.getString(key, null)
        return if (json != null) {
            gson.fromJson(
                json,
                GoldPreferenceBillingPurchaseDataType().type
            )
        } else {
            null
        }
    }
}
