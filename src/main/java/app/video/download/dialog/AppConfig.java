/*
 * Holds fixed boolean flags, a count, a limit and several float size, padding, margin, scale and
 * angle values as static constants. Each value has a static getter that returns it unchanged. The
 * nested Companion class, reached through the static companion instance, repeats those getters as
 * instance methods that forward to the static ones, so callers can use either form and always get
 * the same value.
 */
package app.video.download.dialog;

import org.jetbrains.annotations.NotNull;

/**
 * app中使用的一些常量
 */
public final class AppConfig {
    /**
     * Five independent boolean switches; only flagThree is set to true.
     */
    public static final boolean flagOne = false;
    public static final boolean flagTwo = false;
    public static final boolean flagThree = true;
    public static final boolean flagFour = false;

    public static final boolean flagFive = false;

    /**
     * Integer constant returned by getCountValue and Companion.getCountValue.
     */
    public static final int countValue = 2;
    public final static int getCountValue()
    {
        return countValue;
    }


    public final static boolean isFlagOne()
    {
        return flagOne;
    }
    public final static boolean isFlagTwo()
    {
        return flagTwo;
    }

    public final static boolean isFlagThree()
    {
        return flagThree;
    }

    public final static boolean isFlagFour()
    {
        return flagFour;
    }

    public final static boolean isFlagFive()
    {
        return flagFive;
    }



    /**
     * Integer constant returned by getLimit and Companion.getLimit.
     */
    public final static int limit=1000;

    public final static int getLimit()
    {
        return limit;
    }
    /**
     * Float constants follow, each paired with a getter of the matching name; paddingMedium and
     * paddingSmall both hold 10f.
     */
    public final static float sizeSmall=14f;

    public final static float getSizeSmall() {
        return sizeSmall;
    }
    public final static float sizeLarge=15f;

    public final static float getSizeLarge() {
        return sizeLarge;
    }


    public final static float paddingMedium=10f;

    public final static float getPaddingMedium() {
        return paddingMedium;
    }
    public final static float scaleMax=100f;

    public final static float getScaleMax() {
        return scaleMax;
    }
    public final static float paddingSmall=10f;

    public final static float getPaddingSmall() {
        return paddingSmall;
    }
    public final static float marginSmall=7f;

    public final static float getMarginSmall() {
        return marginSmall;
    }

     /**
      * Two angle constants, 270f and 360f, are exposed through getAngleStart and getAngleFull.
      */
     public final static float angleStart=270f;

    public final static float getAngleStart() {
        return angleStart;
    }

    public final static float angleFull =360f;

    public final static float getAngleFull() {
        return angleFull;
    }


    public final static float marginTiny=8f;

    public final static float getMarginTiny() {
        return marginTiny;
    }
  public static final float marginMedium=15f;

    public final static float getMarginMedium() {
        return marginMedium;
    }


    /**
     * Single shared Companion instance, created when the class is initialised, giving
     * instance-style access to the static getters.
     */
    @NotNull
    public static final AppConfig.Companion companion = new AppConfig.Companion();
    /**
     * Each method here only calls the static getter of the same name and adds no logic, so any
     * change to a constant above shows up through both access paths.
     */
    public static final class  Companion {

        public Companion() {
        }

        public final boolean isFlagOne()
        {
            return AppConfig.isFlagOne();
        }

        public final boolean isFlagTwo()
        {
            return AppConfig.isFlagTwo();
        }
        public final boolean isFlagThree()
        {
            return AppConfig.isFlagThree();
        }

        public final int getCountValue()
        {
          return AppConfig.getCountValue();
        }
        public final boolean isFlagFour()
        {
            return AppConfig.isFlagFour();
        }

        public final boolean isFlagFive()
        {
            return AppConfig.isFlagFive();
        }

        public final int getLimit()
        {
            return AppConfig.getLimit();
        }

        public final float getSizeSmall()
        {
            return AppConfig.getSizeSmall();
        }

        public final float getSizeLarge()
        {
            return AppConfig.getSizeLarge();
        }

        public final float getPaddingMedium()
        {
            return AppConfig.getPaddingMedium();
        }

        public final float getScaleMax()
        {
            return AppConfig.getScaleMax();
        }

        public final float getPaddingSmall()
        {
            return AppConfig.getPaddingSmall();
        }

        public final float getMarginSmall()
        {
            return AppConfig.getMarginSmall();
        }

        public final float getAngleStart()
        {
            return AppConfig.getAngleStart();
        }

        public final float getAngleFull()
        {
            return AppConfig.getAngleFull();
        }

        public final float getMarginTiny()
        {
            return AppConfig.getMarginTiny();
        }

        public final float getMarginMedium()
        {
            return AppConfig.getMarginMedium();
        }




    }
}
