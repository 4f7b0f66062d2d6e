package com.torlanix.base.agatha

/**
 * Reported to the crash log when a page is loaded over clear-text http.
 */
class AgathaException(url: String) : Exception("Clear-text url: $url")
