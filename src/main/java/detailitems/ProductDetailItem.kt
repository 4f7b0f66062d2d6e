package detailitems

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import listitem.ListItem

/** An info-module detail row that shows one product. */
class ProductDetailItem(val data: InfoModuleCommonDetailDataItemList) : ListItem
