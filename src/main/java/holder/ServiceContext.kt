package holder

/** The service context that SharedServiceHolder holds. */
interface ServiceContext
