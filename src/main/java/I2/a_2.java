package I2;

/**
 * kotlinx.coroutines' internal marker objects (Symbol, internal): a named sentinel.
 */
public final class a_2 {
    public final String symbol;

    public a_2(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + this.symbol + ">";
    }
}
