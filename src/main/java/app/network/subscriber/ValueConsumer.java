/*
 * Receives a single value, used for the data of a successful result.
 */
package app.network.subscriber;

public interface ValueConsumer<T> {
    void accept(T t);
}
