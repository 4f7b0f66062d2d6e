package state

/** A list's loading state: idle, or loading more. */
enum class LoadingState { Idle, Loading }
