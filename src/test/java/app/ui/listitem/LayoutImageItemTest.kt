package app.ui.listitem

import com.torlanix.data.model.layout.LayoutTemplateData
import org.junit.Assert.assertEquals
import org.junit.Test

class LayoutImageItemTest {
    @Test
    fun aBannerShowsTheOriginalPictureInsteadOfTheThumbnail() {
        val data = LayoutTemplateData()
        assertEquals("", LayoutImageItem(data, 0).imageUrl)
        data.picturePath = LayoutTemplateData.PicturePath().apply { fullUrl = "https://img.example/t/shop/t/banner.jpg" }
        assertEquals("https://img.example/o/shop/o/banner.jpg", LayoutImageItem(data, 3).imageUrl)
    }
}
