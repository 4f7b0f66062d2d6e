/*
 * Consumer that accepts and discards every value; passing it where a Consumer is required ignores
 * each emission.
 */
package zenmetix;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    @Override
    public final void accept(Object value) {
    }
}
