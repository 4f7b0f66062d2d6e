/*
 * Declares something that can be cancelled through one no-argument cancel method.
 */
package app.query;

import common.Base;

public interface Cancelable<T> extends Base {
    void cancel();

}
