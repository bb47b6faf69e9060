package app.res;

/**
 * Abstract holder of non-final static int fields, like the other tables. These values can be
 * reassigned at run time and cannot be used as switch case labels.
 */
public abstract class Layouts {
    /**
     * Values run from 2131558428 to 2131558803 and ascend in declaration order. The first step, to
     * layout002, is 39, so the set is sparse from the start.
     */
    public static int layout001 = 2131558428;
    public static int layout002 = 2131558467;
    public static int layout003 = 2131558468;
    public static int layout004 = 2131558504;
    public static int layout005 = 2131558508;
    public static int layout006 = 2131558510;
    public static int layout007 = 2131558511;
    public static int layout008 = 2131558512;
    public static int layout009 = 2131558514;
    public static int layout010 = 2131558516;
    public static int layout011 = 2131558517;
    public static int layout012 = 2131558518;
    public static int layout013 = 2131558519;
    public static int layout014 = 2131558520;
    public static int layout015 = 2131558521;
    public static int layout016 = 2131558522;
    public static int layout017 = 2131558523;
    public static int layout018 = 2131558524;
    public static int layout019 = 2131558546;
    public static int layout020 = 2131558547;
    public static int layout021 = 2131558548;
    public static int layout022 = 2131558549;
    public static int layout023 = 2131558550;
    public static int layout024 = 2131558551;
    public static int layout025 = 2131558552;
    public static int layout026 = 2131558553;
    public static int layout027 = 2131558554;
    public static int layout028 = 2131558555;
    public static int layout029 = 2131558556;
    public static int layout030 = 2131558557;
    public static int layout031 = 2131558558;
    public static int layout032 = 2131558559;
    public static int layout033 = 2131558561;
    public static int layout034 = 2131558562;
    public static int layout035 = 2131558563;
    public static int layout036 = 2131558564;
    public static int layout037 = 2131558565;
    public static int layout038 = 2131558566;
    public static int layout039 = 2131558567;
    public static int layout040 = 2131558568;
    public static int layout041 = 2131558569;
    public static int layout042 = 2131558570;
    public static int layout043 = 2131558571;
    public static int layout044 = 2131558572;
    public static int layout045 = 2131558573;
    public static int layout046 = 2131558574;
    public static int layout047 = 2131558587;
    public static int layout048 = 2131558588;
    public static int layout049 = 2131558589;
    public static int layout050 = 2131558590;
    public static int layout051 = 2131558591;
    public static int layout052 = 2131558592;
    public static int layout053 = 2131558596;
    public static int layout054 = 2131558597;
    public static int layout055 = 2131558598;
    public static int layout056 = 2131558602;
    public static int layout057 = 2131558603;
    public static int layout058 = 2131558604;
    /**
     * layout059 through layout077 are consecutive, from 2131558605 to 2131558623, nineteen
     * entries.
     */
    public static int layout059 = 2131558605;
    public static int layout060 = 2131558606;
    public static int layout061 = 2131558607;
    public static int layout062 = 2131558608;
    public static int layout063 = 2131558609;
    public static int layout064 = 2131558610;
    public static int layout065 = 2131558611;
    public static int layout066 = 2131558612;
    public static int layout067 = 2131558613;
    public static int layout068 = 2131558614;
    public static int layout069 = 2131558615;
    public static int layout070 = 2131558616;
    public static int layout071 = 2131558617;
    public static int layout072 = 2131558618;
    public static int layout073 = 2131558619;
    public static int layout074 = 2131558620;
    public static int layout075 = 2131558621;
    public static int layout076 = 2131558622;
    public static int layout077 = 2131558623;
    /**
     * 2131558624 is skipped, so layout078 is two above layout077. A new run continues to layout093
     * at 2131558640.
     */
    public static int layout078 = 2131558625;
    public static int layout079 = 2131558626;
    public static int layout080 = 2131558627;
    public static int layout081 = 2131558628;
    public static int layout082 = 2131558629;
    public static int layout083 = 2131558630;
    public static int layout084 = 2131558631;
    public static int layout085 = 2131558632;
    public static int layout086 = 2131558633;
    public static int layout087 = 2131558634;
    public static int layout088 = 2131558635;
    public static int layout089 = 2131558636;
    public static int layout090 = 2131558637;
    public static int layout091 = 2131558638;
    public static int layout092 = 2131558639;
    public static int layout093 = 2131558640;
    public static int layout094 = 2131558642;
    public static int layout095 = 2131558643;
    public static int layout096 = 2131558644;
    public static int layout097 = 2131558667;
    public static int layout098 = 2131558668;
    public static int layout099 = 2131558669;
    /**
     * layout099 is 2131558669 and this is 2131558770, a step of 101.
     */
    public static int layout100 = 2131558770;
    public static int layout101 = 2131558772;
    public static int layout102 = 2131558773;
    /**
     * The largest value in all four tables, 2131558803. It stays below Integer.MAX_VALUE,
     * 2147483647, by 15924844, so every value here is a positive int.
     */
    public static int layout103 = 2131558803;
}
