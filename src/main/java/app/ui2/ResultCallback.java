/*
 * One Kotlin Function1 callback whose behaviour is chosen by kind; it casts the result and the
 * stored target to the types that kind expects. Kind 0 forwards an int array to a
 * SongInfoActivity's main handler, and kind 1 posts an UnZipEvent for a ChordSounds. Kind 2
 * localizes a note name, and kind 3 renders a collection element as text. Any other kind loads
 * sound packs into a store screen. A target of the wrong type fails with ClassCastException at the
 * first cast.
 */
package app.ui2;

import app.audio.DispatchRunnable;
import app.billing.Language;
import app.billing.MusicUtils;
import app.taltavel.UnZipEvent;
import store.StoreAdapter;
import store.StorePresenter;
import soundpacks.SoundPacksResponse;

import android.view.View;

import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.taltavel.model.ChordSounds;
import com.zallatix.backtrackit.taltavel.ui.store.StoreActivity;

import java.util.List;

public final class ResultCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
  public final Object target;

    public ResultCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
    }

    @Override
    public final Object invoke(Object result) {
        Object unit;
        switch (kind) {
            case 0:
            {
                int[] ids = (int[]) result;
                SongInfoActivity activity = (SongInfoActivity) target;
                // Posting to mainHandler runs the DispatchRunnable on that handler's looper
                // thread, not the caller's. This kind returns null rather than Unit.
                activity.mainHandler.post(new DispatchRunnable(activity, 10, ids));

                unit = null;
                return unit;
            }
            case 1:
            {
                final Boolean success = (Boolean) result;
                org.greenrobot.eventbus.EventBus.getDefault().post(new UnZipEvent((ChordSounds) target));

                unit = kotlin.Unit.INSTANCE;
                return unit;
            }
            case 2:
            {
                String symbol = (String) result;
                // Kotlin's null checks throw NullPointerException for a null symbol or a null
                // localized result.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(symbol, "it");
                String translated = MusicUtils.localizeNote(symbol, (Language) target);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(translated, "translateNote(...)");

                unit = translated;
                return unit;
            }
            case 3:
            {
                kotlin.collections.AbstractCollection collection = (kotlin.collections.AbstractCollection) target;
                // The comparison is by identity, so a collection that contains itself prints
                // "(this Collection)" instead of recursing while building its own string.
                unit = result == collection ? "(this Collection)" : String.valueOf(result);
                return unit;
            }
            default:
            {
                SoundPacksResponse data = (SoundPacksResponse) result;
                List list = data.soundPacks;

                StorePresenter presenter = (StorePresenter) target;
                // items is set before the view check, so the presenter keeps the list even when no
                // view is attached.
                presenter.items = list;
                StoreActivity activity = presenter.view;
                if (activity != null) {
                      kotlin.jvm.internal.Intrinsics.checkNotNull(list);
                      activity.setLoading(false);

                      View view = activity.errorTextView;
                      if (view != null) {
                          // 8 is View.GONE, which hides the error text once data arrives. An
                          // errorTextView or adapter that is still unset throws
                          // UninitializedPropertyAccessException.
                          view.setVisibility(8);
                      } else {
                          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("errorTextView");
                          throw null;
                      }

                      StoreAdapter adapter = activity.adapter;
                      if (adapter != null) {
                          adapter.submitList(list);
                      } else {
                          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                          throw null;
                      }
                }

                unit = kotlin.Unit.INSTANCE;
                return unit;
            }
        }
    }
}
