package graphql.api.internal

/** Maps a response's fields to an operation's data. */
interface ResponseFieldMapper<D>
