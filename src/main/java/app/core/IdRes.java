/*
 * Gathers R.id view ids into one table of public static int fields for other code to read. Each
 * field copies its R.id counterpart once, when the class is initialized. The class has no methods
 * or logic, and those fields are its only state. Being abstract with only static members, it
 * cannot be instantiated itself and is used only through its fields.
 */
package app.core;

/**
 * View ids of the premium bindings. Plain static ints set from R, like the other tables.
 */
public abstract class IdRes {
    /**
     * The fields are not final, so any code may reassign one at run time and every later reader
     * sees the new value. For the same reason they are not compile-time constants and cannot serve
     * as switch case labels. Each field copies the R.id entry of the same name, so renaming a view
     * id breaks compilation here until the matching line is changed.
     */
    public static int actionText = R.id.actionText;
    public static int activatedText = R.id.activatedText;
    public static int animationView = R.id.animationView;
    public static int bottomRow = R.id.bottomRow;
    public static int cardBestOffer = R.id.cardBestOffer;
    public static int cardView = R.id.cardView;
    public static int cbItem = R.id.cbItem;
    public static int closeButton = R.id.closeButton;
    public static int compactActionText = R.id.compactActionText;
    public static int compactLegalText = R.id.compactLegalText;
    public static int descriptionText = R.id.descriptionText;
    public static int discountText = R.id.discountText;
    public static int durationText = R.id.durationText;
    public static int expiresText = R.id.expiresText;
    public static int featureFiveText = R.id.featureFiveText;
    public static int featureFourText = R.id.featureFourText;
    public static int featureOneText = R.id.featureOneText;
    public static int featureThreeText = R.id.featureThreeText;
    public static int featureTwoText = R.id.featureTwoText;
    public static int firstRow = R.id.firstRow;
    public static int footerText = R.id.footerText;
    public static int iconImage = R.id.iconImage;
    public static int legalText = R.id.legalText;
    public static int listView = R.id.listView;
    public static int manageLink = R.id.manageLink;
    public static int middleRow = R.id.middleRow;
    public static int noteText = R.id.noteText;
    public static int originalPriceText = R.id.originalPriceText;
    public static int previewView = R.id.previewView;
    public static int priceText = R.id.priceText;
    public static int privacyLink = R.id.privacyLink;
    public static int privilegeDescription = R.id.privilegeDescription;
    public static int privilegeIcon = R.id.privilegeIcon;
    public static int privilegeTitle = R.id.privilegeTitle;
    public static int rejectButton = R.id.rejectButton;
    public static int resultList = R.id.resultList;
    public static int rootLayout = R.id.rootLayout;
    public static int savingsText = R.id.savingsText;
    public static int searchEmptyText = R.id.searchEmptyText;
    public static int searchHintText = R.id.searchHintText;
    public static int searchTitleText = R.id.searchTitleText;
    public static int searchView = R.id.searchView;
    public static int suggestionList = R.id.suggestionList;
    public static int termsLink = R.id.termsLink;
    public static int titleText = R.id.titleText;
    public static int toggleSwitch = R.id.toggleSwitch;
    public static int trialButton = R.id.trialButton;
    public static int tvBestOffer = R.id.tvBestOffer;
    public static int tvPackagePeriod = R.id.tvPackagePeriod;
    public static int tvPeriodTitle = R.id.tvPeriodTitle;
    public static int tvPricePerWeek = R.id.tvPricePerWeek;
    public static int txtPrice = R.id.txtPrice;
    public static int txtTitle = R.id.txtTitle;
}
