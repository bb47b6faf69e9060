/*
 * Holds named int ids as public static fields of an abstract class, read as DrawableIds.drawableA
 * and so on without an instance. There are no methods, and no field depends on another.
 */
package com.raltevo;

/**
 * Abstract with no abstract members, so it serves only as a static holder and can't be
 * instantiated directly.
 */
public abstract class DrawableIds {
  /**
   * Fields are not final, so any code can reassign them at run time and later readers see the new
   * value. They are also not compile-time constants, so javac does not inline them into callers.
   */
  public static int drawableA = 2131231511;

  public static int drawableB = 2131231512;

  public static int drawableC = 2131231513;

  public static int drawableD = 2131231514;

  public static int drawableE = 2131231515;

  /**
   * Values are not evenly spaced: drawableE is 2131231515 and drawableF is 2131231517, so never
   * derive one id by adding an offset to another.
   */
  public static int drawableF = 2131231517;

  public static int drawableG = 2131231519;

  public static int drawableH = 2131231520;

  public static int drawableI = 2131231521;

  public static int drawableJ = 2131231522;

  public static int drawableK = 2131231524;

  public static int drawableL = 2131231526;

  public static int drawableM = 2131231527;

  public static int drawableN = 2131231530;

  public static int drawableO = 2131231532;

  public static int drawableP = 2131231533;

  public static int drawableQ = 2131231534;

  public static int drawableR = 2131231537;

  public static int drawableS = 2131231538;

  public static int drawableT = 2131231542;

  public static int drawableU = 2131231543;

  public static int drawableV = 2131231544;

  public static int drawableW = 2131231545;

  public static int drawableX = 2131231546;

  public static int drawableY = 2131231547;

  public static int drawableZ = 2131231548;

  /**
   * Lower-case ids are numerically below the upper-case ones (2131231479 against 2131231511), and
   * the Alt ids start a separate run at 2131231549, so sorting all fields by value does not give
   * letter order across groups.
   */
  public static int drawableLowerA = 2131231479;

  public static int drawableLowerAAlt = 2131231549;

  public static int drawableLowerB = 2131231480;

  public static int drawableLowerBAlt = 2131231551;

  public static int drawableLowerC = 2131231481;

  public static int drawableLowerCAlt = 2131231552;

  public static int drawableLowerD = 2131231483;

  public static int drawableLowerDAlt = 2131231553;

  public static int drawableLowerE = 2131231484;

  public static int drawableLowerEAlt = 2131231554;

  public static int drawableLowerF = 2131231485;

  public static int drawableLowerFAlt = 2131231556;

  public static int drawableLowerG = 2131231486;

  public static int drawableLowerGAlt = 2131231557;

  /**
   * Only lower-case a through g have an Alt field; from h on there is one id per letter.
   */
  public static int drawableLowerH = 2131231488;

  public static int drawableLowerI = 2131231489;

  public static int drawableLowerJ = 2131231490;

  public static int drawableLowerK = 2131231491;

  public static int drawableLowerL = 2131231493;

  public static int drawableLowerM = 2131231494;

  public static int drawableLowerN = 2131231496;

  public static int drawableLowerO = 2131231497;

  public static int drawableLowerP = 2131231499;

  public static int drawableLowerQ = 2131231500;

  public static int drawableLowerR = 2131231501;

  public static int drawableLowerS = 2131231502;

  public static int drawableLowerT = 2131231503;

  public static int drawableLowerU = 2131231504;

  public static int drawableLowerV = 2131231505;

  public static int drawableLowerW = 2131231506;

  public static int drawableLowerX = 2131231508;

  public static int drawableLowerY = 2131231509;

  public static int drawableLowerZ = 2131231510;
}
