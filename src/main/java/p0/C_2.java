package p0;

/**
 * NavOptions as the decompiled navigator call passes it.
 */
public final class C_2 {
}
