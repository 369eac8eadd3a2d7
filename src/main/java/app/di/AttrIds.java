/*
 * Holds three public static int arrays; the abstract class declares nothing else and has no
 * behaviour.
 */
package app.di;

public abstract class AttrIds {

    public static final int[] primaryAttrs = {2130969188, 2130969393, 2130969498, 2130969646, 2130969649, 2130969699};
    public static final int[] secondaryAttrs = {2130969017, 2130969385, 2130969395, 2130969559};
    public static final int[] androidAttrs = {16842788, 16843078, 16843486, 16843487, 2130969180, 2130969234, 2130969240};

}
