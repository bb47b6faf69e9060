/*
 * Publishes integer ids as public static int fields of an abstract class, read as ResourceIds.name
 * with no instance needed. Most fields take integer literals laid out in groups named by an
 * uppercase or lowercase letter, each group with a bare name and numbered suffixes; the rest copy
 * R.string entries when the class is initialized. No field is final, so each is one mutable
 * variable shared by every reader, and any class can overwrite it. Since none is a constant
 * variable, none can serve as a switch case label or an annotation value.
 */
package app.core;

// Android resource ids as compiled into the app.
public abstract class ResourceIds 
{
    /**
     * The uppercase groups form parallel slots: the bare name and suffixes 0 to 6. Within each
     * slot the values rise from A to Z. For example, slot 3 runs 2132018510 for A, 2132018511 for
     * B, and so on up to 2132018520 for K. A value out of that order after an edit is worth
     * checking against its neighbours.
     */
    public static int resourceIdA = 2132017397;
	public static int resourceIdA0 = 2132017599;
	public static int resourceIdA1 = 2132017874;
	public static int resourceIdA2 = 2132018378;
	public static int resourceIdA3 = 2132018510;
    public static int resourceIdA4 = 2132018574;
	public static int resourceIdA5 = 2132018778;
	public static int resourceIdA6 = 2132019400;

	public static int resourceIdB = 2132017398;
	/**
	 * Neighbouring letters are often but not always one apart. resourceIdB is resourceIdA plus 1,
	 * while resourceIdB0 is resourceIdA0 plus 23 (2132017622 against 2132017599). No id can be
	 * derived from another by a fixed step, so each literal must be copied exactly.
	 */
	public static int resourceIdB0 = 2132017622;
	public static int resourceIdB1 = 2132017875;
	public static int resourceIdB2 = 2132018392;
	public static int resourceIdB3 = 2132018511;
    public static int resourceIdB4 = 2132018575;
	public static int resourceIdB5 = 2132018780;
	public static int resourceIdB6 = 2132019403;


	/**
	 * Each field is a separate static variable with its own literal, and no field here reads
	 * another. Changing resourceIdC therefore leaves resourceIdC0 and every other field as they
	 * were.
	 */
	public static int resourceIdC = 2132017399;
	public static int resourceIdC0 = 2132017623;
    public static int resourceIdC1 = 2132017876;
	public static int resourceIdC2 = 2132018393;
	public static int resourceIdC3 = 2132018512;
    public static int resourceIdC4 = 2132018576;
	public static int resourceIdC5 = 2132018781;
	public static int resourceIdC6 = 2132019407;

	public static int resourceIdD = 2132017400;
	public static int resourceIdD0 = 2132017632;
	public static int resourceIdD1 = 2132017877;
	public static int resourceIdD2 = 2132018395;
	public static int resourceIdD3 = 2132018513;
    public static int resourceIdD4 = 2132018577;
	public static int resourceIdD5 = 2132018782;
	public static int resourceIdD6 = 2132019408;

	/**
	 * resourceIdE is 17 above resourceIdD (2132017417 against 2132017400), after A to D ran one
	 * apart from 2132017397. No literal in this class holds a value inside that gap.
	 */
	public static int resourceIdE = 2132017417;
	public static int resourceIdE0 = 2132017652;
	public static int resourceIdE1 = 2132017886;
	public static int resourceIdE2 = 2132018400;
	public static int resourceIdE3 = 2132018514;
    public static int resourceIdE4 = 2132018578;
	public static int resourceIdE5 = 2132018783;
	public static int resourceIdE6 = 2132019423;

	public static int resourceIdF = 2132017418;
	public static int resourceIdF0 = 2132017655;
	public static int resourceIdF1 = 2132017887;
	public static int resourceIdF2 = 2132018401;
	public static int resourceIdF3 = 2132018515;
    public static int resourceIdF4 = 2132018579;
	public static int resourceIdF5 = 2132018784;
	public static int resourceIdF6 = 2132019424;

	public static int resourceIdG = 2132017421;
	public static int resourceIdG0 = 2132017656;
	public static int resourceIdG1 = 2132017896;
	public static int resourceIdG2 = 2132018412;
	public static int resourceIdG3 = 2132018516;
    public static int resourceIdG4 = 2132018580;
	public static int resourceIdG5 = 2132018785;
	public static int resourceIdG6 = 2132019425;

	public static int resourceIdH = 2132017427;
	public static int resourceIdH0 = 2132017657;
	public static int resourceIdH1 = 2132017903;
	public static int resourceIdH2 = 2132018413;
	public static int resourceIdH3 = 2132018517;
    public static int resourceIdH4 = 2132018581;
	public static int resourceIdH5 = 2132018786;
	public static int resourceIdH6 = 2132019426;

	public static int resourceIdI = 2132017428;
	public static int resourceIdI0 = 2132017658;
	public static int resourceIdI1 = 2132017923;
	public static int resourceIdI2 = 2132018418;
	public static int resourceIdI3 = 2132018518;
    public static int resourceIdI4 = 2132018582;
	public static int resourceIdI5 = 2132018787;
	public static int resourceIdI6 = 2132019427;

	public static int resourceIdJ = 2132017435;
	public static int resourceIdJ0 = 2132017720;
	public static int resourceIdJ1 = 2132017929;
	public static int resourceIdJ2 = 2132018419;
	public static int resourceIdJ3 = 2132018519;
    public static int resourceIdJ4 = 2132018583;
	public static int resourceIdJ5 = 2132018788;
	public static int resourceIdJ6 = 2132019436;

	public static int resourceIdK = 2132017437;
	public static int resourceIdK0 = 2132017721;
	public static int resourceIdK1 = 2132017930;
	public static int resourceIdK2 = 2132018420;
	public static int resourceIdK3 = 2132018520;
    public static int resourceIdK4 = 2132018584;
	public static int resourceIdK5 = 2132018789;
	public static int resourceIdK6 = 2132019442;

	public static int resourceIdL = 2132017440;
	public static int resourceIdL0 = 2132017728;
	public static int resourceIdL1 = 2132017945;
	public static int resourceIdL2 = 2132018421;
	/**
	 * resourceIdL3 = 2132018527 is 7 above resourceIdK3 = 2132018520. Slot 4 sits exactly 64 above
	 * slot 3 for every letter from A to K, e.g. resourceIdE4 = 2132018578 = resourceIdE3 + 64. For
	 * L the difference is 58 (2132018585 - 2132018527), so that relation holds only for part of
	 * the table.
	 */
	public static int resourceIdL3 = 2132018527;
    public static int resourceIdL4 = 2132018585;
	public static int resourceIdL5 = 2132018790;
	public static int resourceIdL6 = 2132019443;

	public static int resourceIdM = 2132017441;
	public static int resourceIdM0 = 2132017729;
	public static int resourceIdM1 = 2132017955;
	public static int resourceIdM2 = 2132018425;
	public static int resourceIdM3 = 2132018528;
    public static int resourceIdM4 = 2132018589;
	public static int resourceIdM5 = 2132018791;
	public static int resourceIdM6 = 2132019445;

	public static int resourceIdN = 2132017442;
	public static int resourceIdN0 = 2132017760;
	/**
	 * resourceIdN1 = 2132018018 is 63 above resourceIdM1 = 2132017955. From N on, the slot-1
	 * values climb by small steps again, up to resourceIdZ1 = 2132018045.
	 */
	public static int resourceIdN1 = 2132018018;
	public static int resourceIdN2 = 2132018426;
	public static int resourceIdN3 = 2132018529;
    public static int resourceIdN4 = 2132018590;
	public static int resourceIdN5 = 2132018792;
	public static int resourceIdN6 = 2132019446;

	public static int resourceIdO = 2132017443;
	public static int resourceIdO0 = 2132017761;
	public static int resourceIdO1 = 2132018021;
	public static int resourceIdO2 = 2132018427;
	public static int resourceIdO3 = 2132018530;
    public static int resourceIdO4 = 2132018591;
	public static int resourceIdO5 = 2132018796;
	public static int resourceIdO6 = 2132019448;

	public static int resourceIdP = 2132017445;
	public static int resourceIdP0 = 2132017765;
	public static int resourceIdP1 = 2132018022;
	public static int resourceIdP2 = 2132018428;
	public static int resourceIdP3 = 2132018531;
    public static int resourceIdP4 = 2132018592;
	public static int resourceIdP5 = 2132018797;
	public static int resourceIdP6 = 2132019449;

	public static int resourceIdQ = 2132017446;
	public static int resourceIdQ0 = 2132017766;
	public static int resourceIdQ1 = 2132018023;
	public static int resourceIdQ2 = 2132018429;
	public static int resourceIdQ3 = 2132018532;
    public static int resourceIdQ4 = 2132018593;
	/**
	 * Slot 5 runs one apart from resourceIdB5 to resourceIdN5 (2132018780 to 2132018792). After
	 * resourceIdP5 = 2132018797 it jumps 35 to 2132018832 here.
	 */
	public static int resourceIdQ5 = 2132018832;
	public static int resourceIdQ6 = 2132019451;

	public static int resourceIdR = 2132017447;
	public static int resourceIdR0 = 2132017775;
	public static int resourceIdR1 = 2132018024;
	public static int resourceIdR2 = 2132018430;
	public static int resourceIdR3 = 2132018533;
    public static int resourceIdR4 = 2132018594;
	public static int resourceIdR5 = 2132018833;
	public static int resourceIdR6 = 2132019452;

	/**
	 * Groups S to Z have no suffix 6. Each declares only the bare name and suffixes 0 to 5, seven
	 * fields instead of eight, so a reference to resourceIdS6 or any later letter's 6 does not
	 * compile.
	 */
	public static int resourceIdS = 2132017448;
	public static int resourceIdS0 = 2132017776;
	public static int resourceIdS1 = 2132018037;
	public static int resourceIdS2 = 2132018453;
	public static int resourceIdS3 = 2132018534;
    public static int resourceIdS4 = 2132018685;
	public static int resourceIdS5 = 2132018835;

	public static int resourceIdT = 2132017452;
	public static int resourceIdT0 = 2132017777;
	public static int resourceIdT1 = 2132018039;
	public static int resourceIdT2 = 2132018454;
	public static int resourceIdT3 = 2132018536;
    public static int resourceIdT4 = 2132018686;
	/**
	 * resourceIdT5 = 2132019134 is 299 above resourceIdS5 = 2132018835. Slot 5 for T to Z then
	 * ends at resourceIdZ5 = 2132019147, six below resourceIdLowerA6 = 2132019153.
	 */
	public static int resourceIdT5 = 2132019134;

	public static int resourceIdU = 2132017453;
	public static int resourceIdU0 = 2132017778;
	public static int resourceIdU1 = 2132018040;
	public static int resourceIdU2 = 2132018455;
	public static int resourceIdU3 = 2132018537;
    public static int resourceIdU4 = 2132018687;
	public static int resourceIdU5 = 2132019135;

	public static int resourceIdV = 2132017454;
	public static int resourceIdV0 = 2132017779;
	public static int resourceIdV1 = 2132018041;
	public static int resourceIdV2 = 2132018456;
	public static int resourceIdV3 = 2132018538;
    public static int resourceIdV4 = 2132018689;
	public static int resourceIdV5 = 2132019138;

	public static int resourceIdW = 2132017461;
	public static int resourceIdW0 = 2132017784;
	public static int resourceIdW1 = 2132018042;
	public static int resourceIdW2 = 2132018457;
	public static int resourceIdW3 = 2132018539;
    public static int resourceIdW4 = 2132018690;
	public static int resourceIdW5 = 2132019144;

	public static int resourceIdX = 2132017462;
	public static int resourceIdX0 = 2132017785;
	public static int resourceIdX1 = 2132018043;
	public static int resourceIdX2 = 2132018458;
	public static int resourceIdX3 = 2132018540;
    public static int resourceIdX4 = 2132018696;
	public static int resourceIdX5 = 2132019145;

	public static int resourceIdY = 2132017463;
	public static int resourceIdY0 = 2132017791;
	public static int resourceIdY1 = 2132018044;
	public static int resourceIdY2 = 2132018459;
	public static int resourceIdY3 = 2132018541;
    public static int resourceIdY4 = 2132018697;
	public static int resourceIdY5 = 2132019146;

	/**
	 * resourceIdZ = 2132017470 is one below resourceIdLowerA0 = 2132017471, and resourceIdZ0 =
	 * 2132017792 is one below resourceIdLowerA1 = 2132017793. The uppercase and lowercase values
	 * therefore interleave rather than forming two separate ranges.
	 */
	public static int resourceIdZ = 2132017470;
	public static int resourceIdZ0 = 2132017792;
	public static int resourceIdZ1 = 2132018045;
	public static int resourceIdZ2 = 2132018465;
	public static int resourceIdZ3 = 2132018542;
    public static int resourceIdZ4 = 2132018698;
	public static int resourceIdZ5 = 2132019147;

	/**
	 * The lowercase groups repeat the layout with the bare name and suffixes 0 to 6 for every
	 * letter a to z, and values again rise from a to z within each slot. For the bare slot and
	 * slots 0 and 2 to 6, the z value sits one below the uppercase A value of the same slot, e.g.
	 * resourceIdLowerZ3 = 2132018509 and resourceIdA3 = 2132018510. Slot 1 does not follow this
	 * (2132017845 against 2132017874).
	 */
	public static int resourceIdLowerA = 2132017266;
	public static int resourceIdLowerA0 = 2132017471;
	public static int resourceIdLowerA1 = 2132017793;
	public static int resourceIdLowerA2 = 2132018047;
	public static int resourceIdLowerA3 = 2132018468;
    public static int resourceIdLowerA4 = 2132018543;
	public static int resourceIdLowerA5 = 2132018699;
	public static int resourceIdLowerA6 = 2132019153;

	public static int resourceIdLowerB = 2132017267;
	public static int resourceIdLowerB0 = 2132017543;
	public static int resourceIdLowerB1 = 2132017797;
	public static int resourceIdLowerB2 = 2132018050;
	public static int resourceIdLowerB3 = 2132018469;
    public static int resourceIdLowerB4 = 2132018544;
	public static int resourceIdLowerB5 = 2132018702;
	public static int resourceIdLowerB6 = 2132019154;

	public static int resourceIdLowerC = 2132017288;
	public static int resourceIdLowerC0 = 2132017544;
	public static int resourceIdLowerC1 = 2132017798;
	public static int resourceIdLowerC2 = 2132018052;
	public static int resourceIdLowerC3 = 2132018470;
    public static int resourceIdLowerC4 = 2132018545;
	public static int resourceIdLowerC5 = 2132018703;
	public static int resourceIdLowerC6 = 2132019155;

	public static int resourceIdLowerD = 2132017289;
	public static int resourceIdLowerD0 = 2132017555;
	public static int resourceIdLowerD1 = 2132017799;
	public static int resourceIdLowerD2 = 2132018053;
	public static int resourceIdLowerD3 = 2132018472;
    public static int resourceIdLowerD4 = 2132018546;
	public static int resourceIdLowerD5 = 2132018714;
	public static int resourceIdLowerD6 = 2132019156;

	/**
	 * resourceIdLowerE2 = 2132018145 is 92 above resourceIdLowerD2 = 2132018053. That is the
	 * widest step between neighbouring letters anywhere in lowercase slot 2.
	 */
	public static int resourceIdLowerE = 2132017292;
	public static int resourceIdLowerE0 = 2132017559;
	public static int resourceIdLowerE1 = 2132017800;
	public static int resourceIdLowerE2 = 2132018145;
	public static int resourceIdLowerE3 = 2132018480;
    public static int resourceIdLowerE4 = 2132018547;
	public static int resourceIdLowerE5 = 2132018715;
	public static int resourceIdLowerE6 = 2132019157;

	public static int resourceIdLowerF = 2132017295;
	public static int resourceIdLowerF0 = 2132017560;
	public static int resourceIdLowerF1 = 2132017801;
	public static int resourceIdLowerF2 = 2132018146;
	public static int resourceIdLowerF3 = 2132018481;
    public static int resourceIdLowerF4 = 2132018549;
	public static int resourceIdLowerF5 = 2132018720;
	public static int resourceIdLowerF6 = 2132019162;

	public static int resourceIdLowerG = 2132017296;
	public static int resourceIdLowerG0 = 2132017561;
	public static int resourceIdLowerG1 = 2132017802;
	public static int resourceIdLowerG2 = 2132018147;
	public static int resourceIdLowerG3 = 2132018482;
    public static int resourceIdLowerG4 = 2132018550;
	public static int resourceIdLowerG5 = 2132018721;
	public static int resourceIdLowerG6 = 2132019163;

	public static int resourceIdLowerH = 2132017297;
	public static int resourceIdLowerH0 = 2132017562;
	public static int resourceIdLowerH1 = 2132017803;
	public static int resourceIdLowerH2 = 2132018148;
	public static int resourceIdLowerH3 = 2132018483;
    public static int resourceIdLowerH4 = 2132018551;
	public static int resourceIdLowerH5 = 2132018722;
	public static int resourceIdLowerH6 = 2132019169;

	public static int resourceIdLowerI = 2132017313;
	public static int resourceIdLowerI0 = 2132017563;
	public static int resourceIdLowerI1 = 2132017804;
	public static int resourceIdLowerI2 = 2132018149;
	public static int resourceIdLowerI3 = 2132018484;
    public static int resourceIdLowerI4 = 2132018552;
	public static int resourceIdLowerI5 = 2132018723;
	public static int resourceIdLowerI6 = 2132019172;

	public static int resourceIdLowerJ = 2132017314;
	public static int resourceIdLowerJ0 = 2132017564;
	public static int resourceIdLowerJ1 = 2132017805;
	public static int resourceIdLowerJ2 = 2132018182;
	public static int resourceIdLowerJ3 = 2132018485;
    public static int resourceIdLowerJ4 = 2132018553;
	public static int resourceIdLowerJ5 = 2132018730;
	public static int resourceIdLowerJ6 = 2132019174;

	/**
	 * Lowercase slot 1 is one apart for every letter from b to n, thirteen values from 2132017797
	 * to 2132017809. Slot 0 is likewise one apart from f to n, 2132017560 to 2132017568.
	 */
	public static int resourceIdLowerK = 2132017315;
	public static int resourceIdLowerK0 = 2132017565;
	public static int resourceIdLowerK1 = 2132017806;
	public static int resourceIdLowerK2 = 2132018183;
	public static int resourceIdLowerK3 = 2132018486;
    public static int resourceIdLowerK4 = 2132018554;
	public static int resourceIdLowerK5 = 2132018740;
	public static int resourceIdLowerK6 = 2132019175;

	public static int resourceIdLowerL = 2132017331;
	public static int resourceIdLowerL0 = 2132017566;
	public static int resourceIdLowerL1 = 2132017807;
	public static int resourceIdLowerL2 = 2132018185;
	public static int resourceIdLowerL3 = 2132018488;
    public static int resourceIdLowerL4 = 2132018555;
	public static int resourceIdLowerL5 = 2132018744;
	public static int resourceIdLowerL6 = 2132019178;

	public static int resourceIdLowerM = 2132017353;
	public static int resourceIdLowerM0 = 2132017567;
	public static int resourceIdLowerM1 = 2132017808;
	public static int resourceIdLowerM2 = 2132018186;
	public static int resourceIdLowerM3 = 2132018490;
    /**
     * From m to z, lowercase slot 4 is one apart, running 2132018560 to 2132018573 with no gaps.
     */
    public static int resourceIdLowerM4 = 2132018560;
	public static int resourceIdLowerM5 = 2132018745;
	public static int resourceIdLowerM6 = 2132019179;

	public static int resourceIdLowerN = 2132017354;
	public static int resourceIdLowerN0 = 2132017568;
	public static int resourceIdLowerN1 = 2132017809;
	public static int resourceIdLowerN2 = 2132018197;
	public static int resourceIdLowerN3 = 2132018493;
    public static int resourceIdLowerN4 = 2132018561;
	public static int resourceIdLowerN5 = 2132018746;
	/**
	 * resourceIdLowerN6 = 2132019328 is 149 above resourceIdLowerM6 = 2132019179. From n to w,
	 * slot 6 then rises in steps of one to four, ending at 2132019340.
	 */
	public static int resourceIdLowerN6 = 2132019328;

	public static int resourceIdLowerO = 2132017364;
	public static int resourceIdLowerO0 = 2132017574;
	public static int resourceIdLowerO1 = 2132017819;
	public static int resourceIdLowerO2 = 2132018198;
	public static int resourceIdLowerO3 = 2132018494;
    public static int resourceIdLowerO4 = 2132018562;
	public static int resourceIdLowerO5 = 2132018747;
	public static int resourceIdLowerO6 = 2132019329;

	public static int resourceIdLowerP = 2132017365;
	public static int resourceIdLowerP0 = 2132017575;
	public static int resourceIdLowerP1 = 2132017820;
	public static int resourceIdLowerP2 = 2132018261;
	public static int resourceIdLowerP3 = 2132018495;
    public static int resourceIdLowerP4 = 2132018563;
	public static int resourceIdLowerP5 = 2132018748;
	public static int resourceIdLowerP6 = 2132019333;

	public static int resourceIdLowerQ = 2132017366;
	public static int resourceIdLowerQ0 = 2132017578;
	public static int resourceIdLowerQ1 = 2132017821;
	public static int resourceIdLowerQ2 = 2132018262;
	public static int resourceIdLowerQ3 = 2132018496;
    public static int resourceIdLowerQ4 = 2132018564;
	public static int resourceIdLowerQ5 = 2132018751;
	public static int resourceIdLowerQ6 = 2132019334;

	public static int resourceIdLowerR = 2132017367;
	public static int resourceIdLowerR0 = 2132017580;
	public static int resourceIdLowerR1 = 2132017822;
	public static int resourceIdLowerR2 = 2132018263;
	public static int resourceIdLowerR3 = 2132018497;
    public static int resourceIdLowerR4 = 2132018565;
	public static int resourceIdLowerR5 = 2132018752;
	public static int resourceIdLowerR6 = 2132019335;

	public static int resourceIdLowerS = 2132017369;
	public static int resourceIdLowerS0 = 2132017581;
	public static int resourceIdLowerS1 = 2132017823;
	public static int resourceIdLowerS2 = 2132018279;
	public static int resourceIdLowerS3 = 2132018498;
    public static int resourceIdLowerS4 = 2132018566;
	public static int resourceIdLowerS5 = 2132018756;
	public static int resourceIdLowerS6 = 2132019336;

	public static int resourceIdLowerT = 2132017370;
	public static int resourceIdLowerT0 = 2132017589;
	public static int resourceIdLowerT1 = 2132017826;
	public static int resourceIdLowerT2 = 2132018349;
	public static int resourceIdLowerT3 = 2132018499;
    public static int resourceIdLowerT4 = 2132018567;
	public static int resourceIdLowerT5 = 2132018761;
	public static int resourceIdLowerT6 = 2132019337;

	public static int resourceIdLowerU = 2132017373;
	public static int resourceIdLowerU0 = 2132017590;
	public static int resourceIdLowerU1= 2132017829;
	public static int resourceIdLowerU2 = 2132018350;
	public static int resourceIdLowerU3 = 2132018504;
    public static int resourceIdLowerU4 = 2132018568;
	public static int resourceIdLowerU5 = 2132018762;
	public static int resourceIdLowerU6 = 2132019338;

	public static int resourceIdLowerV = 2132017374;
	public static int resourceIdLowerV0 = 2132017594;
	public static int resourceIdLowerV1 = 2132017830;
	public static int resourceIdLowerV2 = 2132018351;
	public static int resourceIdLowerV3 = 2132018505;
    public static int resourceIdLowerV4 = 2132018569;
	public static int resourceIdLowerV5 = 2132018763;
	public static int resourceIdLowerV6 = 2132019339;

	public static int resourceIdLowerW = 2132017393;
	public static int resourceIdLowerW0 = 2132017595;
	public static int resourceIdLowerW1 = 2132017831;
	public static int resourceIdLowerW2 = 2132018352;
	public static int resourceIdLowerW3 = 2132018506;
    public static int resourceIdLowerW4 = 2132018570;
	public static int resourceIdLowerW5 = 2132018764;
	public static int resourceIdLowerW6 = 2132019340;

	public static int resourceIdLowerX = 2132017394;
	public static int resourceIdLowerX0 = 2132017596;
	public static int resourceIdLowerX1 = 2132017832;
	public static int resourceIdLowerX2 = 2132018365;
	public static int resourceIdLowerX3 = 2132018507;
    public static int resourceIdLowerX4 = 2132018571;
	public static int resourceIdLowerX5 = 2132018765;
	public static int resourceIdLowerX6 = 2132019395;

	public static int resourceIdLowerY = 2132017395;
	public static int resourceIdLowerY0 = 2132017597;
	public static int resourceIdLowerY1= 2132017833;
	public static int resourceIdLowerY2 = 2132018366;
	public static int resourceIdLowerY3 = 2132018508;
    public static int resourceIdLowerY4 = 2132018572;
	public static int resourceIdLowerY5 = 2132018766;
	public static int resourceIdLowerY6 = 2132019396;

	public static int resourceIdLowerZ = 2132017396;
	public static int resourceIdLowerZ0 = 2132017598;
	public static int resourceIdLowerZ1 = 2132017845;
	public static int resourceIdLowerZ2 = 2132018377;
	public static int resourceIdLowerZ3 = 2132018509;
    public static int resourceIdLowerZ4 = 2132018573;
	public static int resourceIdLowerZ5 = 2132018777;
	/**
	 * 2132019399 is the largest literal among the lowercase fields, and resourceIdA6 = 2132019400
	 * follows it directly.
	 */
	public static int resourceIdLowerZ6 = 2132019399;
    // premium bindings
    public static int privilegeOneTitle = R.string.privilege_one_title;
    /**
     * From privilegeOneTitle on, every field copies an id from R.string during class
     * initialization instead of holding a literal. After a rebuild these pick up whatever the
     * generated R class holds, whereas the literals above keep their written values. The privilege
     * fields come in three title and description pairs.
     */
    public static int privilegeOneDescription = R.string.privilege_one_description;
    public static int privilegeTwoTitle = R.string.privilege_two_title;
    public static int privilegeTwoDescription = R.string.privilege_two_description;
    public static int privilegeThreeTitle = R.string.privilege_three_title;
    public static int privilegeThreeDescription = R.string.privilege_three_description;
    // premium
    public static int titleWeek = R.string.title_week;
    /**
     * Week, month and year each have a title, priceLabel, period and per field, each bound to a
     * resource whose name carries the same period word.
     */
    public static int titleMonth = R.string.title_month;
    public static int titleYear = R.string.title_year;
    public static int priceLabelWeek = R.string.price_label_week;
    public static int priceLabelMonth = R.string.price_label_month;
    public static int priceLabelYear = R.string.price_label_year;
    public static int periodWeekly = R.string.period_weekly;
    public static int periodMonthly = R.string.period_monthly;
    public static int periodYearly = R.string.period_yearly;
    public static int introPricePrefix = R.string.intro_price_prefix;
    public static int badgeLabel = R.string.badge_label;
    public static int saveLabel = R.string.save_label;
    /**
     * The field name differs from the resource it copies, compact_title_highlight, so a search for
     * either name alone misses the other.
     */
    public static int highlightText = R.string.compact_title_highlight;
    public static int compactTitle = R.string.compact_title;
    public static int perWeek = R.string.per_week;
    public static int perMonth = R.string.per_month;
    public static int perYear = R.string.per_year;
    public static int trialButtonText = R.string.trial_button_text;
    public static int trialDescription = R.string.trial_description;
    public static int subscriptionSuccess = R.string.subscription_success;
    // start
    public static int developedBy = R.string.developed_by;
    // creation
    public static int generationStarted = R.string.generation_started;
    public static int genericError = R.string.generic_error;
    public static int uploadPhotoError = R.string.upload_photo_error;
    public static int startGeneratingError = R.string.start_generating_error;
    public static int downloadCompleted = R.string.download_completed;
    public static int imageChooserTitle = R.string.image_chooser_title;
    // settings
    public static int privacyPolicy = R.string.settings_privacy_policy;
    /**
     * Each settings field drops the settings_ prefix of its resource name, e.g. share reads
     * R.string.settings_share and rate reads R.string.settings_rate.
     */
    public static int share = R.string.settings_share;
    public static int notification = R.string.settings_notification;
    public static int subscriptionManagement = R.string.settings_subscription_management;
    /**
     * The field after this one, creation_loading_time, keeps its resource's snake_case name as its
     * field name. Every other field in this class is camelCase.
     */
    public static int rate = R.string.settings_rate;
    // creation: the image result screen's countdown
    public static int creation_loading_time = R.string.creation_loading_time;
}
