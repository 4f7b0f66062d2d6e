package theme

/** The theme colour roles: `app.ui.ColorType`. */
typealias ColorStyle = app.ui.ColorType
