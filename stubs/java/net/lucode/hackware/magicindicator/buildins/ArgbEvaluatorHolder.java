/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: blends two ARGB colours. */
package net.lucode.hackware.magicindicator.buildins;

public class ArgbEvaluatorHolder {
    public static int eval(float fraction, int startValue, int endValue) {
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int s = (startValue >>> shift) & 0xff, e = (endValue >>> shift) & 0xff;
            result |= ((int) (s + (e - s) * fraction) & 0xff) << shift;
        }
        return result;
    }
}
