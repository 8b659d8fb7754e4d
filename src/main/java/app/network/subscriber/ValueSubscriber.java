/*
 * Extension of ValueConsumer that ApiSubscriber implements and feeds with result data.
 */
package app.network.subscriber;

public interface ValueSubscriber<T> extends ValueConsumer<T> {
}
