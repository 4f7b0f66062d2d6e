package routeargs

/** Args of a route that takes none. */
class EmptyArgs

/** Args of a fragment route that takes none of its own. */
class FragmentArgs
