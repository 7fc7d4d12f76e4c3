/*
 * Turns the linear fraction an Android animation passes to an Interpolator into an eased fraction,
 * using the curve chosen by the final easing field. Power curves pass AppUtils an exponent from 2
 * (quad) to 5 (quint), the bounce curves call AppUtils helpers, and every other curve is computed
 * inline. Several curves overshoot past 1 or dip below 0, so animated values can go past their
 * endpoints.
 */
package app.animation;

import common.util.AppUtils;
import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {

    public final Easing easing;

    public EasingInterpolator(Easing easing) {
        this.easing = easing;
    }

    @Override
    public float getInterpolation(float input) {
        // A null easing makes this switch throw NullPointerException, and any constant without a
        // case falls to default, which returns input unchanged.
        switch (easing) {
            case LINEAR:
                return input;
            case EASE_IN_QUAD:
                return (float) AppUtils.easeInPow(input, 2);
            case EASE_OUT_QUAD:
                return (float) AppUtils.easeOutPow(input, 2);
            case EASE_IN_OUT_QUAD:
                return (float) AppUtils.easeInOutPow(input, 2);
            case EASE_IN_CUBIC:
                return (float) AppUtils.easeInPow(input, 3);
            case EASE_OUT_CUBIC:
                return (float) AppUtils.easeOutPow(input, 3);
            case EASE_IN_OUT_CUBIC:
                return (float) AppUtils.easeInOutPow(input, 3);
            case EASE_IN_QUART:
                return (float) AppUtils.easeInPow(input, 4);
            case EASE_OUT_QUART:
                return (float) AppUtils.easeOutPow(input, 4);
            case EASE_IN_OUT_QUART:
                return (float) AppUtils.easeInOutPow(input, 4);
            case EASE_IN_QUINT:
                return (float) AppUtils.easeInPow(input, 5);
            case EASE_OUT_QUINT:
                return (float) AppUtils.easeOutPow(input, 5);
            case EASE_IN_OUT_QUINT:
                return (float) AppUtils.easeInOutPow(input, 5);
            case EASE_IN_SINE:
                return (float) (1 - Math.cos(input * Math.PI / 2));
            case EASE_OUT_SINE:
                return (float) Math.sin(input * Math.PI / 2);
            case EASE_IN_OUT_SINE:
                return (float) (-0.5 * (Math.cos(Math.PI * input) - 1));
            // The 1.7 term makes this curve dip below zero first: input 0.5 gives 0.25·(1.35 −
            // 1.7) = −0.0875, and input 1 gives 1.
            case EASE_IN_CIRCULAR:
                return (float) (input * input * (2.7 * input - 1.7));
            case EASE_OUT_CIRCULAR:
                return (float) ((2.7 * (input - 1) + 1.7) * ((input - 1) * (input - 1)) + 1);
            case EASE_IN_OUT_CIRC: {
                // s = 1.7·1.525 ≈ 2.59, and k < 1 marks the first half. Input 0.25 gives k = 0.5,
                // then (3.59·0.5 − 2.59)·0.25 ≈ −0.199, which halves to about −0.0995.
                float s = (float) (1.7f * 1.525);
                float k = input * 2;
                float result;
                if (k < 1)
                    result = ((s + 1) * k - s) * (k * k);
                else {
                    k -= 2;
                    result = ((s + 1) * k + s) * (k * k) + 2;
                }
                return (float) (result * 0.5);
            }
            // Input 0.6 gives −(√0.64 − 1) = 0.2; outside [0,1] the root's argument is negative
            // and Math.sqrt returns NaN.
            case EASE_IN_EXPO:
                return (float) -(Math.sqrt(1 - input * input) - 1);
            case EASE_OUT_EXPO:
                return (float) Math.sqrt(1 - (input - 1) * (input - 1));
            case EASE_IN_OUT_EXPO:
                // In the second branch, (input -= 2) is evaluated before the factor to its right,
                // so both factors use the shifted value. Input 0.75 becomes 1.5, then −0.5, giving
                // 0.5·(√0.75 + 1) ≈ 0.933.
                if ((input *= 2) < 1)
                    return (float) (-0.5 * (Math.sqrt(1 - input * input) - 1));
                else
                    return (float) (0.5 * (Math.sqrt(1 - (input -= 2) * input) + 1));
            case EASE_IN_BOUNCE:
                return AppUtils.easeInBounce(input);
            case EASE_OUT_BOUNCE:
                return AppUtils.easeOutBounce(input);
            case EASE_IN_OUT_BOUNCE: {
                return ((input *= 2) < 1) ? AppUtils.easeInBounce(input) * .5f : AppUtils.easeOutBounce(input - 1) * .5f + .5f;
            }
            // The endpoints are returned as they are, because the formula only comes near them.
            // Here asin(1) is π/2, so the phase offset is 0.3/4 = 0.075, and --input feeds the
            // shifted value to both pow and sin.
            case EASE_IN_ELASTIC: {
                // period 0.3
                return (input == 0 || input == 1) ? input :
                        (float) -(Math.pow(2, 10 * --input) *
                                Math.sin((input - 0.3 / (2 * Math.PI) * Math.asin(1)) * (2 * Math.PI) / 0.3));
            }
            case EASE_OUT_ELASTIC: {
                return (input == 0 || input == 1) ? input :
                        (float) (Math.pow(2, -10 * input) * Math.sin((input - 0.3 / (2 * Math.PI) * Math.asin(1)) * (2 * Math.PI) / 0.3) + 1);
            }
            case EASE_IN_OUT_ELASTIC: {
                // period 0.45
                double s = 0.45 / (2 * Math.PI) * Math.asin(1);
                // s is 0.45/4 = 0.1125; each branch decrements the doubled input, so pow and sin
                // see values in [−1, 1].
                if ((input *= 2) < 1)
                    return (float) (-0.5 * (Math.pow(2, 10 * --input) * Math.sin((input - s) * (2 * Math.PI) / 0.45)));
                else
                    return (float) (Math.pow(2, -10 * --input) * Math.sin((input - s) * (2 * Math.PI) / 0.45) * 0.5 + 1);
            }
            case EASE_IN_EXPONENTIAL:
                return (float) Math.pow(2, 10 * (input - 1));
            case EASE_OUT_EXPONENTIAL:
                return (float) -Math.pow(2, -10 * input) + 1;
            case EASE_IN_OUT_EXPONENTIAL:
                // Input 0.75 doubles to 1.5 and drops to 0.5, giving 0.5·(2 − 2⁻⁵) ≈ 0.984.
                return (float) ((input *= 2) < 1 ? 0.5 * Math.pow(2, 10 * (input - 1)) : 0.5 * (-Math.pow(2, -10 * --input) + 2));
            default:
                return input;
        }
    }
}
