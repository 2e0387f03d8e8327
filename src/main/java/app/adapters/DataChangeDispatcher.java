/*
 * Turns change notifications into an action chosen by kind: kind 0 calls a Function0, kind 1 feeds
 * a RecyclerView's update queue and layout, and other kinds refresh a PageLifecycleUpdater. Each
 * branch casts target without checking, so target must match the kind.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import fragments.PageLifecycleUpdater;

import kotlin.jvm.functions.Function0;

import recycler.ActivityTask;
import recycler.UpdateQueue;

import views.ViewTagStore;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class DataChangeDispatcher extends ActivityTask {
    public final Object target;
    public final int kind;

    public DataChangeDispatcher(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }



    @Override
    public void onChanged() {
        switch (kind) {
            case 0:
                ((Function0) target).invoke();
                break;
            case 1: {
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.i(null);
                recyclerView.C0.f = true;
                recyclerView.W(true);
                if (!recyclerView.z.hasPendingUpdates()) {
                    recyclerView.requestLayout();
                }
                break;
            }
            default:
                PageLifecycleUpdater updater = (PageLifecycleUpdater) target;
                updater.update(true);
                break;

        }
    }


    /**
     * Used by onItemChanged for kind 0; with any other kind the cast throws ClassCastException.
     */
    public void notifyTarget() {
        Function0 function = (Function0) target;
        function.invoke();
    }


    @Override
    public void onItemChanged(int position) {
        switch (kind) {
            case 0:
                notifyTarget();
                break;
            case 1:
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.i(null);
                UpdateQueue updateQueue = recyclerView.z;
                ArrayList pendingUpdates = (ArrayList) updateQueue.pendingUpdates;
                // Queues one type-4 op covering a single item and sets bit 4 in updateTypes; for
                // example onItemChanged(5) adds an op at position 5 with count 1.
                pendingUpdates.add(updateQueue.obtainOp(4, position, 1));
                updateQueue.updateTypes = updateQueue.updateTypes | 4;
                // Only the first pending op schedules work; later ops added before the queue
                // drains are queued without scheduling again.
                if (pendingUpdates.size() == 1) {
                    // When Y0, O and N are all true, D is posted for the next animation frame;
                    // otherwise V_3 is set and a layout is requested.
                    if (!RecyclerView.Y0 || !recyclerView.O || !recyclerView.N) {
                        recyclerView.V_3 = true;
                        recyclerView.requestLayout();
                        break;
                    } else {
                        WeakHashMap weakHashMap = ViewTagStore.tags;
                        recyclerView.postOnAnimation(recyclerView.D);
                        break;
                    }
                }
                break;
            default:
                onChanged();
        }
    }
}
