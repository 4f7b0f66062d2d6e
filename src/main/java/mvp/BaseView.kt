package mvp

/** A view of the app's MVP screens, typed by what it shows. */
interface BaseView<T>
