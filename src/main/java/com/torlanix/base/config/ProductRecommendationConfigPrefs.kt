package com.torlanix.base.config

import android.content.Context
import com.google.gson.Gson
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig

/** The shop's recommendation placements as saved on the device (JSON); none saved gives an empty config. */
class ProductRecommendationConfigPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.recommendation.config", Context.MODE_PRIVATE)

    fun getConfig(): ProductRecommendationConfig =
        prefs.getString(KEY, null)?.let { Gson().fromJson(it, ProductRecommendationConfig::class.java) } ?: ProductRecommendationConfig()

    fun saveConfig(json: String) = prefs.edit().putString(KEY, json).apply()

    private companion object {
        const val KEY = "config"
    }
}
