package util

/** Two values held together. */
class ValuePair<A, B>(val first: A, val second: B)
