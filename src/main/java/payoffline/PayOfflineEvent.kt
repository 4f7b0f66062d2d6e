package payoffline

/** An event of the pay-offline page (PayOfflineViewModel.events; none is posted in this build). */
interface PayOfflineEvent
