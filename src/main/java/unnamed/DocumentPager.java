/*
 * Steps through docNumbers in slices of DocumentUpdater.getPortionSize() entries, handing each
 * slice to DocumentUpdater.handleUpdateResponse and calling finishUpdateState once no slice is
 * left. apiProgress counts the outstanding tasks of the current portion; each completion callback
 * decrements it, and among these callbacks only onPortionDocsStored moves on when it reaches zero.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ua.selnezo.db.StoreFilter;

class DocumentPager {
    final List docNumbers;
    final int portionCount;
    int currentPortionIndex;
    boolean additionalDocsLoaded;
    List currentPortion;
    AtomicInteger apiProgress;

    Callback2 callback;
    boolean includeAdditional;
    boolean notifyOnFinish;
    final StoreFilter filter;

    List additionalDocs;

    /**
     * With an empty list and portionCount 0 there is never a next portion, so loadNextPortion goes
     * straight to finishUpdateState with a null callback and both flags false.
     */
    DocumentPager(AtomicInteger apiProgress) {
        this.docNumbers = new ArrayList<>();
        this.portionCount = 0;
        this.apiProgress = apiProgress;
        this.filter = StoreFilter.Default.INSTANCE;
    }

    DocumentPager(List docNumbers, int portionCount, int currentPortionIndex, AtomicInteger apiProgress, Callback2 callback, boolean includeAdditional, boolean notifyOnFinish, List additionalDocs, boolean additionalDocsLoaded, StoreFilter filter) {
        this.docNumbers = docNumbers;
        this.portionCount = portionCount;
        this.currentPortionIndex = currentPortionIndex;
        this.apiProgress = apiProgress;
        this.callback = callback;
        this.includeAdditional = includeAdditional;
        this.notifyOnFinish = notifyOnFinish;
        this.additionalDocs = additionalDocs;
        this.additionalDocsLoaded = additionalDocsLoaded;

        this.filter = filter;
    }

    private boolean hasMorePortions() {
        boolean has = false;
        // A next portion is reported only once every task of the current one has finished; while
        // apiProgress is non-zero this returns false.
        if (apiProgress.get() == 0) {
            if (currentPortionIndex + 1 < portionCount) {
                has = true;
            }

            Logger3.debug("?: " + has);

            return has;
        }

        Logger3.info("api still in Progress: " + apiProgress.get());
        return false;
    }

    void loadNextPortion() {
        if (hasMorePortions()) {
            // Pre-increments the index, then derives the slice: with a portion size of 50, 120
            // documents and portionCount 3, index 1 gives [50, 100) and index 2, the last, runs to
            // 120.
            int mStartIdx = ++currentPortionIndex * DocumentUpdater.getPortionSize();
            int mEndIdx;
            if (currentPortionIndex + 1 == portionCount) {
                mEndIdx = docNumbers.size();
            } else {
                mEndIdx = DocumentUpdater.getPortionSize() + mStartIdx;
            }
            // A new counter of 3 replaces the old object rather than resetting it, so any other
            // holder of the previous AtomicInteger keeps counting on that object.
            apiProgress = new AtomicInteger(3);
            Logger3.debug("docNumbers.subList(" + mStartIdx + " , " + mEndIdx + "), currentPortionIndex: " + currentPortionIndex + " portions: " + portionCount);
            currentPortion = docNumbers.subList(mStartIdx, mEndIdx);

            DocumentUpdater.handleUpdateResponse(this);
        } else {
            DocumentUpdater.finishUpdateState(callback, includeAdditional, notifyOnFinish);
        }
    }

    void onPortionDocsStored() {
        // When docNumbers is empty, reaching zero triggers neither the next portion nor
        // finishUpdateState.
        if (apiProgress.decrementAndGet() == 0 && !docNumbers.isEmpty()) {
            loadNextPortion();
        }
    }

    void onAdditionalDocsCompleted() {
        // This and onCurrentPortionDocsStored only decrement; if either brings the count to zero,
        // the portion does not advance and the event is logged as an error.
        if (apiProgress.decrementAndGet() == 0) {
            ErrorLogger.log(new Exception("apiProgress is 0 before setAdditionalDocsCompleted()"));
        }
    }

    void onCurrentPortionDocsStored() {
        if (apiProgress.decrementAndGet() == 0) {
            ErrorLogger.log(new Exception("apiProgress is 0 before setCurrentPortionDocsStored()"));
        }
    }
}
