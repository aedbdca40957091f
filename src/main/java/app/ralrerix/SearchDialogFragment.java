/*
 * Dialog that searches for a song's key and tempo. onCreate reads the song from the "song"
 * argument, and onCreateView builds the views. If the title passes isValidQuery, onCreateView
 * pre-fills the query with the title, or the title plus artist when that also passes, and starts
 * the search. Otherwise it asks the user to type a query. searchSong runs TrackSearchCallable on
 * the io scheduler and delivers the result on the main thread to a MultiRoleHandler. Result clicks
 * go through ResultClickListener, which updates the song and calls dismissListener. onDestroy
 * disposes the pending search, detaches the query listener and clears that listener.
 */
package app.ralrerix;

import io.reactivex.rxjava3.disposables.Disposable;

import app.audio.ActionClickListener;

import app.compat.CompatUtils;

import app.base.BaseDialogFragment;

import app.download.MultiRoleHandler;

import image.ImageOptions;

import lookup.TrackSearchCallable;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;


import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

import dispatch.SearchQueryListener;



import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Group;

import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.ui.custom.BacktrackitSearchView;

public class SearchDialogFragment extends BaseDialogFragment {
    /**
     * Notified through refresh after a result is applied; set to null in onDestroy.
     */
    public UpdateListener dismissListener;
    public Disposable analysisDisposable;
    public SongFile songFile;
    public Group resultsGroup;
    public TextView usersWhistleTextView;
    public BacktrackitSearchView searchView;
    public View progressView;
    public TextView messageTextView;
    public TextView titleTextView;
    public TextView subtitleTextView;
    public TextView resultTextView;
    public ImageView songPic;
    public TextView tapForMoreInfoTextView;

    /**
     * A query is valid when it is non-null, between 3 and maxLength characters long, and, if
     * longer than 15 characters, contains a space. It must also contain none of _ < > ( ) and
     * neither lowercase "unknown" nor "artist" (the checks are case-sensitive). For example, a
     * 17-letter word with no space is rejected, while "ab" fails the minimum length.
     */
    public static boolean isValidQuery(int maxLength, String query) {
        return query != null && query.length() <= maxLength && query.length() >= 3 && (query.length() <= 15 || query.contains(" ")) && !query.contains("_") && !query.contains("<") && !query.contains(">") && !query.contains("(") && !query.contains(")") && !query.contains("unknown") && !query.contains("artist");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "song" argument is required; onCreateView calls getTitle on it without a null check.
        this.songFile = (SongFile) getArguments().getParcelable("song");
    }

    @Override
    public final int getTheme() {
        return 2132017526;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = requireContext();
        View view = inflater.inflate(2131558488, container, false);
        this.resultsGroup = (Group) view.findViewById(2131362787);
        this.searchView = (BacktrackitSearchView) view.findViewById(2131362733);
        this.progressView = view.findViewById(2131362656);
        this.messageTextView = (TextView) view.findViewById(2131362142);
        this.titleTextView = (TextView) view.findViewById(2131362792);
        this.subtitleTextView = (TextView) view.findViewById(2131361903);
        this.resultTextView = (TextView) view.findViewById(2131362343);
        this.songPic = (ImageView) view.findViewById(2131361889);
        this.tapForMoreInfoTextView = (TextView) view.findViewById(2131362289);
        this.usersWhistleTextView = (TextView) view.findViewById(2131362722);
        ImageView logoImageView = (ImageView) view.findViewById(2131362540);
        com.bumptech.glide.Glide.with(context).load(Uri.parse("android.resource://com.zallatix.backtrackit/drawable/musicstax")).apply(ImageOptions.defaults()).into(logoImageView);
        view.findViewById(2131362541).setOnClickListener(new ActionClickListener(25, context));
        String title = this.songFile.getTitle();
        // The title alone may be up to 24 characters. Title, space and artist name together may be
        // up to 40 and are used only if that combination also passes. For example, an 8-character
        // title and an 8-character artist give 17 characters, so the combined string is searched.
        if (isValidQuery(24, title)) {
            String musicArtist = new StringBuilder().append(title).append(" ").append(this.songFile.getArtistName()).toString();
            if (isValidQuery(40, musicArtist)) {
                title = new StringBuilder().append(title).append(" ").append(this.songFile.getArtistName()).toString();
            }
            BacktrackitSearchView backtrackitSearchView = this.searchView;
            SearchView.SearchAutoComplete searchAutoComplete = backtrackitSearchView.findViewById(androidx.appcompat.R.id.search_src_text);
            searchAutoComplete.setText(title);
            if (title != null) {
                searchAutoComplete.setSelection(searchAutoComplete.length());
                backtrackitSearchView.setQuery(title, false);
            }
            // Expands the search view and then clears its focus.
            this.searchView.setIconified(false);
            this.searchView.clearFocus();
            searchSong(title);
        } else {
            // No search starts in this branch; the user types a query instead.
            this.messageTextView.setText("Search for the track by writing its title and artist name (optional).");
            this.messageTextView.setVisibility(0);
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Disposable cancellable = this.analysisDisposable;
        if (cancellable != null) {
            cancellable.dispose();
        }
        BacktrackitSearchView backtrackitSearchView = this.searchView;
        if (backtrackitSearchView != null) {
            backtrackitSearchView.setOnQueryTextListener(null);
        }
        this.dismissListener = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The query listener is attached only here, after onCreateView has set the pre-filled
        // query, so filling in the text does not reach the listener.
        this.searchView.setOnQueryTextListener(new SearchQueryListener(22, this));
    }

    /**
     * Any earlier search is disposed first. The progress view is shown, and the message, results
     * and tap-info views become INVISIBLE (4), which keeps their layout space.
     */
    public final void searchSong(String songTitle) {
        Disposable cancellable = this.analysisDisposable;
        if (cancellable != null) {
            cancellable.dispose();
        }
        this.progressView.setVisibility(0);
        this.messageTextView.setVisibility(4);
        this.resultsGroup.setVisibility(4);
        this.tapForMoreInfoTextView.setVisibility(4);
        SongFile songFileObject = this.songFile;
        Intrinsics.checkNotNullParameter(songTitle, "songTitle");
        Intrinsics.checkNotNullParameter(songFileObject, "songFile");
        TrackSearchCallable searchCallable = new TrackSearchCallable(songTitle, 4, songFileObject);
        Single songsObservable = Single.fromCallable(searchCallable).subscribeOn(Schedulers.io());
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        MultiRoleHandler multiRoleHandler = new MultiRoleHandler(22, this);
        try {
            // Non-fatal subscription errors are rethrown wrapped as a NullPointerException that
            // carries the cause.
            songsObservable.observeOn(mainScheduler).subscribe((io.reactivex.rxjava3.core.SingleObserver) multiRoleHandler);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(th);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }
}
