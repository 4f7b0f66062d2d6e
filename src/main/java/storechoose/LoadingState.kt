package storechoose

/** Whether a page's call is running, and whether its last one failed. */
class LoadingState(val isLoading: Boolean, val isError: Boolean)
