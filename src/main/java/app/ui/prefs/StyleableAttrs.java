/*
 * Holds only constant int arrays of resource ids; being abstract, it cannot be instantiated
 * directly and serves as a namespace. In each array the ids run in ascending order. Code that
 * reads an entry by position depends on that order, so inserting or removing an id shifts every
 * later index.
 */
package app.ui.prefs;

public abstract class StyleableAttrs {
    /**
     * final fixes only the array reference: any caller can still overwrite entries, and the change
     * is seen by every other user.
     */
    public static final int[] attrsGroup = new int[]{16843534, 2130969611};

    public static final int[] attrsTimePicker = new int[]{16843247, 16843248, 16843249, 2130968988, 2130969711,
            2130969712};

    public static final int[] attrsLayout = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255,
            2130968981, 2130968982, 2130968983, 2130968987, 2130969488, 2130969548};

    public static final int[] attrsTint = new int[]{2130969915};

    /**
     * The same four leading ids as attrsPreferenceCompat, followed by the single id of attrsTint.
     */
    public static final int[] attrsPreferenceGroup = new int[]{16842930, 16843256, 2130969044, 2130969045,
            2130969915};

    public static final int[] attrsPreferenceCompat = new int[]{16842930, 16843256, 2130969044, 2130969045};

    public static final int[] attrsView = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238,
            16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129,
            2130968625, 2130968627, 2130968974, 2130968977, 2130969029, 2130969031, 2130969142, 2130969171,
            2130969176, 2130969205, 2130969236, 2130969252, 2130969503, 2130969531, 2130969610, 2130969628,
            2130969649, 2130969710, 2130969849, 2130969934};

    public static final int[] attrsSeekBar = new int[]{16842994, 16843049, 16843050, 2130968626};

    public static final int[] attrsCheckBox = new int[]{16843239, 2130969199, 2130969504};

    public static final int[] attrsDialog = new int[]{16843039, 16843040, 2130969410, 2130969415};

    public static final int[] attrsEditText = new int[]{16842994, 16843062, 2130968620, 2130969422, 2130969607,
            2130969637, 2130969910};

    public static final int[] attrsSwitch = new int[]{16843247, 16843248, 16843249, 16843627, 16843628,
            2130968988, 2130969711, 2130969712, 2130969719, 2130969720};

    /**
     * Same contents as attrsSwitch but a separate array, so a write to one does not change the
     * other.
     */
    public static final int[] attrsSwitchCompat = new int[]{16843247, 16843248, 16843249, 16843627, 16843628,
            2130968988, 2130969711, 2130969712, 2130969719, 2130969720};
}
