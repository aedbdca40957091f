/*
 * Follows the celebration animation on the singing exercise screen. When the animation ends, it
 * hides the celebration and award animations, fades the trophy count and rating bar to transparent
 * over 500 ms, shows the updated award count, and starts the left animation. A cancel only changes
 * the celebration view, so the fades, the count update and the follow-up animation happen only
 * after a normal end.
 */
package app.progress;

import android.animation.Animator;

import com.zallatix.backtrackit.singingexercises.SingingExerciseActivity;

public final class SingingExerciseAnimatorListener implements Animator.AnimatorListener {
    public final SingingExerciseActivity activity;

    public SingingExerciseAnimatorListener(SingingExerciseActivity singingExerciseActivity) {
        this.activity = singingExerciseActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        this.activity.celebrationAnimation.setVisibility(8);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        SingingExerciseActivity singingExerciseActivity = this.activity;
        singingExerciseActivity.celebrationAnimation.setVisibility(8);
        singingExerciseActivity.awardAnimation.setVisibility(8);
        // setListener(null) clears any listener left on the view's animator by an earlier
        // animation, so the fades trigger no stale callbacks.
        singingExerciseActivity.trophyCountText.animate().alpha(0.0f).setDuration(500L).setListener(null);
        singingExerciseActivity.ratingBar.animate().alpha(0.0f).setDuration(500L).setListener(null);
        // The award count is written as text only here, after the celebration finishes.
        singingExerciseActivity.awardCountText.setText(String.valueOf(singingExerciseActivity.awardCount));
        singingExerciseActivity.leftAnimation.playAnimation();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
