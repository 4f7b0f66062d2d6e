/*
 * Holds attribute tables for custom views. Each int[] lists the attribute resource ids read for
 * one view, and the ints after it give positions in that array. This is the layout that Android's
 * obtainStyledAttributes and TypedArray work with: read index X_y from the TypedArray obtained
 * with array X to get attribute y.
 */
package app.listeners;

public final class StyleableResourceIds {
    /**
     * Example: reading AutoResizeTextView_maxTextSize (1) from the TypedArray obtained with this
     * array gives the attribute with the second id. If this array is reordered without renumbering
     * its four index fields, each read returns another attribute's value.
     */
    public static int[] AutoResizeTextView = {2130968650, 2130969412, 2130969422, 2130969792};
    public static int AutoResizeTextView_autoResize = 0;
    public static int AutoResizeTextView_maxTextSize = 1;
    public static int AutoResizeTextView_minTextSize = 2;
    public static int AutoResizeTextView_textSize = 3;
    public static int[] CmsColumnsView = {2130968877, 2130969186, 2130969583};
    public static int CmsColumnsView_columnCount = 0;
    public static int CmsColumnsView_insideMargin = 1;
    public static int CmsColumnsView_rowCount = 2;
    /**
     * For a one-element array, the only valid index is 0.
     */
    public static int[] CustomTheme = {2130969124};
    public static int CustomTheme_gifMoviewViewStyle = 0;
    public static int[] DotTextView = {2130968675, 2130968676, 2130968677, 2130968678};
    public static int DotTextView_badge_color = 0;
    public static int DotTextView_badge_isshow = 1;
    public static int DotTextView_badge_text = 2;
    public static int DotTextView_badge_textsize = 3;
    public static int[] GifMoviewView = {2130969123, 2130969528};
    public static int GifMoviewView_gif = 0;
    public static int GifMoviewView_paused = 1;
    public static int[] MaxLimitedRelativeLayout = {2130969408};
    public static int MaxLimitedRelativeLayout_maxHeight = 0;
    public static int[] NYViewsForeground = {2130969496};
    public static int NYViewsForeground_ny_views_foreground = 0;
    /**
     * This array has eight entries, so its indexes run from 0 to 7 in array order; index 8 would
     * fall outside the TypedArray.
     */
    public static int[] TorlaNixInputView = {2130969027, 2130969030, 2130969034, 2130969035, 2130969183, 2130969184, 2130969470, 2130969471};
    public static int TorlaNixInputView_errorBackground = 0;
    public static int TorlaNixInputView_errorIcon = 1;
    public static int TorlaNixInputView_errorMsg = 2;
    public static int TorlaNixInputView_errorMsgColor = 3;
    public static int TorlaNixInputView_inputTextColor = 4;
    public static int TorlaNixInputView_inputTitle = 5;
    public static int TorlaNixInputView_normalBackground = 6;
    public static int TorlaNixInputView_normalIcon = 7;
    public static int[] NyProductGapView = {2130969472};
    public static int NyProductGapView_npgShowText = 0;
    public static int[] NyProductPriceView = {2130969483, 2130969484, 2130969485};
    public static int NyProductPriceView_nppLabelPosition = 0;
    public static int NyProductPriceView_nppPriceTextSize = 1;
    public static int NyProductPriceView_nppSuggestPriceTextSize = 2;
    public static int[] ScrimInsetsView = {2130969185};
    public static int ScrimInsetsView_insetForeground = 0;
    public static int[] ServiceDescriptionChildView = {2130968778, 2130968779, 2130968780};
    public static int ServiceDescriptionChildView_childDescripString = 0;
    public static int ServiceDescriptionChildView_childHeadString = 1;
    public static int ServiceDescriptionChildView_childRefString = 2;
    public static int[] ServiceDescriptionHeadView = {2130968576};
    public static int ServiceDescriptionHeadView_HeadString = 0;
    public static int[] SquareImageView = {2130968579};
    public static int SquareImageView_accordingTo = 0;
    public static int[] TimerView = {2130969874};
    public static int TimerView_unitType = 0;
}
