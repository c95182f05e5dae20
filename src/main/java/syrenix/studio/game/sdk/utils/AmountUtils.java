/*
 * The order amount that the game puts in SdkRoot data.
 */
package syrenix.studio.game.sdk.utils;

import syrenix.studio.game.sdk.SdkRoot;

public class AmountUtils {
    /**
     * SdkRoot data "money" as an int; 0 when unset or not a whole number.
     */
    public static int GetI32Amount() {
        return SdkRoot.getI32Data("money");
    }
}
