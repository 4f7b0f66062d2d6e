package graphql.api

/** A field of an operation's response, by its name in the response. */
class ResponseField(val responseName: String)
