/*
 * Adapts two pager types to PagerAttacher: kind 0 works with ViewPager2 and a RecyclerAdapter, and
 * any other kind works with ViewPager and a PagerDataSource. For each pair, it builds the
 * DotsPager wrapper, reads the current adapter, and registers an observer that runs the given
 * FactoryCallable when the adapter's data changes.
 */
package app.adapters;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import attachers.PagerAttacher;

import com.google.android.gms.internal.ads.Yj;
import com.google.android.gms.internal.measurement.J1_2;

import dotsindicator.DotsPager;

import kotlin.jvm.internal.Intrinsics;

import pager.PagerDataSource;

import recycler.RecyclerAdapter;

public final class PagerBinder extends PagerAttacher{

    /**
     * Decides how every method casts its Object arguments; passing the wrong pager type for the
     * kind fails with ClassCastException.
     */
    public final int kind;

    public PagerBinder(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public DotsPager createPager(Object o,
                 Object o1) {
        DotsPager onGestureListener;
        switch (kind) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) o;
                RecyclerAdapter listener = (RecyclerAdapter) o1;
                // Throws with the name attachable if the pager is null.
                Intrinsics.checkNotNullParameter(viewPager2, "attachable");
                onGestureListener =   new Yj(viewPager2);
                break;
            default:
                ViewPager viewPager =  (ViewPager) o;
                PagerDataSource adapter = (PagerDataSource) o1;
                Intrinsics.checkNotNullParameter(viewPager, "attachable");
                onGestureListener = new J1_2(viewPager);
        }
        return onGestureListener;
    }

    @Override
    public Object getAdapter(Object o) {
        Object adapter;
        switch (kind) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) o;
                Intrinsics.checkNotNullParameter(viewPager2, "attachable");
                // This is null when no adapter is set, and it is returned as is.
                adapter = viewPager2.getAdapter();
                break;
            default:
                ViewPager viewPager =  (ViewPager) o;
                Intrinsics.checkNotNullParameter(viewPager, "attachable");
                adapter = viewPager.getAdapter();
        }
        return adapter;
    }

    @Override
    public void observeAdapter(Object o,
                                   Object o1,
                                   FactoryCallable factoryCallable) {
        switch (kind) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) o;
                RecyclerAdapter listener = (RecyclerAdapter) o1;
                Intrinsics.checkNotNullParameter(viewPager2, "attachable");
                // DataChangeDispatcher kind 0 invokes factoryCallable on both whole-set changes
                // and single-item changes.
                DataChangeDispatcher advisor =  new DataChangeDispatcher(factoryCallable, 0);
                listener.observable.registerObserver(advisor);
                break;
            default:
                ViewPager viewPager =  (ViewPager) o;
                PagerDataSource adapter = (PagerDataSource) o1;
                Intrinsics.checkNotNullParameter(viewPager, "attachable");
                // PagerDataObserver kind 0 calls the DataSetObserver base and then factoryCallable
                // on each change; invalidation does not invoke it.
                PagerDataObserver pagerDataObserver = new PagerDataObserver(factoryCallable, 0);
                adapter.observable.registerObserver(pagerDataObserver);
        }
    }
}
