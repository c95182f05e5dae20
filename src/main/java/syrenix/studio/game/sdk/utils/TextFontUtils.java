/*
 * Text effects for TextViews.
 */
package syrenix.studio.game.sdk.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

public class TextFontUtils {
    /**
     * Paints the text with a vertical gradient, fromColor at the top of a line to toColor at its
     * bottom (colors as "#rrggbb").
     */
    public static void setGradientFont(TextView textView, String fromColor, String toColor) {
        Shader shader = new LinearGradient(0, 0, 0, textView.getLineHeight(),
                Color.parseColor(fromColor), Color.parseColor(toColor), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }
}
