package fq

/** The view-model providers' type under its minified name: javax.inject's Provider. */
typealias a_2<T> = javax.inject.Provider<T>
