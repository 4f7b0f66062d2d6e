package lazy

/** A value made on first use. */
class LazyValue<T>(initializer: () -> T) : Lazy<T> by kotlin.lazy(initializer)
