/*
 * Subclasses pass their display label once, and it cannot change after that.
 */
package labels;

/**
 * Base of the fixed sets of choices that carry a display label.
 */
public abstract class LabeledEnum {
    public final String label;

    protected LabeledEnum(String label) {
        this.label = label;
    }
}
