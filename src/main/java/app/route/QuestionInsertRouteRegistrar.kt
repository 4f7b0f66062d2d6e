/*
 * Registers the question insert fragment under its fully qualified class name, paired with the
 * QuestionInsertRoute descriptor, through one shared registrar.
 */
package app.route

import routingdsl.NyRouteBuilder

class QuestionInsertRouteRegistrar private constructor() : (NyRouteBuilder) -> Unit {
    override fun invoke(builder: NyRouteBuilder) {
        builder.register(
            key = com.torlanix.web.QuestionInsertFragment::class.java.name,
            simpleRouteDescriptor = QuestionInsertRoute
        )
    }
    companion object {
        val instance = QuestionInsertRouteRegistrar()
    }
}
