package service

/** One of the shop's services (config_service_pages): its page id, kind and name. */
class ServicePage(val pageId: String, val serviceType: ServiceType, val serviceName: String = "")

/** A configured service of the shop, or the placeholder that stands for none. */
enum class ServiceType { Shop, NoService }
