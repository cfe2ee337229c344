/*
 * Pages through the EQ list from the server, 15 items per request, accumulating results in items
 * and publishing them through lazily created LiveData. loadEqList starts a request and
 * EqListCallback finishes it. The callback clears requesting, advances page and sets endReached,
 * which here is true while more pages may be fetched.
 */
package app.user.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import api.ApiClient;

public final class EqListViewModel extends ViewModel {
    public final ArrayList items = new ArrayList();
    public int page = 1;
    public int category = 0;
    public String keyword = "";
    public Integer filterId = null;
    public boolean requesting = false;
    /**
     * Starts true so that the first non-refresh load is allowed.
     */
    public boolean endReached = true;
    public MutableLiveData eqItems;
    public MutableLiveData loading;
    public MutableLiveData errorMessage;
    public MutableLiveData emptyState;
    public MutableLiveData hasMore;

    public final MutableLiveData getEqItems() {
        if (this.eqItems == null) {
            this.eqItems = new MutableLiveData();
        }
        return this.eqItems;
    }

    public final MutableLiveData getLoading() {
        if (this.loading == null) {
            this.loading = new MutableLiveData();
        }
        return this.loading;
    }

    public final MutableLiveData getErrorMessage() {
        if (this.errorMessage == null) {
            this.errorMessage = new MutableLiveData();
        }
        return this.errorMessage;
    }

    public final MutableLiveData getEmptyState() {
        if (this.emptyState == null) {
            this.emptyState = new MutableLiveData();
        }
        return this.emptyState;
    }

    public final MutableLiveData getHasMore() {
        if (this.hasMore == null) {
            this.hasMore = new MutableLiveData();
        }
        return this.hasMore;
    }

    public final void loadEqList(int category, String keyword, Integer filterId, boolean refresh) {
        // Any call while a request is in flight is dropped, a refresh included.
        if (this.requesting) {
            return;
        }
        if (refresh) {
            this.page = 1;
            this.items.clear();
            this.endReached = true;
            this.getEmptyState().postValue(false);
        }
        // A refresh always proceeds; a plain load stops once the last response has set endReached
        // to false.
        if (!this.endReached && !refresh) {
            return;
        }
        this.requesting = true;
        this.category = category;
        if (keyword == null) keyword = "";
        this.keyword = keyword;
        this.filterId = filterId;
        // getLoading and getEmptyState create their LiveData if needed, and EqListCallback later
        // posts to those fields directly.
        this.getLoading().postValue(true);
        // The filters are stored on the instance before the request, and the refresh flag is
        // passed to the callback as its append argument.
        ApiClient.getService().getEqList(this.page, 15, this.keyword, this.category, this.filterId).enqueue(new EqListCallback(this, refresh));
    }
}
