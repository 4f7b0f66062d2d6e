package product

/** A product list as CyteRoProductTransformFunction casts it (plain: no first-commit file reads one). */
class ProductListModel
