package detailitems

import listitem.ListItem

/** An info-module detail row that shows a video: its title, date, YouTube link and HTML introduction. */
class VideoDetailItem(val data: Data) : ListItem {
    class Data(val title: String?, val publishedDate: String?, val clipLink: String?, val introduction: String)
}
