package app.instrument

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import viewcache.ViewCache

/** One [ViewCache] per place in the composition. */
@Composable
fun rememberViewCache(): ViewCache = remember { ViewCache() }
