package payment

/** The wallet's server under the name the SDK keeps in its preferences (config.ServerType). */
typealias PayServerType = config.ServerType
