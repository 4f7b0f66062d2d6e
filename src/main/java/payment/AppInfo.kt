package payment

/** A payment app as the quick checkout's handlers name it: the pay type's app (id, package, scheme). */
typealias AppInfo = checkout.PaymentMethod
