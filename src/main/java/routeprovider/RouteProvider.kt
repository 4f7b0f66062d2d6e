package routeprovider

typealias RouteProvider = routing.RouteDescriptor

/** A route's enter and exit animations. */
interface RouteAnimationProvider {
    val enterAnim: Int
    val exitAnim: Int
}
