package app.livedata.once

/** Loads a screen's data (written minimally for MainActivityView; its area brings the rest). */
interface DataLoader {
    fun load()
}
