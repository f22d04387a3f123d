package r0;

/**
 * FragmentNavigator as its decompiled back-stack observer holds it.
 */
public class k_2 {
}
