package app.res;

/**
 * View ids of the photo-to-video bindings. Plain static ints set from R, like the other tables.
 */
public abstract class ViewIds {
    public static int avatarImage = R.id.avatarImage;
    public static int badgeIcon = R.id.badgeIcon;
    public static int cancelButton = R.id.cancelButton;
    public static int captionText = R.id.captionText;
    public static int cardGuideline = R.id.cardGuideline;
    public static int cardSubtitleText = R.id.cardSubtitleText;
    public static int cardTitleText = R.id.cardTitleText;
    public static int centerFrame = R.id.centerFrame;
    public static int commentIcon = R.id.commentIcon;
    public static int confirmButton = R.id.confirmButton;
    public static int contentLayout = R.id.contentLayout;
    public static int countCard = R.id.countCard;
    public static int coverImage = R.id.coverImage;
    public static int detailText = R.id.detailText;
    public static int durationLabel = R.id.durationLabel;
    public static int endGuideline = R.id.endGuideline;
    public static int footerText = R.id.footerText;
    public static int headerBar = R.id.headerBar;
    public static int headerTitle = R.id.headerTitle;
    public static int headlineText = R.id.headlineText;
    public static int iconImage = R.id.iconImage;
    public static int infoCard = R.id.infoCard;
    public static int infoStatusText = R.id.infoStatusText;
    public static int labelText = R.id.labelText;
    public static int leftFrame = R.id.leftFrame;
    public static int likeIcon = R.id.likeIcon;
    public static int moreIcon = R.id.moreIcon;
    public static int playIcon = R.id.playIcon;
    public static int previewVideo = R.id.previewVideo;
    public static int recyclerList = R.id.recyclerList;
    public static int rightFrame = R.id.rightFrame;
    public static int secondIcon = R.id.secondIcon;
    public static int shareIcon = R.id.shareIcon;
    public static int startGuideline = R.id.startGuideline;
    public static int statusLabel = R.id.statusLabel;
    public static int statusText = R.id.statusText;
    public static int subtitleText = R.id.subtitleText;
    public static int titleCard = R.id.titleCard;
    public static int titleText = R.id.titleText;
    public static int videoView = R.id.videoView;
}
