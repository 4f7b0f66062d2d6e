/*
 * Sends a share request and posts its result to the category title, with the loading flag raised
 * while the request runs.
 */
package app.tagcategory

import y2.ShareRequest
import y2.ShareRequestSender

internal class CreateLinkLambda(private val viewModel: TagCategoryViewModel, private val linkRequest: ShareRequest) {
    suspend operator fun invoke() {
        viewModel.mutableLoading.postValue(true)
        try {
            viewModel.mutableCategoryTitle.postValue(ShareRequestSender.send(linkRequest))
        } catch (_: Exception) {
        }
        // This line is also reached when the send throws an Exception, because the empty catch
        // swallows it and loading is reset.
        viewModel.mutableLoading.postValue(false)
    }
}
