package app.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.M_2;
import androidx.recyclerview.widget.P_2;
import androidx.recyclerview.widget.o0_2;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.zallatix.backtrackit.ui.SpeedyLinearLayoutManager;

// mode 0: SpeedyLinearLayoutManager, mode 1: snapping via P_2, mode 2: CarouselLayoutManager
public final class MultiModeSmoothScroller extends M_2 {
    public final int mode;
    public final Object obj;

    public MultiModeSmoothScroller(int targetMode, Context context, Object obj) {
        super(context);

        mode = targetMode;

        this.obj = obj;
    }

    @Override
    public int b(View view, int snapPreference) {
        switch (mode) {
            case 2:
                // Mode 2 reports no alignment offset, so the target view is not snapped
                // horizontally or vertically.
                return 0;
            default:
                return super.b(view, snapPreference);
        }
    }

    @Override
    public int c(View view, int snapPreference) {
        switch (mode) {
            case 2:
                return 0;
            default:
                return super.c(view, snapPreference);
        }
    }

    @Override
    public float d(DisplayMetrics displayMetrics) {
        switch (mode) {
            case 0:
                // Milliseconds per pixel: mode 0 scrolls 100 times slower per pixel than mode 1;
                // at 420 dpi that is about 23.8 ms against 0.24 ms.
                return (float) 10000 / displayMetrics.densityDpi;
            case 1:
                return (float) 100 / displayMetrics.densityDpi;
            default:
                return super.d(displayMetrics);
        }
    }

    @Override
    public int e(int dx) {
        switch (mode) {
            case 1:
                // Mode 1 caps each scroll step at 100 ms, however long the distance.
                return Math.min(100, super.e(dx));
            default:
                return super.e(dx);
        }
    }

    @Override
    public PointF f(int targetPosition) {
        switch (mode) {
            case 0:
                return ((SpeedyLinearLayoutManager) obj).a(targetPosition);
            case 2:
                return null;
            default:
                return super.f(targetPosition);
        }
    }

    @Override
    public void i(View targetView, o0_2 action) {

        switch (mode) {
            case 1: {
                P_2 pScroller = (P_2) obj;
                int[] snapDistances = pScroller.a(pScroller.a.getLayoutManager(), targetView);
                int dx = snapDistances[0];
                int dy = snapDistances[1];
                // Example: a 100 ms step gives ceil(100 / 0.3356) = 298 ms in total; a zero time
                // leaves the action unchanged.
                final int time = (int) Math.ceil(e(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356);
                if (time > 0) {
                    action.a = dx;
                    action.b = dy;
                    action.c = time;
                    action.e = j;

                    action.f = true;
                }
            }
            break;
            default:
                super.i(targetView, action);
                break;
        }
    }
}
