/*
 * Gathers drawable identifiers into one holder of public static int fields, which the rest of the
 * program reads instead of raw values. The numbered fields are literals whose values rise with the
 * suffix, with gaps between them. The named fields below copy R's drawable constants during class
 * initialization, in declaration order. There are no methods, and the fields are mutable, so a
 * value written by one caller is what every other caller reads next.
 */
package app.res;

/**
 * Abstract only so that no instance is made; it has no constructor logic or instance state, and
 * every member is static.
 */
public abstract class Drawables {
    /**
     * Literal values stay fixed whatever R holds, unlike the named fields further down, and the
     * three-digit zero-padded suffixes make the names sort in the same order as their values.
     */
    public static int drawable001 = 2131230977;
    public static int drawable002 = 2131231029;
    public static int drawable003 = 2131231060;
    public static int drawable004 = 2131231061;
    public static int drawable005 = 2131231062;
    public static int drawable006 = 2131231064;
    public static int drawable007 = 2131231066;
    public static int drawable008 = 2131231067;
    public static int drawable009 = 2131231068;
    /**
     * Values are not contiguous, so one field cannot be reached from another by a fixed offset:
     * drawable009 holds 2131231068 and this one 2131231072, a step of 4, while drawable004 to
     * drawable005 is a step of 1.
     */
    public static int drawable010 = 2131231072;
    public static int drawable011 = 2131231077;
    public static int drawable012 = 2131231094;
    public static int drawable013 = 2131231095;
    public static int drawable014 = 2131231098;
    public static int drawable015 = 2131231101;
    public static int drawable016 = 2131231102;
    public static int drawable017 = 2131231119;
    public static int drawable018 = 2131231120;
    public static int drawable019 = 2131231121;
    public static int drawable020 = 2131231133;
    public static int drawable021 = 2131231134;
    public static int drawable022 = 2131231135;
    public static int drawable023 = 2131231136;
    public static int drawable024 = 2131231137;
    public static int drawable025 = 2131231139;
    public static int drawable026 = 2131231140;
    public static int drawable027 = 2131231144;
    public static int drawable028 = 2131231145;
    public static int drawable029 = 2131231146;
    public static int drawable030 = 2131231147;
    public static int drawable031 = 2131231148;
    public static int drawable032 = 2131231149;
    public static int drawable033 = 2131231150;
    public static int drawable034 = 2131231151;
    public static int drawable035 = 2131231152;
    public static int drawable036 = 2131231155;
    public static int drawable037 = 2131231156;
    public static int drawable038 = 2131231157;
    public static int drawable039 = 2131231163;
    public static int drawable040 = 2131231169;
    /**
     * Because the values rise strictly, no two numbered fields are equal, so a value read at
     * runtime matches at most one of them.
     */
    public static int drawable041 = 2131231242;
    public static int drawable042 = 2131231244;
    public static int drawable043 = 2131231245;
    public static int drawable044 = 2131231246;
    public static int drawable045 = 2131231248;
    public static int drawable046 = 2131231249;
    public static int drawable047 = 2131231250;
    public static int drawable048 = 2131231253;
    public static int drawable049 = 2131231331;
    public static int drawable050 = 2131231338;
    public static int drawable051 = 2131231339;
    public static int drawable052 = 2131231340;
    public static int drawable053 = 2131231341;
    public static int drawable054 = 2131231342;
    public static int drawable055 = 2131231382;
    public static int drawable056 = 2131231392;
    public static int drawable057 = 2131231395;
    public static int drawable058 = 2131231477;
    public static int drawable059 = 2131231560;
    public static int drawable060 = 2131231578;
    public static int drawable061 = 2131231579;
    public static int drawable062 = 2131231624;
    public static int drawable063 = 2131231625;
    public static int drawable064 = 2131231641;
    public static int drawable065 = 2131231642;
    public static int drawable066 = 2131231647;
    public static int drawable067 = 2131231670;
    public static int drawable068 = 2131231671;
    public static int drawable069 = 2131231674;
    public static int drawable070 = 2131231737;
    public static int drawable071 = 2131231738;
    public static int drawable072 = 2131231739;
    public static int drawable073 = 2131231742;
    public static int drawable074 = 2131231745;
    public static int drawable075 = 2131231769;
    public static int drawable076 = 2131231787;
    public static int drawable077 = 2131231794;
    public static int drawable078 = 2131231820;
    public static int drawable079 = 2131231821;
    public static int drawable080 = 2131231831;
    public static int drawable081 = 2131231833;
    public static int drawable082 = 2131231835;
    public static int drawable083 = 2131231836;
    public static int drawable084 = 2131231855;
    /**
     * From here to drawable097, each value is one more than the last, 2131231890 through
     * 2131231902, thirteen fields for thirteen values.
     */
    public static int drawable085 = 2131231890;
    public static int drawable086 = 2131231891;
    public static int drawable087 = 2131231892;
    public static int drawable088 = 2131231893;
    public static int drawable089 = 2131231894;
    public static int drawable090 = 2131231895;
    public static int drawable091 = 2131231896;
    public static int drawable092 = 2131231897;
    public static int drawable093 = 2131231898;
    public static int drawable094 = 2131231899;
    public static int drawable095 = 2131231900;
    public static int drawable096 = 2131231901;
    public static int drawable097 = 2131231902;
    public static int drawable098 = 2131231907;
    public static int drawable099 = 2131231908;
    public static int drawable100 = 2131231912;
    public static int drawable101 = 2131231913;
    public static int drawable102 = 2131231914;
    public static int drawable103 = 2131231924;
    public static int drawable104 = 2131231927;
    public static int drawable105 = 2131231943;
    public static int drawable106 = 2131231944;
    public static int drawable107 = 2131231945;
    public static int drawable108 = 2131231946;
    public static int drawable109 = 2131231947;
    public static int drawable110 = 2131231948;
    public static int drawable111 = 2131231949;
    public static int drawable112 = 2131231963;
    public static int drawable113 = 2131232019;
    public static int drawable114 = 2131232020;
    public static int drawable115 = 2131232021;
    public static int drawable116 = 2131232022;
    public static int drawable117 = 2131232023;
    public static int drawable118 = 2131232024;
    public static int drawable119 = 2131232025;
    public static int drawable120 = 2131232026;
    public static int drawable121 = 2131232027;
    public static int drawable122 = 2131232028;
    /**
     * The run from drawable113 (2131232019) to drawable122 (2131232028) is unbroken, but
     * 2131232029 has no field, so this one jumps to 2131232030.
     */
    public static int drawable123 = 2131232030;
    public static int drawable124 = 2131232031;
    public static int drawable125 = 2131232043;
    public static int drawable126 = 2131232046;
    public static int drawable127 = 2131232048;
    /**
     * The step from drawable127 (2131232048) to this field (2131232140) is 92, the largest between
     * neighbouring numbered fields in the class.
     */
    public static int drawable128 = 2131232140;
    public static int drawable129 = 2131232141;
    public static int drawable130 = 2131232142;
    public static int drawable131 = 2131232143;
    public static int drawable132 = 2131232144;
    public static int drawable133 = 2131232147;
    public static int drawable134 = 2131232151;
    public static int drawable135 = 2131232152;
    public static int drawable136 = 2131232153;
    public static int drawable137 = 2131232176;
    public static int drawable138 = 2131232177;
    public static int drawable139 = 2131232178;
    public static int drawable140 = 2131232180;
    public static int drawable141 = 2131232182;
    public static int drawable142 = 2131232183;
    public static int drawable143 = 2131232186;
    public static int drawable144 = 2131232194;
    public static int drawable145 = 2131232195;
    public static int drawable146 = 2131232196;
    public static int drawable147 = 2131232234;
    /**
     * Values climb by one from drawable148 to drawable153 (2131232296 to 2131232301), then skip
     * 2131232302, so drawable154 holds 2131232303.
     */
    public static int drawable148 = 2131232296;
    public static int drawable149 = 2131232297;
    public static int drawable150 = 2131232298;
    public static int drawable151 = 2131232299;
    public static int drawable152 = 2131232300;
    public static int drawable153 = 2131232301;
    public static int drawable154 = 2131232303;
    public static int drawable155 = 2131232304;
    public static int drawable156 = 2131232316;
    public static int drawable157 = 2131232318;
    public static int drawable158 = 2131232319;
    public static int drawable159 = 2131232320;
    public static int drawable160 = 2131232321;
    public static int drawable161 = 2131232322;
    public static int drawable162 = 2131232323;
    public static int drawable163 = 2131232324;
    public static int drawable164 = 2131232325;
    public static int drawable165 = 2131232326;
    public static int drawable166 = 2131232327;
    public static int drawable167 = 2131232331;
    public static int drawable168 = 2131232332;
    public static int drawable169 = 2131232333;
    public static int drawable170 = 2131232371;
    public static int drawable171 = 2131232415;
    public static int drawable172 = 2131232416;
    public static int drawable173 = 2131232418;
    public static int drawable174 = 2131232432;
    public static int drawable175 = 2131232433;
    /**
     * This holds the largest literal in the class, 2131232440, so a new numbered field that keeps
     * the ascending order needs a higher value and the suffix 177.
     */
    public static int drawable176 = 2131232440;
    // start
    public static int onboardingDrawable = R.drawable.onboarding_background;
    // chat
    public static int ic_copied = R.drawable.ic_copied;
    public static int ic_tab_copy_outlined = R.drawable.ic_tab_copy_outlined;
    // settings
    public static int icLanguage = R.drawable.ic_language;
    public static int icFeatures = R.drawable.ic_features;
    public static int icQuickFix = R.drawable.ic_quick_fix;
    public static int icPremiumPerks = R.drawable.ic_premium_perks;
    public static int icAboutApp = R.drawable.ic_about_app;
    public static int icBilling = R.drawable.ic_billing;
    public static int icAccount = R.drawable.ic_account;
    public static int icCommonIssues = R.drawable.ic_common_issues;
    public static int icCustomerSupport = R.drawable.ic_customer_support;
    public static int icPrivacyPolicy = R.drawable.ic_privacy_policy;
    public static int icContactUs = R.drawable.ic_contact_us;
    public static int icLogIn = R.drawable.ic_log_in;
    public static int icLogOut = R.drawable.ic_log_out;
    public static int icSubscribed = R.drawable.ic_subscribed;
    /**
     * Dimens holds colour fields with the same suffixes, colorAuthLogIn and colorAuth, but nothing
     * links the two classes, so changing one leaves the other as it was.
     */
    public static int bgAuthLogIn = R.drawable.bg_auth_log_in;
    public static int bgAuth = R.drawable.bg_auth;
}
