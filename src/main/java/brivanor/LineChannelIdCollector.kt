package brivanor

import kotlinx.coroutines.flow.FlowCollector

/** Hands the shop's LINE channel id to the member tab. */
class LineChannelIdCollector(private val viewModel: BrivaNorViewModelV3) : FlowCollector<String?> {
    override suspend fun emit(value: String?) = viewModel.lineChannelId.postValue(value)
}
