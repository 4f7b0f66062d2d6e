package graphql.api

/** A GraphQL operation of the app's normalized cache: its data and variables types. */
interface Operation<D : Operation.Data, T, V : Operation.Variables> {
    interface Data

    interface Variables
}
