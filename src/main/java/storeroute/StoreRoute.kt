package storeroute

/** The store picker's route: what it does once a store is picked ([Action.value] is carried in the route). */
class StoreRoute {
    enum class Action {
        Back;

        val value: Int get() = ordinal
    }
}
