package app.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;

/**
 * 动画工具类，提供常用的动画创建方法
 * 该类封装了常用的动画效果，如平移、透明度变化和重复动画等
 */
public class AnimatorUtils {

    /**
     * 创建水平平移动画
     * @param target 动画目标对象
     * @param duration 动画持续时间（毫秒）
     * @param values 平移的具体数值
     * @return 返回创建的 Animator 对象
     */
    public static Animator createTranslationX(Object target, long duration, float... values) {
        // With one value, ofFloat animates from the current translationX to that value. The
        // animator is returned unstarted.
        return createTranslationXWithDelay(target, duration, 0, values);
    }

    /**
     * 创建带有延迟的水平平移动画
     * @param target 动画目标对象
     * @param duration 动画持续时间（毫秒）
     * @param startDelay 动画启动前的延迟时间（毫秒）
     * @param values 平移的具体数值
     * @return 返回创建的 Animator 对象
     */
    public static Animator createTranslationXWithDelay(Object target, long duration, long startDelay, float... values) {
        // "translationX" is resolved to the target's setTranslationX setter, so target must have
        // one.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", values);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        return animator;
    }

    /**
     * 创建透明度变化动画
     * @param target 动画目标对象
     * @param duration 动画持续时间（毫秒）
     * @param startDelay 动画启动前的延迟时间（毫秒）
     * @param values 透明度变化的具体数值
     * @return 返回创建的 Animator 对象
     */
    public static Animator createAlpha(Object target, long duration, long startDelay, float... values) {
        // With a single value, the animation starts from the target's current alpha.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", values);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        return animator;
    }

    /**
     * 创建重复动画
     * @param target 动画目标对象
     * @param property 动画属性名称
     * @param duration 动画持续时间（毫秒）
     * @param repeatCount 重复次数
     * @param values 动画的具体数值
     * @return 返回创建的 Animator 对象
     */
    public static Animator createRepeatAnimator(Object target, String property, long duration, int repeatCount, float... values) {
        return createRepeatAnimatorWithDelay(target, property, duration, 0, repeatCount, values);
    }

    /**
     * 创建带有延迟的重复动画
     * @param target 动画目标对象
     * @param property 动画属性名称
     * @param duration 动画持续时间（毫秒）
     * @param startDelay 动画启动前的延迟时间（毫秒）
     * @param repeatCount 重复次数
     * @param values 动画的具体数值
     * @return 返回创建的 Animator 对象
     */
    public static Animator createRepeatAnimatorWithDelay(Object target, String property, long duration, long startDelay, int repeatCount, float... values) {
        // property must name a float setter on target, for example "scaleX" for setScaleX.
        // repeatCount 0 plays once, 2 plays three times, and ValueAnimator.INFINITE repeats
        // forever.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, values);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setRepeatCount(repeatCount);
        return animator;
    }

}
