/*
 * Shop kinds; AppConfig.getShopType maps config_shop_type to one by exact name.
 */
package config

enum class ShopType { Normal, PX }
