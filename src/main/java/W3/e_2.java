package W3;

/**
 * kotlinx.coroutines' failed channel result (ChannelResult.Failed, internal).
 */
public class e_2 {
}
