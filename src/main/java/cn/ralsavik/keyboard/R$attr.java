/*
 * Gives each attribute name a fixed int identifier as a public static final field, with no methods
 * or state, so other code can name an attribute through this class rather than by its number.
 * Every value is a compile-time constant, which Java copies into each class that reads it, so a
 * changed number here reaches callers only after they are recompiled.
 */
package cn.ralsavik.keyboard;

/**
 * Fields are listed in name order and their values rise with that order, from 2130968625 for alpha
 * to 2130969428 for ttcIndex, so no two fields here share a value.
 */
public final class R$attr {
    public static final int alpha = 2130968625;
    public static final int coordinatorLayoutStyle = 2130968834;
    public static final int faceIcon = 2130968903;
    public static final int font = 2130968911;
    public static final int fontProviderAuthority = 2130968913;
    public static final int fontProviderCerts = 2130968914;
    public static final int fontProviderFetchStrategy = 2130968915;
    public static final int fontProviderFetchTimeout = 2130968916;
    public static final int fontProviderPackage = 2130968917;
    public static final int fontProviderQuery = 2130968918;
    public static final int fontStyle = 2130968919;
    public static final int fontVariationSettings = 2130968920;
    public static final int fontWeight = 2130968921;
    public static final int keyboardStyle = 2130968977;
    public static final int keylines = 2130968978;
    public static final int layout_anchor = 2130968990;
    public static final int layout_anchorGravity = 2130968991;
    public static final int layout_behavior = 2130968992;
    public static final int layout_dodgeInsetEdges = 2130969039;
    public static final int layout_insetEdge = 2130969051;
    public static final int layout_keyline = 2130969052;
    public static final int leftDefaultIcon = 2130969060;
    public static final int leftSecondIcon = 2130969061;
    public static final int rightIcon = 2130969205;
    public static final int sendButtonBackground = 2130969234;
    public static final int sendButtonText = 2130969235;
    public static final int sendButtonTextColor = 2130969236;
    public static final int showRightIcon = 2130969260;
    public static final int showVideoChat = 2130969263;
    public static final int statusBarBackground = 2130969315;
    public static final int ttcIndex = 2130969428;
}
