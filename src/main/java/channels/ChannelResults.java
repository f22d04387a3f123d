/*
 * Creates one ChannelResult.Failed when the class loads, so every failed result can share that
 * single object.
 */
package channels;

import kotlinx.coroutines.channels.ChannelResult;

/** Stands for kotlinx.coroutines' ChannelResult.failed, the shared failed result (private in ChannelResult). */
public final class ChannelResults {
    public static final Object FAILED = new ChannelResult.Failed();

    private ChannelResults() {
    }
}
