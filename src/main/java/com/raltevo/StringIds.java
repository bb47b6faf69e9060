/*
 * Holds named int ids as public static fields of an abstract class, read as StringIds.stringA and
 * so on; there are no methods and no field depends on another.
 */
package com.raltevo;

public abstract class StringIds {
  /**
   * Fields are mutable statics, not compile-time constants, so a reassignment anywhere is seen by
   * every later reader and the values are not inlined into callers.
   */
  public static int stringA = 2132019276;

  public static int stringB = 2132019277;

  public static int stringC = 2132019278;

  public static int stringD = 2132019279;

  public static int stringE = 2132019280;

  public static int stringF = 2132019282;

  public static int stringG = 2132019284;

  public static int stringH = 2132019285;

  public static int stringI = 2132019286;

  public static int stringJ = 2132019287;

  public static int stringK = 2132019288;

  public static int stringL = 2132019290;

  public static int stringM = 2132019292;

  public static int stringN = 2132019293;

  public static int stringO = 2132019296;

  public static int stringP = 2132019297;

  public static int stringQ = 2132019299;

  public static int stringR = 2132019300;

  public static int stringS = 2132019301;

  public static int stringT = 2132019303;

  public static int stringU = 2132019304;

  /**
   * Gaps vary: stringU is 2132019304 and stringV is 2132019309, so no id can be computed from a
   * neighbour by an offset.
   */
  public static int stringV = 2132019309;

  public static int stringW = 2132019310;

  public static int stringX = 2132019311;

  public static int stringY = 2132019312;

  public static int stringZ = 2132019313;

  public static int stringLowerA = 2132019184;

  public static int stringLowerAAlt = 2132019314;

  public static int stringLowerB = 2132019185;

  public static int stringLowerBAlt = 2132019315;

  public static int stringLowerC = 2132019186;

  public static int stringLowerCAlt = 2132019316;

  public static int stringLowerD = 2132019188;

  public static int stringLowerDAlt = 2132019317;

  public static int stringLowerE = 2132019189;

  public static int stringLowerEAlt = 2132019318;

  public static int stringLowerF = 2132019190;

  public static int stringLowerFAlt = 2132019319;

  public static int stringLowerG = 2132019191;

  public static int stringLowerGAlt = 2132019320;

  public static int stringLowerH = 2132019193;

  public static int stringLowerHAlt = 2132019321;

  /**
   * Lower-case ids jump here from 2132019193 for h to 2132019253 for i, so the run is not
   * contiguous.
   */
  public static int stringLowerI = 2132019253;

  public static int stringLowerIAlt = 2132019323;

  public static int stringLowerJ = 2132019254;

  public static int stringLowerJAlt = 2132019324;

  public static int stringLowerK = 2132019255;

  /**
   * stringLowerKAlt is 2132019388, well apart from the other Alt ids, which run from 2132019314 to
   * 2132019324.
   */
  public static int stringLowerKAlt = 2132019388;

  /**
   * Alt fields exist only for lower-case a through k; from l on there is one id per letter.
   */
  public static int stringLowerL = 2132019257;

  public static int stringLowerM = 2132019258;

  public static int stringLowerN = 2132019261;

  public static int stringLowerO = 2132019262;

  public static int stringLowerP = 2132019264;

  public static int stringLowerQ = 2132019265;

  public static int stringLowerR = 2132019266;

  public static int stringLowerS = 2132019267;

  public static int stringLowerT = 2132019268;

  public static int stringLowerU = 2132019269;

  public static int stringLowerV = 2132019270;

  public static int stringLowerW = 2132019271;

  public static int stringLowerX = 2132019273;

  public static int stringLowerY = 2132019274;

  public static int stringLowerZ = 2132019275;
}
