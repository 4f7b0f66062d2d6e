/*
 * Declares what a settings row reports when it is tapped: one callback per row type and one for a
 * title tap. SettingAdapter passes one instance of it to every row holder it builds, except the
 * type-0 divider.
 */
package com.torlanix.settings.listener

/** Told which setting row was tapped, by the row's type. */
interface SettingItemClickListener {
    fun onSettingType1Clicked()
    fun onSettingType2Clicked()
    fun onSettingType3Clicked()
    fun onSettingType4Clicked()
    fun onSettingType5Clicked()
    fun onSettingType7Clicked()
    fun onSettingType8Clicked()
    fun onSettingType9Clicked()
    fun onSettingType12Clicked()
    fun onSettingType13Clicked()
    fun onSettingType15Clicked()
    fun onSettingType16Clicked()
    fun onSettingType17Clicked()
    fun onSettingType18Clicked()
    fun onSettingType19Clicked()
    fun onSettingType20Clicked()
    fun onSettingType22Clicked()
    fun onTitleClick()
}
