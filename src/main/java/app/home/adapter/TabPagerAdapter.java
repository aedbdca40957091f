/*
 * Supplies three tab fragments: HomeFragment at 0, MusicToolsFragment at 1 and LibraryFragment at
 * 2. Each fragment is cached by position in instantiateItem, not in getItem. The superclass can
 * hand back a fragment the FragmentManager already holds without calling getItem, so caching there
 * also captures those reused fragments.
 */
package app.home.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import app.home.HomeFragment;
import app.home.LibraryFragment;
import app.home.MusicToolsFragment;

import java.lang.ref.WeakReference;

/**
 * Pages are created by the superclass through getItem(); weak references to the live ones are kept here
 * so callers can reach a page without holding it in memory.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final SparseArray cachedFragments;
    public final int pageCount;

    public TabPagerAdapter(FragmentManager fm) {
        // Behaviour 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen is
        // resumed.
        super(fm, 1);
        this.cachedFragments = new SparseArray();
        this.pageCount = 3;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public final Fragment getItem(int position) {
        if (position == 0) {
            return new HomeFragment();
        }
        if (position == 1) {
            return new MusicToolsFragment();
        }
        if (position != 2) {
            // getCount is fixed at 3, so this branch lies outside the positions the pager
            // requests.
            return null;
        }
        return new LibraryFragment();
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public final int getCount() {
        return this.pageCount;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        this.cachedFragments.put(position, new WeakReference(fragment));
        return fragment;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the superclass detaches the fragment, so getCachedFragment
        // returns null for a destroyed page.
        this.cachedFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public final Fragment getCachedFragment(int position) {
        WeakReference frag = (WeakReference) this.cachedFragments.get(position);
        if (frag != null) {
            // This is also null when the fragment has been garbage collected since it was cached.
            return (Fragment) frag.get();
        }
        return null;
    }
}
