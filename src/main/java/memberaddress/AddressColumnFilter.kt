/*
 * Function object that returns true when an item's column name equals the string form of any of
 * five address TYPE values: city, new city, district, zip code or detail.
 */
package memberaddress

import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipMemberItemCommon.TYPE

internal object AddressColumnFilter : (VipMemberItemCommon) -> Boolean {
    override fun invoke(item: VipMemberItemCommon) = item.columnName == TYPE.ADDRESS_CITY.toString() ||
            item.columnName == TYPE.ADDRESS_NEW_CITY.toString() ||
            item.columnName == TYPE.ADDRESS_DISTRICT.toString() ||
            item.columnName == TYPE.ADDRESS_ZIPCODE.toString() ||
            item.columnName == TYPE.ADDRESS_DETAIL.toString()
}
