package navargs

/** A screen's args, read from its intent or arguments the first time they are asked for. */
class ArgsLazy<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
